/*
 * Runs a timed fifteen-question, three-option quiz over questions loaded at random from
 * QuestionDatabase. A single reused Dialog drives the flow: it shows the start dialog, then the
 * cancel or result dialog, then the review list. Each button tap rebinds the dialog's two buttons
 * to a new listener. nextQuestion advances questionIndex and starts a fresh 48-second countdown
 * thread, which posts updates back to the UI thread. Answers are stored per index in the database
 * and scored as they are picked. The review adapter reads those stored answers back alongside each
 * question's correct answer.
 */
package maruti.rtoexamingujarati;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import utils.AdManager;

/**
 * The questions list must hold at least 16 entries, because index 0 is never shown and indices 1
 * to 15 are.
 */
public class TestScreen extends Activity {
	// declaring variables
	RelativeLayout mainLayout, dialogRelativeLayout;
	LinearLayout dividerBottom, dialogMainLayout, dialogResultLayout;
	TextView titleText, noText, timeText, questionText, wrongText, rightText,
			dialogTitle, dialogText, positiveButton, negativeButton;
	ImageView symbolImage, nextImage, dialogTopImage, zoomInImage,
			zoomOutImage;
	RadioGroup radioGroup;
	RadioButton optionA, optionB, optionC;
	QuestionDatabase database;
	AppHelper helper;
	Question currentQuestion;
	Context context;
	ArrayList<Question> questions;
	View dialogView;
	Dialog dialog;
	ListView dialogListView;
	/**
	 * questionIndex starts at 0 and is pre-incremented, so it names the question on screen, from 1
	 * to 15. The default textSize of 25 is replaced by the saved size in onCreate.
	 */
	int correctCount, wrongCount, imageId, textSize = 25,
			questionIndex = 0;
	/**
	 * answering becomes true once an option is picked for the current question. timerActive is
	 * false only while the cancel prompt opened by Back is showing; it freezes the countdown.
	 */
	boolean answering = false, timerActive = true;
	String correctAnswer;
	/**
	 * Replaced by a new thread for every question; the old one is interrupted first, or ends by
	 * itself at zero.
	 */
	Thread timerThread;
	private AdView adView;
	AdManager adManager;

	/**
	 * The answer is matched case-insensitively against correctAnswer, which nextQuestion set for
	 * the current question. Exactly one of the two counters grows per call, so the two counters
	 * always add up to the number of questions scored.
	 */
	public void updateScore(String myAnswer) {
		if (correctAnswer.equalsIgnoreCase(myAnswer)) {
			correctCount = correctCount + 1;
			rightText.setText("✔  " + correctCount);
		} else {
			wrongCount = wrongCount + 1;
			wrongText.setText("✘  " + wrongCount);
		}
	}

