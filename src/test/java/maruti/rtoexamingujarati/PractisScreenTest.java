/*
 * Tests the practice screen: the start dialog, the delayed question load, answering, moving
 * between questions, resuming a saved session and zooming the text. Answers and the current
 * position are written to quizDatabase, and a second PractisScreen created later reads them back.
 * startFresh must run first in each test, because it sets practis and waits for the questions.
 */
package maruti.rtoexamingujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.Process;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PractisScreenTest {
    /**
     * The colour that the screen gives a correct option.
     */
    static final int GREEN = Color.parseColor("#006400");
    PractisScreen practis;

    /** Waits for the delayed load that the start dialog and a fresh start begin. */
    void awaitLoad() throws InterruptedException {
        // Waits up to 50 times 100 ms, about 5 seconds, running the main looper each time so the
        // posted load can land.
        for (int i = 0; i < 50 && practis.questions.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(practis.questions.isEmpty());
    }

    /**
     * Opens the screen, accepts the start dialog and waits until the progress dialog has come and
     * gone with questions loaded.
     */
    void startFresh() throws InterruptedException {
        practis = Robolectric.setupActivity(PractisScreen.class);
        assertTrue(practis.dialog.isShowing());
        practis.positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(practis.progressDialog.isShowing());
        awaitLoad();
        assertFalse(practis.progressDialog.isShowing());
        // The calling thread's priority must be back at 0 once loading is done.
        assertEquals(0, Process.getThreadPriority(Process.myTid()));
    }

    RadioButton correctOption() {
        String answer = practis.correctAnswer;
        // Anything other than "a" or "b" maps to option C.
        return answer.equals("a") ? practis.optionA : answer.equals("b") ? practis.optionB : practis.optionC;
    }

    String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void practiseAnswerMoveOnAndComeBack() throws Exception {
        startFresh();
        // The first question shown is at index 1 of questions, not index 0.
        assertEquals(practis.questions.get(1).getQuestion(), practis.questionText.getText().toString());
        assertEquals(practis.getString(R.string.txt_question) + ": 1",
                practis.questionNumberText.getText().toString());

        RadioButton right = correctOption();
        right.performClick();
        // The answer is stored under question id 1, and after answering none of the options can be
        // clicked.
        assertEquals(practis.correctAnswer, practis.quizDatabase.getPracticeAnswer(1));
        assertEquals(GREEN, right.getCurrentTextColor());
        assertFalse(practis.optionA.isClickable() || practis.optionB.isClickable() || practis.optionC.isClickable());

        practis.nextButton.performClick();
        // Next moves to index 2 and records 2 as the resume position, with the options unlocked
        // and cleared.
        assertEquals(2, practis.currentIndex);
        assertEquals(2, practis.quizDatabase.getReuserId());
        assertTrue(practis.optionA.isClickable());
        assertFalse(practis.optionA.isChecked() || practis.optionB.isChecked() || practis.optionC.isChecked());

        // Going back restores the stored answer as checked, still green and still locked.
        practis.prevButton.performClick();
        assertEquals(1, practis.currentIndex);
        assertEquals(right.getId(), practis.optionGroup.getCheckedRadioButtonId());
        assertEquals(GREEN, right.getCurrentTextColor());
        assertFalse(right.isClickable());

        practis.onBackPressed();
        assertEquals(HomeScreen.class.getName(),
                shadowOf(practis).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void navigationStopsAtBothEnds() throws Exception {
        startFresh();
        // At the first question Prev does nothing but show the toast and switch to the disabled
        // prev0 image.
        practis.prevButton.performClick();
        assertEquals(1, practis.currentIndex);
        assertEquals("વધારે પ્રશ્ન ઉપલબ્ધ નથી...", toast());
        assertEquals(R.drawable.prev0, shadowOf(practis.prevButton.getDrawable()).getCreatedFromResId());

        int last = practis.questions.size() - 1;
        // Starting from index 1, last - 1 clicks reach index last.
        for (int i = 1; i < last; i++) practis.nextButton.performClick();
        assertEquals(last, practis.currentIndex);
        assertEquals(R.drawable.prev, shadowOf(practis.prevButton.getDrawable()).getCreatedFromResId());
        ShadowToast.reset();
        // At the last index Next does not move, shows the same toast and switches to next0, and
        // the saved position stays last.
        practis.nextButton.performClick();
        assertEquals(last, practis.currentIndex);
        assertEquals("વધારે પ્રશ્ન ઉપલબ્ધ નથી...", toast());
        assertEquals(R.drawable.next0, shadowOf(practis.nextButton.getDrawable()).getCreatedFromResId());
        assertEquals(last, practis.quizDatabase.getReuserId());
    }

    @Test
    public void resumeDialogContinuesOrStartsAfresh() throws Exception {
        startFresh();
        // Answer A at question 1, then advance twice, leaving the session at index 3.
        practis.optionA.performClick();
        String answered = practis.questionText.getText().toString();
        practis.nextButton.performClick();
        practis.nextButton.performClick();
        String left = practis.questionText.getText().toString();

        // A new screen finds the saved session and asks whether to continue; accepting returns to
        // index 3.
        practis = Robolectric.setupActivity(PractisScreen.class);
        assertEquals("તમે અગાઉની પ્રેકટીસ ચાલુ રાખવા માંગો છો ? ", practis.dialogText.getText().toString());
        practis.positiveButton.performClick();
        assertFalse(practis.dialog.isShowing());
        assertEquals(3, practis.currentIndex);
        assertEquals(left, practis.questionText.getText().toString());
        // Two steps back reach question 1, where option A is checked again.
        practis.prevButton.performClick();
        practis.prevButton.performClick();
        assertEquals(answered, practis.questionText.getText().toString());
        assertEquals(practis.optionA.getId(), practis.optionGroup.getCheckedRadioButtonId());

        practis = Robolectric.setupActivity(PractisScreen.class);
        // Declining starts over: a new load, index 1, the saved practice answer reset to "n" and
        // the saved position 0.
        practis.negativeButton.performClick();
        awaitLoad();
        assertEquals(1, practis.currentIndex);
        assertEquals("n", practis.quizDatabase.getPracticeAnswer(1));
        assertEquals(0, practis.quizDatabase.getReuserId());
    }

    @Test
    public void zoomIsSharedWithTheTestScreen() throws Exception {
        startFresh();
        // One zoom-in moves the size from 21 to 23, a step of 2, and TestScreen reads the same
        // stored value.
        practis.zoomInButton.performClick();
        assertEquals(23, practis.textSize);
        TestScreen test = Robolectric.setupActivity(TestScreen.class);
        assertEquals(23, test.textSize);
        // Five zoom-outs from 23 give 21 and 19, then three clicks at the floor of 19 that leave
        // it there and show zoomout0.
        for (int i = 0; i < 5; i++) practis.zoomOutButton.performClick();
        assertEquals(19, practis.textSize);
        assertEquals(R.drawable.zoomout0, shadowOf(practis.zoomOutButton.getDrawable()).getCreatedFromResId());
    }
}
