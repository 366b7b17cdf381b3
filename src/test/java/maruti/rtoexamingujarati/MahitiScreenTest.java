/*
 * Tests the info screen's four rows: a disclaimer dialog, a share chooser and two store links. The
 * store links must not start anything while offline and show a toast instead.
 */
package maruti.rtoexamingujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MahitiScreenTest {

    /**
     * Performs an item click using a freshly bound row view, so the click listener sees the same
     * position the adapter gave.
     */
    static void clickRow(MahitiScreen info, int position) {
        ListView list = info.listView;
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    @Test
    public void rowsShowDisclaimerShareAndMarket() {
        // Mobile data is turned on so the two store rows are allowed to start activities.
        AdsAndSettingsTest.setNetwork(true, false);
        MahitiScreen info = Robolectric.setupActivity(MahitiScreen.class);
        assertEquals(4, info.listView.getAdapter().getCount());
        TextView rateRow = info.listView.getAdapter().getView(2, null, info.listView).findViewById(R.id.txt_mahiti_text);
        assertEquals("રેટિંગ આપો", rateRow.getText().toString());

        clickRow(info, 0);
        assertTrue(info.dialog.isShowing());
        assertEquals(info.getString(R.string.disclaimer), info.dialogText.getText().toString());
        // The dialog's positive button has to dismiss it before the next row is clicked.
        info.dialogPositive.performClick();
        assertFalse(info.dialog.isShowing());

        clickRow(info, 1);
        Intent chooser = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser and carries plain text that includes the app's
        // store id.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=maruti.rtoexamingujarati"));

        clickRow(info, 2);
        assertEquals("market://details?id=maruti.rtoexamingujarati",
                shadowOf(info).getNextStartedActivity().getDataString());
        clickRow(info, 3);
        assertEquals("market://search?q=pub:Maruti+App", shadowOf(info).getNextStartedActivity().getDataString());

        info.onBackPressed();
        assertEquals(HomeScreen.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void marketRowsOfflineShowMessage() {
        AdsAndSettingsTest.setNetwork(false, false);
        MahitiScreen info = Robolectric.setupActivity(MahitiScreen.class);
        for (int position : new int[]{2, 3}) {
            // The toast record is cleared for each position, so getLatestToast belongs to this
            // click alone.
            ShadowToast.reset();
            clickRow(info, position);
            // Nothing is started while offline; the message appears in the custom toast layout.
            assertNull(shadowOf(info).getNextStartedActivity());
            TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
            assertEquals("ઈન્ટરનેટ ઉપલબ્ધ નથી...", message.getText().toString());
        }
    }
}
