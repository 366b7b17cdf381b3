/*
 * Drives the question bank screen through its two tabs and checks the rendered rows: question
 * number, exactly one option in the answer colour, and the sign image shown only for sign
 * questions. Rows are inflated straight from each fragment's list adapter, so the list does not
 * need to be laid out.
 */
package maruti.rtoexamingujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankScreenTest {

    /**
     * Builds the view for one row from the fragment's adapter, with no recycled view, so the
     * adapter binds it from scratch.
     */
    static View row(Fragment fragment, int position) {
        ListView list = fragment.getView().findViewById(R.id.question_listView);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Counts the options coloured dark green. Every option must be either green or red, so a
     * result of 1 means one marked answer and two wrong ones.
     */
    static int correctColour(View row) {
        TextView a = row.findViewById(R.id.lv_opt_a_txt);
        TextView b = row.findViewById(R.id.lv_opt_b_txt);
        TextView c = row.findViewById(R.id.lv_opt_c_txt);
        int green = Color.parseColor("#006400"), red = Color.parseColor("#FF0000"), greens = 0;
        for (TextView t : new TextView[]{a, b, c}) {
            int colour = t.getCurrentTextColor();
            assertTrue(colour == green || colour == red);
            if (colour == green) greens++;
        }
        return greens;
    }

    @Test
    public void tabsShowSignAndPlainQuestions() {
        BankScreen bank = Robolectric.setupActivity(BankScreen.class);
        // Running the main looper lets the pager and fragments finish their queued set-up before
        // rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, bank.viewPager.getCurrentItem());

        View signRow = row(bank.symbolFragment, 0);
        // Position 0 is labelled ":1", so numbering starts at one.
        assertEquals(bank.getString(R.string.txt_question) + ":1",
                ((TextView) signRow.findViewById(R.id.lv_txt_que_no)).getText().toString());
        assertEquals(1, correctColour(signRow));
        ImageView sign = signRow.findViewById(R.id.lv_img_simbol);
        assertEquals(View.VISIBLE, sign.getVisibility());
        assertTrue(sign.getDrawable() != null);

        bank.tabQuestion.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bank.viewPager.getCurrentItem());
        // The selected tab gets the tab colour and the other gets a colour with alpha 0, that is
        // fully transparent.
        int tabColour = bank.getResources().getColor(R.color.colorTabBack);
        assertEquals(tabColour, ((ColorDrawable) bank.tabQuestion.getBackground()).getColor());
        assertEquals(0, Color.alpha(((ColorDrawable) bank.tabSymbol.getBackground()).getColor()));
        // Position 1 in the plain-question list shows ":2", and plain questions keep the image
        // view GONE.
        View plainRow = row(bank.questionFragment, 1);
        assertEquals(bank.getString(R.string.txt_question) + ":2",
                ((TextView) plainRow.findViewById(R.id.lv_txt_que_no)).getText().toString());
        assertEquals(1, correctColour(plainRow));
        assertEquals(View.GONE, plainRow.findViewById(R.id.lv_img_simbol).getVisibility());

        bank.tabSymbol.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, bank.viewPager.getCurrentItem());
        assertEquals(tabColour, ((ColorDrawable) bank.tabSymbol.getBackground()).getColor());

        // Back opens the home screen and finishes the bank screen.
        bank.onBackPressed();
        assertEquals(HomeScreen.class.getName(),
                shadowOf(bank).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bank.isFinishing());
    }
}
