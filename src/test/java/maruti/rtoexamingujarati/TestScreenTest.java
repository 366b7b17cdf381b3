/*
 * Tests the timed exam screen: the intro dialog, one locked answer per question, the result after
 * 15 questions, the review list, a retake, timeouts, cancelling with Back, and the zoom limits.
 * Each test calls start or sets up the screen itself, and @After interrupts the timer thread so it
 * does not outlive the test.
 */
package maruti.rtoexamingujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestScreenTest {
    TestScreen test;

    @After
    public void stopTimer() {
        // A test that leaves test null fails here as well.
        if (test.timerThread != null) test.timerThread.interrupt();
    }

    /**
     * Accepting the intro dialog has to show the main layout.
     */
    void start() {
        test = Robolectric.setupActivity(TestScreen.class);
        assertTrue(test.dialog.isShowing());
        test.positiveButton.performClick();
        assertEquals(View.VISIBLE, test.mainLayout.getVisibility());
    }

    RadioButton option(String letter) {
        return letter.equals("a") ? test.optionA : letter.equals("b") ? test.optionB : test.optionC;
    }

    /** Answers all 15 questions, the first right ones correctly. */
    void answerAll(int right) {
        for (int i = 1; i <= 15; i++) {
            assertEquals(i, test.questionIndex);
            String answer = test.correctAnswer;
            // For a wrong answer it picks "b" if the right one is "a", otherwise "a", so the
            // choice always differs from the answer.
            option(i <= right ? answer : answer.equals("a") ? "b" : "a").performClick();
            test.nextImage.performClick();
        }
        // After the 15th Next the result dialog is showing.
        assertTrue(test.dialog.isShowing());
    }

    @Test
    public void passingTestShowsResultAndReview() throws Exception {
        start();
        Question first = test.questions.get(1);
        assertEquals(first.getQuestion(), test.questionText.getText().toString());
        assertEquals(first.getOptionA(), test.optionA.getText().toString());
        assertEquals(test.getString(R.string.txt_question) + ": 1", test.noText.getText().toString());

        // 11 right and 4 wrong must give the pass message.
        answerAll(11);
        assertEquals(11, test.correctCount);
        assertEquals(4, test.wrongCount);
        assertTrue(test.dialogText.getText().toString().contains("અભિનંદન"));

        // The first positive click opens the review list with one row for each of the 15
        // questions.
        test.positiveButton.performClick();
        assertEquals(View.VISIBLE, test.dialogListView.getVisibility());
        ListAdapter review = test.dialogListView.getAdapter();
        assertEquals(15, review.getCount());
        for (int position : new int[]{0, 14}) {
            View row = review.getView(position, null, test.dialogListView);
            // Review row p is question p + 1. The checked radio must match the stored answer and
            // the correct option must be green.
            String stored = test.database.getUserAnswer(position + 1);
            String correct = test.questions.get(position + 1).getAnswer();
            RadioGroup group = row.findViewById(R.id.dialog_lv_radiogroup);
            RadioButton checked = row.findViewById(group.getCheckedRadioButtonId());
            assertEquals(stored, checked.getId() == R.id.dialog_lv_radio_opt_a ? "a"
                    : checked.getId() == R.id.dialog_lv_radio_opt_b ? "b" : "c");
            int id = correct.equals("a") ? R.id.dialog_lv_radio_opt_a
                    : correct.equals("b") ? R.id.dialog_lv_radio_opt_b : R.id.dialog_lv_radio_opt_c;
            assertEquals(Color.parseColor("#006400"), ((TextView) row.findViewById(id)).getCurrentTextColor());
        }
        // A second positive click restarts TestScreen and finishes this one.
        test.positiveButton.performClick();
        Intent retake = shadowOf(test).getNextStartedActivity();
        assertEquals(TestScreen.class.getName(), retake.getComponent().getClassName());
        assertTrue(test.isFinishing());

        List<String> firstOrder = texts(test.questions);
        test.timerThread.interrupt();
        // The first timer is stopped before the retake is built from the captured intent; the new
        // question order must differ from the old one.
        test = Robolectric.buildActivity(TestScreen.class, retake).setup().get();
        assertNotEquals(firstOrder, texts(test.questions));
    }

    static List<String> texts(List<Question> questions) {
        List<String> texts = new ArrayList<>();
        for (Question question : questions.subList(1, 16)) texts.add(question.getQuestion());
        return texts;
    }

    /**
     * 10 right shows the fail message, so the pass mark is 11.
     */
    @Test
    public void tenRightFailsAndMainMenuGoesHome() {
        start();
        answerAll(10);
        assertTrue(test.dialogText.getText().toString().contains("માફ કરો"));
        test.negativeButton.performClick();
        assertEquals(HomeScreen.class.getName(),
                shadowOf(test).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void answerLocksOptionsAndNextNeedsOne() {
        start();
        // Next without an answer stays on question 1 and shows a prompt toast.
        test.nextImage.performClick();
        assertEquals(1, test.questionIndex);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("કૃપા કરીને કોઈ જવાબ પસંદ કરો...", toast.getText().toString());

        // The answer is saved at once and counted, and all options lock until Next.
        option(test.correctAnswer).performClick();
        assertEquals(test.correctAnswer, test.database.getUserAnswer(1));
        assertEquals(1, test.correctCount);
        assertFalse(test.optionA.isClickable() || test.optionB.isClickable() || test.optionC.isClickable());
        test.nextImage.performClick();
        assertEquals(2, test.questionIndex);
        assertTrue(test.optionA.isClickable());
    }

    @Test
    public void timeoutCountsWrongAndMovesOn() throws Exception {
        start();
        // Sets the timer thread's field n to 1 through reflection, then polls for up to about 5
        // seconds until the screen moves on by itself.
        Field count = test.timerThread.getClass().getDeclaredField("n");
        count.setAccessible(true);
        count.setInt(test.timerThread, 1);
        for (int i = 0; i < 50 && test.questionIndex == 1; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An unanswered question that times out counts as wrong.
        assertEquals(2, test.questionIndex);
        assertEquals(1, test.wrongCount);
        assertEquals(0, test.correctCount);
    }

    @Test
    public void introCancelGoesHome() {
        // Tapping No on the intro dialog goes home and closes the dialog.
        test = Robolectric.setupActivity(TestScreen.class);
        test.negativeButton.performClick();
        assertEquals(HomeScreen.class.getName(),
                shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        assertFalse(test.dialog.isShowing());
    }

    @Test
    public void backPausesAndAsksToCancel() {
        start();
        test.onBackPressed();
        // Back stops the timer while the cancel dialog is showing, and declining starts it again.
        assertFalse(test.timerActive);
        assertTrue(test.dialog.isShowing());
        assertEquals("શું તમે પરીક્ષા રદ કરવા માગો છો?", test.dialogText.getText().toString());
        test.negativeButton.performClick();
        assertTrue(test.timerActive);
        assertFalse(test.dialog.isShowing());

        // Back is asked again only after reaching question 15 by answering A each time.
        while (test.questionIndex < 15) {
            test.optionA.performClick();
            test.nextImage.performClick();
        }
        test.onBackPressed();
        assertEquals("શું તમે પરીક્ષા રદ કરવા માગો છો?", test.dialogText.getText().toString());
        test.positiveButton.performClick();
        assertEquals(HomeScreen.class.getName(),
                shadowOf(test).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void zoomStepsBetweenBoundsAndIsKept() {
        start();
        // The size starts at 21 and goes up in steps of 2: five clicks reach 31, and the sixth is
        // held at the upper limit, showing zoomin0.
        assertEquals(21, test.textSize);
        for (int i = 0; i < 6; i++) test.zoomInImage.performClick();
        assertEquals(31, test.textSize);
        assertEquals(R.drawable.zoomin0, shadowOf(test.zoomInImage.getDrawable()).getCreatedFromResId());
        // Six clicks take 31 down to 19, and the seventh is held at the floor, showing zoomout0.
        for (int i = 0; i < 7; i++) test.zoomOutImage.performClick();
        assertEquals(19, test.textSize);
        assertEquals(R.drawable.zoomout0, shadowOf(test.zoomOutImage.getDrawable()).getCreatedFromResId());
        test.timerThread.interrupt();
        // A new screen reads the stored 19.
        test = Robolectric.setupActivity(TestScreen.class);
        assertEquals(19, test.textSize);
        // The question text is set in sp, so its pixel size is 19 times scaledDensity.
        assertEquals(19f * test.getResources().getDisplayMetrics().scaledDensity,
                test.questionText.getTextSize(), 0.01f);
    }
}