	/**
	 * One listener class serves every tappable control, dispatching on the view id. onCreate
	 * attaches a separate instance to each control, and they share state only through the
	 * activity's fields.
	 */
	public View.OnClickListener createOptionListener() {
		return new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.test_zoomin: {

					// Steps of 2 from the default 25 give 27, 29 and 31; at 31 the test fails, so
					// the size tops out there. At the limit, only the zoom-in icon changes, to the
					// zoomin0 drawable.
					if (textSize < 31) {
						textSize += 2;
						applyTextSize(textSize);
						helper.saveTextSize(textSize);
						zoomOutImage.setImageDrawable(getResources()
								.getDrawable(R.drawable.zoomout));
					} else {
						zoomInImage.setImageDrawable(getResources()
								.getDrawable(R.drawable.zoomin0));
					}
					break;
				}

				case R.id.test_zoomout: {
					// Starting from 25, the size goes down to 23, 21 and 19, then stops, since 19
					// is not above 19.
					if (textSize > 19) {
						textSize -= 2;
						applyTextSize(textSize);
						helper.saveTextSize(textSize);
						zoomInImage.setImageDrawable(getResources().getDrawable(
								R.drawable.zoomin));
					} else {
						zoomOutImage.setImageDrawable(getResources()
								.getDrawable(R.drawable.zoomout0));
					}
					break;
				}

				case R.id.test_img_next: {
					// Next is refused until an option is picked. Otherwise the question could be
					// skipped without ever being scored.
					if (answering) {
						answering = false;
						// The running countdown is stopped before nextQuestion starts a new one,
						// so two timers never tick the same screen.
						timerThread.interrupt();
						nextQuestion();

					} else {
						helper.showCustomToast(TestScreen.this,
								"કૃપા કરીને કોઈ જવાબ પસંદ કરો...");
					}
					break;
				}

				case R.id.test_radio_opt_a: {
					// The answer is stored under questionIndex, the same key the review adapter
					// later reads as position + 1. Options are locked before scoring, so a second
					// tap cannot score the question twice.
					database.setUserAnswer("a", questionIndex);
					disableOptions();
					updateScore("a");
					break;
				}

				case R.id.test_radio_opt_b: {
					database.setUserAnswer("b", questionIndex);
					disableOptions();
					updateScore("b");
					break;
				}

				case R.id.test_radio_opt_c: {
					database.setUserAnswer("c", questionIndex);
					disableOptions();
					updateScore("c");
					break;
				}
				}
			}
		};
	}

	/**
	 * Ads are only requested when AppHelper reports the device online. Otherwise the AdManager is
	 * destroyed at once.
	 */
	void initAds() {
		adView = (AdView) findViewById(R.id.adsbar);
		dividerBottom = (LinearLayout) findViewById(R.id.ll_divider_bottom);
		adManager = new AdManager(this, adView, dividerBottom);
		// The branch runs once, at creation. Connectivity changes later in the test do not re-run
		// it.
		if (AppHelper.isOnline(this)) {
			adManager.showBanner();
			adManager.loadBanner();
			adManager.loadInterstitial();
		} else {
			adManager.destroy();
		}
	}

	/**
	 * The same dialog views serve both the result and the cancel prompt. Each call resets the
	 * text, the button labels and the listeners, overwriting whatever the previous dialog set.
	 */
	public void showResultDialog() {
		View.OnClickListener listener;
		dialogTopImage.setVisibility(View.VISIBLE);
		// An index of 15 with the countdown running means the last question is done, so show the
		// result. Back pauses the countdown first, so it always asks whether to cancel.
		if (questionIndex == 15 && timerActive) {
			dialogTitle.setVisibility(View.GONE);
			dialogText.setTextColor(getResources().getColor(R.color.colorText));
			listener = new View.OnClickListener() {
				public void onClick(View v) {
					switch (v.getId()) {

					case R.id.dialog_positive: {
						showReviewList();
						break;
					}

					case R.id.dialog_negetive: {
						dialog.dismiss();
						adManager
								.proceedWithIntent(new Intent(TestScreen.this,
										HomeScreen.class));

						break;
					}
					}

				}

			};
			// Eleven of fifteen is the pass mark, the same number the start dialog's text quotes.
			// For example, 11 right and 4 wrong passes, while 10 right and 5 wrong fails.
			if (correctCount >= 11) {
				dialogText.setText("  અભિનંદન!!!"
						+ "\n\nતમે ૧૫ પ્રશ્નો ના જવાબ આપ્યા, તેમાંથી "
						+ correctCount
						+ "પ્રશ્નોના જવાબ સાચા છે અને"
						+ wrongCount
						+ " પ્રશ્નો ના જવાબ ખોટા છે, તેથી તમે આપેલી પરીક્ષા માં ઉતીર્ણ થયા છો. "
						+ "\n \n" + "શું તમે પરીક્ષા સમીક્ષા કરવા માગો છો?");
				dialogTopImage.setVisibility(View.VISIBLE);
				dialogTopImage.setImageDrawable(getResources().getDrawable(
						R.drawable.img_sucess));
				dialogResultLayout.setVisibility(View.VISIBLE);
				// Only the pass branch swaps the dialog background; the fail branch keeps the
				// current one.
				dialogRelativeLayout.setBackground(getResources().getDrawable(
						R.drawable.result_rel_back));

			} else {
				dialogText
						.setText(" માફ કરો!! " + "\n\n" + "તમે ૧૫ પ્રશ્નો ના જવાબ આપ્યા, તેમાંથી "
								+ correctCount
								+ " પ્રશ્નોના જવાબ સાચા છે અને "
								+ wrongCount
								+ "  "
								+ "પ્રશ્નો ના જવાબ ખોટા છે, તેથી તમે આપેલી  પરીક્ષા માં નિષ્ફળ થયા છો. \n"
								+ " \n" + "શું તમે પરીક્ષા સમીક્ષા કરવા માગો છો?");
				dialogTopImage.setVisibility(View.VISIBLE);
				dialogTopImage.setImageDrawable(getResources().getDrawable(
						R.drawable.img_fail));
				dialogResultLayout.setVisibility(View.VISIBLE);
			}
		} else {
			// Back pauses the countdown without stopping it, so the answer to this prompt decides
			// between leaving for HomeScreen and resuming the same question with its remaining
			// seconds.
			listener = new View.OnClickListener() {
				public void onClick(View v) {

					switch (v.getId()) {

					case R.id.dialog_positive: {
						timerThread.interrupt();
						adManager
								.proceedWithIntent(new Intent(TestScreen.this,
										HomeScreen.class));
						break;
					}

					case R.id.dialog_negetive: {
						// Clearing the pause lets the still-running timer thread resume
						// decrementing from where it stopped.
						timerActive = true;

						break;
					}
					}
					// The dialog is not cancelable, so this dismiss is the only way the cancel
					// prompt closes.
					dialog.dismiss();

				}

			};
			dialogText.setText("શું તમે પરીક્ષા રદ કરવા માગો છો?");
		}

		positiveButton.setText("હા");
		negativeButton.setText("ના");
		positiveButton.setOnClickListener(listener);
		negativeButton.setOnClickListener(listener);
		dialog.show();
	}

	/**
	 * Reuses the already-visible result dialog. It hides the message layout, shows the list in its
	 * place and calls show again instead of building a new dialog.
	 */
	public void showReviewList() {
		View.OnClickListener reviewListener = new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.dialog_positive: {

					// Hands AdManager this activity's own launching intent, so the positive button
					// leads to a new run of the test.
					adManager.proceedWithIntent(getIntent());
					break;
				}

				case R.id.dialog_negetive: {
					adManager
							.proceedWithIntent(new Intent(TestScreen.this,
									HomeScreen.class));
					break;
				}
				}
				dialog.dismiss();

			}

		};
		// The result background set for a pass is overwritten here, so the list always sits on
		// white.
		dialogRelativeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		dialogMainLayout.setVisibility(View.GONE);
		dialogListView.setVisibility(View.VISIBLE);
		// The adapter reads the questions list and the stored answers, and it overwrites
		// currentQuestion and correctAnswer as it binds rows; that is harmless only because the
		// test has ended by now.
		dialogListView.setAdapter(new QuestionAdapter(context));
		positiveButton.setText("ફરીથી પરીક્ષા આપો");
		negativeButton.setText("મુખ્ય મેનુ");
		positiveButton.setOnClickListener(reviewListener);
		negativeButton.setOnClickListener(reviewListener);
		dialog.show();
	}

	/**
	 * Called from the start dialog, from Next and from the timer reaching zero. Each call starts a
	 * new timer thread.
	 */
	public void nextQuestion() {
		// When questionIndex is already 15, the last question has been handled, so the call ends
		// the test instead of advancing.
		if (questionIndex < 15) {
			// Incrementing before the lookup makes the first call show questions.get(1), never
			// index 0.
			questionIndex += 1;
			answering = false;
			timerThread = createTimer();
			timerThread.start(); // Start asynchronous timer thread
			// No option uses id 0, so this clears the previous question's checked button.
			radioGroup.check(0);

			currentQuestion = questions.get(questionIndex);
			noText.setText(getResources().getString(R.string.txt_question)
					+ ": " + questionIndex);
			questionText.setText(currentQuestion.getQuestion());
			optionA.setText(currentQuestion.getOptionA());
			optionB.setText(currentQuestion.getOptionB());
			optionC.setText(currentQuestion.getOptionC());
			correctAnswer = currentQuestion.getAnswer();
			imageId = currentQuestion.getImageId();
			// An image id of 0 means the question has no sign. Any other id n is resolved to the
			// drawable resource named "a" followed by n, for example "a7" for 7.
			if (imageId != 0) {

				symbolImage.setVisibility(View.VISIBLE);
				symbolImage.setImageDrawable(getResources().getDrawable(
						getResources().getIdentifier("a" + imageId,
								"drawable", getPackageName())));
			} else {
				symbolImage.setVisibility(View.GONE);
			}
			optionA.setClickable(true);
			optionB.setClickable(true);
			optionC.setClickable(true);

		} else {
			// Interrupts the thread that called nextQuestion through the Next path, before the
			// result dialog appears.
			timerThread.interrupt();
			showResultDialog();
		}
	}

	/**
	 * The start dialog hides the top image. Its text states the same limits the code enforces: 15
	 * questions, 11 to pass, and 48 seconds each.
	 */
	public void showStartDialog() {

		View.OnClickListener startListener = new View.OnClickListener() {

			public void onClick(View v) {

				switch (v.getId()) {

				case R.id.dialog_positive: {
					// The question layout stays hidden from onCreate until this point, so nothing
					// is visible or tappable before the test starts.
					mainLayout.setVisibility(View.VISIBLE);
					nextQuestion();

					break;
				}

				case R.id.dialog_negetive: {

					adManager.proceedWithIntent(new Intent(TestScreen.this,
							HomeScreen.class));

					break;
				}
				}
				dialog.dismiss();
			}
		};
		dialogTopImage.setVisibility(View.GONE);
		dialogText
				.setText("આ પરીક્ષા માત્ર RTO પરીક્ષા ની પૂર્વ તૈયારી માટે છે.\n\n"
						+ "પરીક્ષામાં ટ્રાફિક નિયમો અને ટ્રાફિક ચિન્હો નો સમાવેશ કર્યો છે. \n\n"
						+ "'પરીક્ષા શરુ કરો' બટન પર ક્લિક કર્યા પછી એક પ્રશ્ન અને તેના ત્રણ જવાબ હશે. \n\n"
						+ "પરીક્ષા માં કુલ ૧૫ પ્રશ્ન હશે, ઉતીર્ણ થવા માટે ૧૫ પ્રશ્ન માંથી તમારે ૧૧ પ્રશ્નના સાચા જવાબ દેવા ફરજીયાત છે. \n\n"
						+ "દરેક પ્રશ્ન ના જવાબ દેવા માટે તમારી પાસે ૪૮ સેકંડ નો સમય હશે.");
		positiveButton.setText("પરીક્ષા શરુ કરો");
		negativeButton.setText("પરીક્ષા રદ કરો");
		positiveButton.setOnClickListener(startListener);
		negativeButton.setOnClickListener(startListener);
		dialog.show();

	}

	/**
	 * A read-only review of the fifteen questions asked, listing each one with its correct option
	 * in dark green, the other options in red and the user's stored choice checked.
	 */
	class QuestionAdapter extends BaseAdapter {
		TextView questionText;
		ImageView symbolImage;
		RadioGroup radioGroup;
		RadioButton optionA, optionB, optionC;
		String answer;

		public QuestionAdapter(Context ctx) {
			super();
		}

		public int getCount() {
			// Fixed at 15 to match the quiz length, not the size of the questions list.
			return 15;
		}

		public Object getItem(int position) {
			return questions.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is ignored, so the per-row
			// fields only ever point at the row being built.
			View reviewView = getLayoutInflater().inflate(
					R.layout.view_for_dialog_listview, null);
			questionText = (TextView) reviewView
					.findViewById(R.id.dialog_lv_txt_question);
			radioGroup = (RadioGroup) reviewView
					.findViewById(R.id.dialog_lv_radiogroup);
			optionA = (RadioButton) reviewView
					.findViewById(R.id.dialog_lv_radio_opt_a);
			optionB = (RadioButton) reviewView
					.findViewById(R.id.dialog_lv_radio_opt_b);
			optionC = (RadioButton) reviewView
					.findViewById(R.id.dialog_lv_radio_opt_c);
			questionText.setTypeface(helper.typeface);
			optionA.setTypeface(helper.typeface);
			optionB.setTypeface(helper.typeface);
			optionC.setTypeface(helper.typeface);

			symbolImage = (ImageView) reviewView
					.findViewById(R.id.dialog_lv_img_simbol);

			// The offset maps list positions 0 to 14 onto question indices 1 to 15, matching the
			// indices used during the test.
			currentQuestion = questions.get(position + 1);
			questionText.setText(currentQuestion.getQuestion());
			correctAnswer = currentQuestion.getAnswer();
			// Any answer other than a or b is treated as c, so option C is coloured as correct in
			// that case.
			if (correctAnswer.equalsIgnoreCase("a")) {
				optionA.setTextColor(Color.parseColor("#006400"));
				optionB.setTextColor(Color.parseColor("#FF0000"));
				optionC.setTextColor(Color.parseColor("#FF0000"));
			} else if (correctAnswer.equalsIgnoreCase("b")) {
				optionB.setTextColor(Color.parseColor("#006400"));
				optionA.setTextColor(Color.parseColor("#FF0000"));
				optionC.setTextColor(Color.parseColor("#FF0000"));
			} else {
				optionC.setTextColor(Color.parseColor("#006400"));
				optionB.setTextColor(Color.parseColor("#FF0000"));
				optionA.setTextColor(Color.parseColor("#FF0000"));
			}
			optionA.setClickable(false);
			optionB.setClickable(false);
			optionC.setClickable(false);
			optionA.setText(currentQuestion.getOptionA());
			optionB.setText(currentQuestion.getOptionB());
			optionC.setText(currentQuestion.getOptionC());

			// The stored answer is read under the same index used by setUserAnswer. Any value
			// other than a or b checks option C.
			answer = database.getUserAnswer(position + 1);

			radioGroup.setSelected(true);
			if (answer.equalsIgnoreCase("a")) {
				radioGroup
						.check(R.id.dialog_lv_radio_opt_a);

			} else if (answer.equalsIgnoreCase("b")) {
				radioGroup
						.check(R.id.dialog_lv_radio_opt_b);
			} else {
				radioGroup
						.check(R.id.dialog_lv_radio_opt_c);
			}
			// On a non-zero id, visibility is left as the freshly inflated layout sets it, and
			// only the drawable is set.
			if (currentQuestion.getImageId() != 0) {
				symbolImage
						.setImageDrawable(getResources().getDrawable(
								getResources().getIdentifier(
										"a" + currentQuestion.getImageId(),
										"drawable", getPackageName())));
			} else { 
				symbolImage.setVisibility(View.GONE);
			}
			return reviewView;
		}
	}

	// Disable clickable for all question
	public void disableOptions() {
		// Setting answering here is what lets Next proceed. It also stops the timeout from adding
		// a second, wrong score for this question.
		answering = true;
		optionA.setClickable(false);
		optionB.setClickable(false);
		optionC.setClickable(false);
	}

	public void applyTextSize(int size) {
		questionText.setTextSize(size);
		optionA.setTextSize(size);
		optionB.setTextSize(size);
		optionC.setTextSize(size);
	}

	/**
	 * Each call returns a new, unstarted thread with its own 48-second counter; nextQuestion
	 * starts it.
	 */
	public Thread createTimer() {
		return new Thread() {
			// The counter is read on the UI thread and written on this thread.
			int n = 48;

			public void run() {
				try {
					while (n > 0) {
						Thread.sleep(1000);
						// While paused, the loop still sleeps and posts an update each second, but
						// the shown value does not change.
						if (timerActive) {
							n--;
						}
						runOnUiThread(new Runnable() {
							public void run() {
								timeText.setText(n + " s");
								// The check is made on the UI thread against n as it stands when
								// the runnable runs. At zero, the loop condition also fails, so
								// the thread ends after this post.
								if (n == 0) {
									if (!answering) {
										// A timed-out unanswered question is scored with the text
										// "null", which cannot match a, b or c, so it counts as
										// wrong.
										updateScore("null");
									}
									nextQuestion();
									// Inside the Runnable, interrupt refers to the enclosing timer
									// thread.
									interrupt();
								}
							}
						});
					}
				} catch (InterruptedException e) {
				}
			}
		};
	}

	/**
	 * Pausing before showResultDialog makes timerActive false, which sends that method to the
	 * cancel prompt, even on the last question.
	 */
	public void onBackPressed() {
		timerActive = false;
		showResultDialog();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_screen);

		helper = new AppHelper(this);

		/* Start of database creation code */
		database = new QuestionDatabase(this);

		// To create database
		database.createDatabaseIfMissing();

		// To open database
		database.openDatabase();

		// If loadRandomQuestions throws, this empty list is kept and the error is only printed.
		questions = new ArrayList<Question>();

		try {
			// The database must be created and opened by the two calls above before this load.
			questions = database.loadRandomQuestions();
		} catch (Exception error) {
			error.printStackTrace();
		}
		/* End of database creation code */

		titleText = (TextView) findViewById(R.id.test_txt_title);
		titleText.setTypeface(helper.typeface);

		mainLayout = (RelativeLayout) findViewById(R.id.test_main_relativelayout);
		// The question area stays hidden until the start dialog's positive button is pressed.
		mainLayout.setVisibility(View.GONE);

		timeText = (TextView) findViewById(R.id.test_txt_time);
		noText = (TextView) findViewById(R.id.test_txt_no);
		questionText = (TextView) findViewById(R.id.test_txt_question);
		wrongText = (TextView) findViewById(R.id.test_txt_wrong);
		rightText = (TextView) findViewById(R.id.test_txt_right);

		questionText.setTypeface(helper.typeface);
		noText.setTypeface(helper.typeface);

		symbolImage = (ImageView) findViewById(R.id.test_img_simbol);
		nextImage = (ImageView) findViewById(R.id.test_img_next);
		zoomInImage = (ImageView) findViewById(R.id.test_zoomin);
		zoomOutImage = (ImageView) findViewById(R.id.test_zoomout);

		radioGroup = (RadioGroup) findViewById(R.id.test_radiogroup);
		optionA = (RadioButton) findViewById(R.id.test_radio_opt_a);
		optionB = (RadioButton) findViewById(R.id.test_radio_opt_b);
		optionC = (RadioButton) findViewById(R.id.test_radio_opt_c);

		nextImage.setOnClickListener(createOptionListener());
		optionA.setOnClickListener(createOptionListener());
		optionB.setOnClickListener(createOptionListener());
		optionC.setOnClickListener(createOptionListener());

		zoomInImage.setOnClickListener(createOptionListener());
		zoomOutImage.setOnClickListener(createOptionListener());

		optionA.setTypeface(helper.typeface);
		optionB.setTypeface(helper.typeface);
		optionC.setTypeface(helper.typeface);

		// The saved size replaces the default 25 before any question is drawn.
		textSize = helper.loadTextSize();
		applyTextSize(textSize);
		rightText.setText("✔ " + correctCount);
		wrongText.setText("✘ " + wrongCount);

		dialogView = getLayoutInflater().inflate(R.layout.dialog_screen, null);
		// This one Dialog and its inflated view are reused for the start, cancel, result and
		// review dialogs.
		dialog = new Dialog(this);
		
		dialogMainLayout = (LinearLayout) dialogView
				.findViewById(R.id.dialog_ll_main);
		dialogRelativeLayout = (RelativeLayout) dialogView
				.findViewById(R.id.dialog_main_relativelayout);
		dialogListView = (ListView) dialogView.findViewById(R.id.dialog_lv);

		dialogTitle = (TextView) dialogView.findViewById(R.id.dialog_txt_title);
		dialogText = (TextView) dialogView.findViewById(R.id.dialog_txt_text);
		positiveButton = (TextView) dialogView
				.findViewById(R.id.dialog_positive);
		negativeButton = (TextView) dialogView
				.findViewById(R.id.dialog_negetive);
		dialogTopImage = (ImageView) dialogView.findViewById(R.id.dialog_img_top);
		dialogResultLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_ll_result);
		dialogTopImage.setVisibility(View.GONE);

		dialogText.setTypeface(helper.typeface);
		dialogTitle.setTypeface(helper.typeface);
		positiveButton.setTypeface(helper.typeface);
		negativeButton.setTypeface(helper.typeface);

		dialogTitle.setText("સુચના");
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialogView);
		// Because the dialog is not cancelable, Back or an outside tap cannot close it; only its
		// two buttons can.
		dialog.setCancelable(false);
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		layoutParams.copyFrom(window.getAttributes());
		// The copied window attributes are widened to fill the screen, which gives the review list
		// room.
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(layoutParams);

		// The start dialog needs the dialog views bound above, so it must come after them.
		showStartDialog();

		initAds();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		adManager.destroyBanner();
		adManager.stopInterstitial();
		database.close();

	}

	@Override
	public void onDetachedFromWindow() {
		adManager.clearBannerListener();
		adManager.detachInterstitialListener();
		super.onDetachedFromWindow();

	}

	@Override
	public void onPause() {
		super.onPause();
		adManager.pauseBanner();
		// An interstitial is shown whenever the screen pauses, including when it leaves for
		// HomeScreen.
		adManager.showInterstitial();
	}

	@Override
	public void onResume() {
		super.onResume();
		adManager.resumeBanner();
		adManager.resumeInterstitial();
	}

}
