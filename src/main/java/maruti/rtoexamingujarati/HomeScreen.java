/*
 * Home menu with four image buttons, each of which opens one screen (bank, test, practice or info)
 * and then closes this activity. All buttons share one 400 ms fade-out animation that is played on
 * the tapped view before navigating.
 */
package maruti.rtoexamingujarati;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

public class HomeScreen extends Activity {

    ImageView bankButton;
    ImageView testButton;
    ImageView practiceButton;
    ImageView infoButton;

    TextView titleView;

    AppHelper appUtils;

    Animation clickAnimation;

    /**
     * Each call returns a new listener, but all of them play the same clickAnimation instance.
     */
    public View.OnClickListener createClickListener() {
        return new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                switch (v.getId()) {
                    case R.id.home_bank:
                    {
                        startActivity(new Intent(HomeScreen.this,BankScreen.class));
                    }break;

                    case R.id.home_test:
                    {
                        startActivity(new Intent(HomeScreen.this,TestScreen.class));
                    }break;

                    case R.id.home_practice:
                    {
                        startActivity(new Intent(HomeScreen.this,PractisScreen.class));
                    }break;

                    case R.id.home_info:
                    {
                        startActivity(new Intent(HomeScreen.this,MahitiScreen.class));
                    }break;
                }

                // finish runs after the switch for any id, so the home screen is closed even on an
                // unmatched id; BankScreen and MahitiScreen come back by starting a fresh
                // HomeScreen on back press.
                finish();

            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);

        appUtils = new AppHelper(HomeScreen.this);

        // fade-out animation played on click
        clickAnimation = new AlphaAnimation(1.0f, 0.0f);
        // Alpha goes from 1.0 (opaque) to 0.0 (invisible) over 400 ms.
        clickAnimation.setDuration(400);

        bankButton = (ImageView) findViewById(R.id.home_bank);
        testButton = (ImageView) findViewById(R.id.home_test);
        practiceButton = (ImageView) findViewById(R.id.home_practice);
        infoButton = (ImageView) findViewById(R.id.home_info);

        titleView = (TextView) findViewById(R.id.home_txt_title);

        // Only the title gets the custom typeface; the buttons are images.
        titleView.setTypeface(appUtils.typeface);

        // register click listener
        bankButton.setOnClickListener(createClickListener());
        testButton.setOnClickListener(createClickListener());
        practiceButton.setOnClickListener(createClickListener());
        infoButton.setOnClickListener(createClickListener());

    }

}
