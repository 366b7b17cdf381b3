/*
 * Shows a two-page ViewPager whose pages are a symbol fragment and a question fragment, with two
 * tab labels above it. Tapping a tab moves the pager, and selecting a page recolors the tabs.
 * AdManager drives a banner and an interstitial through the activity lifecycle. Back navigation
 * goes through the same helper with a HomeScreen intent.
 */
package maruti.rtoexamingujarati;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import utils.AdManager;

public class BankScreen extends FragmentActivity {

    TextView titleView;
    TextView tabSymbol;
    TextView tabQuestion;

    LinearLayout bottomDivider;

    ViewPager viewPager;
    FragmentPagerAdapter pagerAdapter;
    Fragment symbolFragment;
    Fragment questionFragment;

    FragmentManager fragmentManager;

    AppHelper appUtils;

    AdManager adHelper;

    private AdView adView;

    @Override
    public void onBackPressed() {
        // Super is not called, so the default back behavior is replaced by handing a HomeScreen
        // intent to adHelper.
        adHelper.proceedWithIntent(new Intent(BankScreen.this, HomeScreen.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_screen);

        // AppHelper supplies the typeface applied to the title and both tab labels below.
        appUtils = new AppHelper(BankScreen.this);

        fragmentManager = getSupportFragmentManager();

        tabSymbol = (TextView) findViewById(R.id.bank_txt_tab_symbol);
        tabQuestion = (TextView) findViewById(R.id.bank_txt_tab_question);
        titleView = (TextView) findViewById(R.id.bank_txt_title);

        titleView.setTypeface(appUtils.typeface);
        tabSymbol.setTypeface(appUtils.typeface);
        tabQuestion.setTypeface(appUtils.typeface);

        // Each tab gets its own listener instance, but the listener chooses the page from the
        // clicked view's id, so sharing the factory is enough.
        tabSymbol.setOnClickListener(createTabClickListener());
        tabQuestion.setOnClickListener(createTabClickListener());

        viewPager = (ViewPager) findViewById(R.id.vpPager);
        pagerAdapter = new BankPagerAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);

        // getItem() returns these fields, so they must be assigned before the pager first asks for a
        // page.
        questionFragment = new QuestionFragment();
        symbolFragment = new ImageQuestionFragment();

        // Page 0 highlights the symbol tab and page 1 the question tab; "#00FFFFFF" has alpha 00,
        // so the other tab's background becomes fully transparent.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                if(position == 0){
                    tabSymbol.setBackgroundColor(getResources().getColor(R.color.colorTabBack));
                    tabQuestion.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                }
                else if(position == 1){
                    tabSymbol.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    tabQuestion.setBackgroundColor(getResources().getColor(R.color.colorTabBack));
                }
            }
        });

        // adHelper is first assigned here, so onPause, onResume, onDestroy and back presses all
        // rely on onCreate having reached this call.
        setupAds();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // super runs first, then the banner and the interstitial are released through the helper.
        adHelper.destroyBanner();
        adHelper.stopInterstitial();
    }


    @Override
    public void onDetachedFromWindow() {
        // Ad listeners are cleared before super detaches the window.
        adHelper.clearBannerListener();
        adHelper.detachInterstitialListener();

        super.onDetachedFromWindow();
    }


    @Override
    public void onPause() {
        super.onPause();
        adHelper.pauseBanner();
        // After the banner is paused, every pause of this activity also asks the helper to show
        // the interstitial.
        adHelper.showInterstitial();


    }


    @Override
    public void onResume() {
        super.onResume();
        adHelper.resumeBanner();
        adHelper.resumeInterstitial();
    }

    /**
     * An AdManager is always created, so adHelper is never null after onCreate; ads are requested
     * only when AppHelper.isOnline is true, otherwise the helper is destroyed right away.
     */
    void setupAds() {
        adView = (AdView) this.findViewById(R.id.adsbar);
        bottomDivider = (LinearLayout) findViewById(R.id.ll_divider_bottom);

        adHelper = new AdManager(this, adView,bottomDivider);

        if(AppHelper.isOnline(this)) {
            adHelper.showBanner();
            adHelper.loadBanner();
            adHelper.loadInterstitial();
        }
        else
            adHelper.destroy();
    }

    /**
     * Ids other than the two tab labels fall through the switch and leave the pager unchanged.
     */
    public View.OnClickListener createTabClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.bank_txt_tab_question:
                    {
                        viewPager.setCurrentItem(1);
                    }break;
                    case R.id.bank_txt_tab_symbol:
                    {
                        viewPager.setCurrentItem(0);
                    }break;
                }
            }
        };
    }

    /**
     * Hands out the two fragments built in onCreate rather than creating new ones. Position 0 is
     * the symbol page and position 1 the question page, matching the tab click mapping and the
     * highlight logic in onPageSelected.
     */
    class BankPagerAdapter extends FragmentPagerAdapter {

        public BankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Page count. It must match the cases handled in getItem().
         */
        @Override
        public int getCount() {

            return 2;
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                {
                    return symbolFragment;
                }
                case 1:
                {
                    return questionFragment;
                }
                default:
                    // Not reached while getCount() returns 2.
                    return null;
            }
        }

    }
}
