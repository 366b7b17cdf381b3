/*
 * Info screen listing four menu entries, each with an icon. Tapping an entry opens a disclaimer
 * dialog, shares the store link, or opens a store page or publisher search when connected,
 * otherwise showing a toast. The full-screen dialog is built once in onCreate and refilled by
 * showDisclaimer each time it opens. Ads and back navigation are handled through AdManager, as on
 * the bank screen.
 */
package maruti.rtoexamingujarati;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import utils.AdManager;

public class MahitiScreen extends Activity {
    TextView titleView;
    TextView listItemText;

    LinearLayout bottomDivider;

    ImageView listItemImage;
    ImageView dialogTopImage;

    ListView listView;

    Dialog dialog;

    AppHelper appUtils;
    AdManager adHelper;

    LayoutInflater inflater;

    /**
     * menuTitles and menuIcons are parallel arrays indexed by list position; the adapter's count
     * of 4 and the click switch's cases 0 to 3 both depend on this order.
     */
    String[] menuTitles={"સુચના / ડિસક્લેમર","શેર એપ્સ","રેટિંગ આપો","અમારી એપ્સ"};
    int[] menuIcons={R.drawable.img_disclaimer,R.drawable.img_share,R.drawable.img_rate,R.drawable.img_moreapp};

    TextView dialogTitle;
    TextView dialogText;
    TextView dialogPositive;
    TextView dialogNegative;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mahiti_screen);

        appUtils = new AppHelper(MahitiScreen.this);

        titleView = (TextView) findViewById(R.id.mahiti_txt_title);
        listView = (ListView) findViewById(R.id.mahiti_lv);

        titleView.setTypeface(appUtils.typeface);

        inflater=getLayoutInflater();
        // Inflated with no parent, and the dialog's child views are looked up on v before v is set
        // as the dialog content.
        View v=inflater.inflate(R.layout.dialog_screen, null);
        dialog= new Dialog(MahitiScreen.this);
        dialogTitle = (TextView) v.findViewById(R.id.dialog_txt_title);
        dialogText = (TextView) v.findViewById(R.id.dialog_txt_text);
        dialogPositive = (TextView) v.findViewById(R.id.dialog_positive);
        dialogNegative = (TextView) v.findViewById(R.id.dialog_negetive);
        dialogTopImage = (ImageView) v.findViewById(R.id.dialog_img_top);
        dialogTopImage.setVisibility(View.GONE);
        dialogText.setTypeface(appUtils.typeface);
        dialogTitle.setTypeface(appUtils.typeface);
        dialogPositive.setTypeface(appUtils.typeface);
        dialogNegative.setTypeface(appUtils.typeface);

        // requestWindowFeature must be called before setContentView, or the window rejects the
        // feature request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(v);
        // As the dialog is not cancelable, back and outside taps do not close it; only the
        // positive button's listener from showDisclaimer dismisses it.
        dialog.setCancelable(false);

        // Make the dialog fill the screen
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // copyFrom keeps the window's current attributes, so only width and height are overridden.
        wmlp.copyFrom(window.getAttributes());
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wmlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wmlp);

        listView.setAdapter(new MenuAdapter());
        listView.setOnItemClickListener(createItemClickListener());

        setupAds();
    }


    @Override
    public void onBackPressed() {
        adHelper.proceedWithIntent(new Intent(MahitiScreen.this, HomeScreen.class));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        adHelper.destroyBanner();
        adHelper.stopInterstitial();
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

    class MenuAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Fixed at 4, equal to the length of both menuTitles and menuIcons.
            return 4;
        }

        @Override
        public Object getItem(int position) {
            return menuTitles[position];
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the click handler must branch on position, not id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so a new row is inflated on every call; listItemText and
            // listItemImage are overwritten each time and end up pointing at the most recently
            // built row.
            View view = getLayoutInflater().inflate(R.layout.view_for_mahiti_lv, null);

            listItemText = (TextView) view.findViewById(R.id.txt_mahiti_text);
            listItemImage = (ImageView) view.findViewById(R.id.img_mahiti_lv);

            listItemText.setTypeface(appUtils.typeface);
            listItemText.setText(menuTitles[position]);
            listItemImage.setImageDrawable(getResources().getDrawable(menuIcons[position]));

            return view;
        }

    }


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
     * Reuses the single dialog built in onCreate, rewriting its title, text and buttons each time
     * before showing it.
     */
    public void showDisclaimer() {

        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };


        dialogTitle.setText("સુચના");
        dialogText.setText(getResources().getString(R.string.disclaimer));
        dialogText.setGravity(Gravity.NO_GRAVITY);

        // The negative button is hidden, leaving the positive button as the only way to close the
        // dialog.
        dialogNegative.setVisibility(View.GONE);

        dialogPositive.setText("બંધ કરો");
        dialogPositive.setOnClickListener(closeListener);


        dialog.show();
    }


    public AdapterView.OnItemClickListener createItemClickListener() {
        return new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (position) {
                    case 0:
                        showDisclaimer();
                        break;

                    case 1:
                        // Sharing runs without a connectivity check, unlike the two store entries
                        // below.
                        appUtils.shareText("https://play.google.com/store/apps/details?id=maruti.rtoexamingujarati&hl=en");
                        break;

                    case 2: {
                        // The market: URI is opened only when appUtils reports a connection;
                        // otherwise a custom toast is shown and nothing is launched.
                        if (appUtils.isConnected())
                            appUtils.openUrl("market://details?id=maruti.rtoexamingujarati");
                        else
                            appUtils.showCustomToast(MahitiScreen.this, "ઈન્ટરનેટ ઉપલબ્ધ નથી...");
                    }
                    break;

                    case 3: {
                        if (appUtils.isConnected())
                            appUtils.openUrl("market://search?q=pub:Maruti+App");
                        else
                            appUtils.showCustomToast(MahitiScreen.this, "ઈન્ટરનેટ ઉપલબ્ધ નથી...");
                    }
                    break;
                }


            }
        };
    }
}
