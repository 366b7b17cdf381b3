/*
 * Runs a practice quiz over a shuffled question list. On create it opens the question database and
 * shows a start dialog, or a resume dialog when the saved position is nonzero. A fresh start
 * resets progress, shows a progress dialog and, after a one-second background delay, loads the
 * questions on the UI thread. Resuming reloads the list and jumps to the saved index. The same
 * click logic handles navigation, answer picks and text zoom, stores each answer by index and
 * saves the furthest index reached, so revisited questions show locked and coloured and a later
 * launch can resume.
 */
package maruti.rtoexamingujarati;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import utils.AdManager;

public class PractisScreen extends Activity {
	/**
	 * Stored choice for the shown question: "a", "b" or "c" once answered, "n" while not;
	 * showQuestion draws any non-"n" value other than "a" or "b" as "c".
	 */
	String selectedAnswer;
	Dialog dialog;
	View dialogView;
	QuestionDatabase quizDatabase;
	TextView questionText, titleText, questionNumberText;
	RadioGroup optionGroup;
	RadioButton optionA, optionB, optionC;
	ImageView symbolImage, prevButton, nextButton, zoomInButton,
			zoomOutButton, dialogTopImage;
	/**
	 * textSize is replaced by settings.loadTextSize() in onCreate; 21 only holds until then.
	 */
	int textSize = 21, imageId;
	/**
	 * Index into questions of the shown question; Prev and Next keep it between 1 and
	 * questions.size()-1.
	 */
	int currentIndex = 1;
	/**
	 * Highest index visited in this run. Each increase is saved with setReuserId, and onCreate
	 * offers resuming when that saved value is nonzero.
	 */
	int maxReached = 1;
	AppHelper settings;
	String correctAnswer;
	Question currentQuestion;
	ArrayList<Question> questions;
	ProgressDialog progressDialog;
	TextView dialogTitleText, dialogText, positiveButton, negativeButton;
	private AdView adView;
    AdManager adHelper;
    LinearLayout dividerLayout;
    FrameLayout dialogFrame;
	
	/**
	 * Dispatches on the clicked view's id. onCreate attaches a separate instance to each of the
	 * seven controls, but they all read and write the same activity fields.
	 */
	public View.OnClickListener createNavigationListener() {
		return new View.OnClickListener() {
			public void onClick(View btn) {
				switch (btn.getId()) {
				case R.id.practis_next:
					// Next stops before questions.size(): with 50 questions, index 48 moves to 49,
					// and at 49 the test 50 < 50 fails, so 49 is the last index reached.
					if (currentIndex + 1 < questions.size()) {
						currentIndex += 1;
						// Only a move past the old maximum is saved, so stepping back and then
						// forward again does not rewrite the saved position.
						if (currentIndex > maxReached) {
							maxReached = currentIndex;
							quizDatabase.setReuserId(maxReached);
						}
						showQuestion(currentIndex);
						// After a forward move Previous can be used again, so its normal image is
						// restored.
						prevButton.setImageDrawable(getResources()
								.getDrawable(R.drawable.prev));
					} else {
						// The "0" image marks a button that has hit its limit; the opposite button
						// puts the normal image back once it moves away from that limit.
						nextButton.setImageDrawable(getResources()
								.getDrawable(R.drawable.next0));
						settings.showCustomToast(PractisScreen.this,"વધારે પ્રશ્ન ઉપલબ્ધ નથી...");
					}
					break;

				case R.id.practis_radio_opt_a:
					// The choice is stored against the index before colouring, so showQuestion
					// later redraws this question as answered.
					quizDatabase.setPracticeAnswer("a", currentIndex);
					updateOptionColors();
					break;

				case R.id.practis_radio_opt_b:
					quizDatabase.setPracticeAnswer("b", currentIndex);
					updateOptionColors();
					break;

				case R.id.practis_radio_opt_c:
					quizDatabase.setPracticeAnswer("c", currentIndex);
					updateOptionColors();
					break;

				case R.id.practis_prev:
					if (currentIndex > 1) {
						currentIndex -= 1;
						showQuestion(currentIndex);
						nextButton.setImageDrawable(getResources().getDrawable(
								R.drawable.next));
					} else {
						prevButton.setImageDrawable(getResources().getDrawable(
								R.drawable.prev0));
						settings.showCustomToast(PractisScreen.this,"વધારે પ્રશ્ન ઉપલબ્ધ નથી...");
					}
					break;

				case R.id.practis_zoomout:
					// Text size moves in steps of 2 and is saved each time. From the default 21,
					// zoom out stops at 19, and zoom in stops at 31: 29 < 31 gives 31, then 31
					// fails the test.
					if (textSize > 19) {
						textSize -= 2;
						setFontSize(textSize);
						settings.saveTextSize(textSize);
						zoomInButton.setImageDrawable(getResources().getDrawable(
								R.drawable.zoomin));
					} else {
						zoomOutButton.setImageDrawable(getResources().getDrawable(
								R.drawable.zoomout0));
					}
					break;

				case R.id.practis_zoomin:
					if (textSize < 31) {
						textSize += 2;
						setFontSize(textSize);
						settings.saveTextSize(textSize);
						zoomOutButton.setImageDrawable(getResources().getDrawable(
								R.drawable.zoomout));
					} else {
						zoomInButton.setImageDrawable(getResources().getDrawable(
								R.drawable.zoomin0));
					}
					break;
				}
			}
		};
	}

	/**
	 * Without a connection the helper is destroyed rather than loaded. adHelper is assigned in
	 * both branches, and back press and the lifecycle methods rely on that.
	 */
	void initAds() {
        adView = (AdView) findViewById(R.id.adsbar);
        dividerLayout = (LinearLayout) findViewById(R.id.ll_divider_bottom);

        adHelper = new AdManager(this, adView, dividerLayout);

        if (AppHelper.isOnline(this)) {
            adHelper.showBanner();
            adHelper.loadBanner();
            adHelper.loadInterstitial();
        } else {
            adHelper.destroy();
        }
    }
	
	/**
	 * Resets progress and sets the saved position to 0, so a relaunch before moving forward shows
	 * the start dialog again.
	 */
	public void loadQuestions() {
		quizDatabase.resetUserProgress();
		quizDatabase.setReuserId(0);
		try {
			questions = quizDatabase.loadShuffledQuestions();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// currentIndex is still 1 on both paths that reach here, so maxReached starts at 1 and the
		// first Next, to index 2, is what saves a position.
		maxReached = currentIndex;
		showQuestion(currentIndex);
		progressDialog.hide();
	}

	/**
	 * Renders question idx and sets correctAnswer, which updateOptionColors reads, so it must run
	 * before any option click.
	 */
	public void showQuestion(int idx) {
		currentQuestion = questions.get(idx);
		selectedAnswer = quizDatabase.getPracticeAnswer(idx);
		questionNumberText.setText(getResources().getString(R.string.txt_question)
							   	   +": "+idx);
		questionText.setText(currentQuestion.getQuestion());
		optionA.setText(currentQuestion.getOptionA());
		optionB.setText(currentQuestion.getOptionB());
		optionC.setText(currentQuestion.getOptionC());
		correctAnswer = currentQuestion.getAnswer();
		// An imageId of 0 means no picture. Otherwise the drawable is looked up by name; for
		// example, imageId 12 resolves to "a12".
		imageId = currentQuestion.getImageId();
		if (imageId != 0) {
			symbolImage.setVisibility(View.VISIBLE);
			symbolImage.setImageDrawable(getResources()
					.getDrawable(
							getResources().getIdentifier("a" + imageId,
									"drawable", getPackageName())));
		} else {
			symbolImage.setVisibility(View.GONE);
		}
		// An answered question is redrawn locked, with the stored choice checked and the same
		// green and red colouring that updateOptionColors applies.
		if (!selectedAnswer.equalsIgnoreCase("n")) {
			optionGroup.setSelected(true);
			if (selectedAnswer.equalsIgnoreCase("a")) {
				optionGroup.check(R.id.practis_radio_opt_a);
			} else if (selectedAnswer.equalsIgnoreCase("b")) {
				optionGroup.check(R.id.practis_radio_opt_b);
			} else {
				optionGroup.check(R.id.practis_radio_opt_c);
			}
			optionA.setClickable(false);
			optionB.setClickable(false);
			optionC.setClickable(false);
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
		} else {
			// Unanswered: the options become clickable again and get the normal text colour back,
			// undoing what the previous question left.
			optionGroup.check(0);
			optionA.setClickable(true);
			optionB.setClickable(true);
			optionC.setClickable(true);
			optionA.setTextColor(getResources().getColor(R.color.colorText));
			optionB.setTextColor(getResources().getColor(R.color.colorText));
			optionC.setTextColor(getResources().getColor(R.color.colorText));
		}
	}

	/**
	 * The single button closes the dialog, posts the progress dialog to the UI queue and starts
	 * LoadDelayThread, which calls loadQuestions about a second later. The negative button is
	 * hidden because the shared dialog view has one.
	 */
	public void showStartDialog() {
		View.OnClickListener l = new View.OnClickListener() {
			public void onClick(View btn) {
				switch (btn.getId()) {
				case R.id.dialog_positive:
					dialog.dismiss();
					new Handler().post(new Runnable() {
						public void run() {
							progressDialog.show();
						}
					});
					new LoadDelayThread().start();
					break;
				}
			}
		};
		dialogText
				.setText("\"પ્રેક્ટીસ પ્રારંભ કરો\" બટન પર ક્લિક  કર્યા પછી તમને પ્રશ્ન અને ત્રણ વિકલ્પ જોવા મળશે. \n\nતમારે સાચા જવાબ ઉપર ક્લિક કરવાનું રહેશે જો તમે પસંદ કરેલ વિકલ્પ સાચો હશે તો તેનો રંગ લીલો થશે,\n\nજો તમે પસંદ કરેલ વિકલ્પ ખોટો હશે તો તેનો રંગ લાલ થશે અને સાચો જવાબ લીલા રંગથી દર્શાવશે.");
		positiveButton.setText("પ્રેક્ટીસ પ્રારંભ કરો");
		positiveButton.setOnClickListener(l);
		negativeButton.setVisibility(View.GONE);
		dialog.show();
	}

	/**
	 * "Yes" reloads the list and jumps to the saved index without resetting progress. "No" takes
	 * the same fresh-start path as the start dialog.
	 */
	public void showResumeDialog() {
		View.OnClickListener dialogOptionListener = new View.OnClickListener() {
			public void onClick(View option) {
				switch (option.getId()) {
				case R.id.dialog_positive:
					try {
						questions = quizDatabase.loadShuffledQuestions();
					} catch (Exception e) {
						e.printStackTrace();
					}
					currentIndex = quizDatabase.getReuserId();
					// The saved index also becomes maxReached, so only moves beyond it are saved
					// again.
					maxReached = currentIndex;
					showQuestion(currentIndex);
					dialog.dismiss();
					break;
				case R.id.dialog_negetive:
					dialog.dismiss();
					new Handler().post(new Runnable() {
						public void run() {
							progressDialog.show();
						}
					});
					new LoadDelayThread().start();
					break;
				}
			}
		};
		dialogText.setText("તમે અગાઉની પ્રેકટીસ ચાલુ રાખવા માંગો છો ? ");
		positiveButton.setText("હા");
		negativeButton.setText("ના");
		positiveButton.setOnClickListener(dialogOptionListener);
		negativeButton.setOnClickListener(dialogOptionListener);
		dialog.show();
	}

	/**
	 * Colours the correct option dark green and the other two red, whatever was picked, then
	 * disables all three so each question takes one answer.
	 */
	public void updateOptionColors() {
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
	}

	/**
	 * Only the question and the three options follow the zoom; the title and question number keep
	 * their layout size.
	 */
	public void setFontSize(int fontSize) {
		questionText.setTextSize(fontSize);
		optionA.setTextSize(fontSize);
		optionB.setTextSize(fontSize);
		optionC.setTextSize(fontSize);
	}

	@Override
	public void onBackPressed() {
		// Back goes to HomeScreen through the ad helper rather than finishing this screen
		// directly.
		adHelper.proceedWithIntent(new Intent(this, HomeScreen.class));

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.practis_screen);
		settings = new AppHelper(this);
		quizDatabase = new QuestionDatabase(this);
		quizDatabase.createDatabaseIfMissing();
		quizDatabase.openDatabase();
		questionNumberText = (TextView) findViewById(R.id.practis_txt_que_no);
		questionText = (TextView) findViewById(R.id.practis_txt_question);
		optionGroup = (RadioGroup) findViewById(R.id.practis_radiogroup);
		optionA = (RadioButton) findViewById(R.id.practis_radio_opt_a);
		optionB = (RadioButton) findViewById(R.id.practis_radio_opt_b);
		optionC = (RadioButton) findViewById(R.id.practis_radio_opt_c);
		symbolImage = (ImageView) findViewById(R.id.practis_img_simbol);
		titleText = (TextView) findViewById(R.id.practis_txt_title);
		questionText.setTypeface(settings.typeface);
		optionA.setTypeface(settings.typeface);
		optionB.setTypeface(settings.typeface);
		optionC.setTypeface(settings.typeface);
		titleText.setTypeface(settings.typeface);
		questionNumberText.setTypeface(settings.typeface);
		prevButton = (ImageView) findViewById(R.id.practis_prev);
		nextButton = (ImageView) findViewById(R.id.practis_next);
		zoomInButton = (ImageView) findViewById(R.id.practis_zoomin);
		zoomOutButton = (ImageView) findViewById(R.id.practis_zoomout);
		prevButton.setOnClickListener(createNavigationListener());
		nextButton.setOnClickListener(createNavigationListener());
		zoomOutButton.setOnClickListener(createNavigationListener());
		zoomInButton.setOnClickListener(createNavigationListener());
		questions = new ArrayList<Question>();
		// The saved size replaces the default before the first setFontSize, so the zoom limits
		// count from that value.
		textSize = settings.loadTextSize();
		setFontSize(textSize);
		optionA.setOnClickListener(createNavigationListener());
		optionB.setOnClickListener(createNavigationListener());
		optionC.setOnClickListener(createNavigationListener());
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading...");
		progressDialog.setCancelable(false);
		progressDialog.setInverseBackgroundForced(false);
		// One dialog is built here and reused by both the start and resume dialogs, which set
		// their own text and listeners.
		dialogView = getLayoutInflater().inflate(R.layout.dialog_screen, null);
		dialog = new Dialog(this);
		dialogTitleText = (TextView) dialogView
				.findViewById(R.id.dialog_txt_title);
		dialogText = (TextView) dialogView.findViewById(R.id.dialog_txt_text);
		positiveButton = (TextView) dialogView
				.findViewById(R.id.dialog_positive);
		negativeButton = (TextView) dialogView
				.findViewById(R.id.dialog_negetive);
		dialogTopImage = (ImageView) dialogView.findViewById(R.id.dialog_img_top);
		dialogTopImage.setVisibility(View.GONE);
		dialogFrame = (FrameLayout)dialogView.findViewById(R.id.dialog_frame);
		dialogText.setTypeface(settings.typeface);
		dialogTitleText.setTypeface(settings.typeface);
		positiveButton.setTypeface(settings.typeface);
		negativeButton.setTypeface(settings.typeface);
		dialogTitleText.setText("સુચના");
		// The title must be removed before setContentView; the window feature cannot be requested
		// afterwards.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialogView);
		// Not cancelable, so the user must pick a button to leave the dialog.
		dialog.setCancelable(false);
		// Copies the window's attributes and widens them to MATCH_PARENT so the dialog fills the
		// screen.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		if (quizDatabase.getReuserId() != 0) {			
			showResumeDialog();	
		} else {
			showStartDialog();		
		}
		// Ads are set up last; adHelper stays null until this call.
		initAds();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		adHelper.destroyBanner();
    	adHelper.stopInterstitial();
		// A rotation may leave a LoadDelayThread that still loads on this instance, so the
		// database is closed only when the screen finishes.
		if (isFinishing()) quizDatabase.close();
	}

	@Override
	public void onDetachedFromWindow() {
		adHelper.clearBannerListener();
        adHelper.detachInterstitialListener();
		super.onDetachedFromWindow();
	}

	@Override
	public void onPause() {
		super.onPause();
		adHelper.pauseBanner();
		adHelper.showInterstitial();
	}

	@Override
	public void onResume() {
		super.onResume();
		adHelper.resumeBanner();
		adHelper.resumeInterstitial();
	}

	/**
	 * Waits one second off the UI thread, at background priority, then loads on the UI thread,
	 * because loadQuestions touches views.
	 */
	class LoadDelayThread extends Thread {
		public void run() {
			try {
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				Thread.sleep(1000L);
				runOnUiThread(new Runnable() {
					public void run() {
						loadQuestions();
					}
				});
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
