/*
 * Shows a web page in a WebView, taking the URL and title from the launching intent's "key" and
 * "title" extras. JavaScript, pinch zoom and a zoomed-out wide viewport are enabled. A text label
 * stays visible until the first page finishes, script alerts appear as native dialogs, and a
 * tapped link is loaded here and also offered to another app. Back walks the WebView history
 * before moving on to MahitiScreen through the ad helper, and banner and interstitial ads follow
 * the lifecycle.
 */
package maruti.rtoexamingujarati;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import utils.AdManager;

public class WebScreen extends Activity {

	WebView webView;
	TextView titleText;
	String pageTitle;
	String url;
	Intent intent;
	/**
	 * Text-only loading indicator; onPageFinished hides it, and nothing shows it again.
	 */
	TextView progressBar;
	AppHelper settings;
    private AdView adView;
    AdManager adHelper;
    LinearLayout dividerLayout;
	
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
	
	@Override
	public void onBackPressed() {
		// Back steps through the pages visited in the WebView before leaving the screen.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			adHelper.proceedWithIntent(new Intent(this, MahitiScreen.class));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_screen);
		settings = new AppHelper(this);
		progressBar = (TextView) findViewById(R.id.progress_bar);
		webView = (WebView) findViewById(R.id.web_view);
		titleText = (TextView) findViewById(R.id.web_txt_title);
		titleText.setTypeface(settings.typeface);		
		intent = this.getIntent();
		url = intent.getStringExtra("key");
		pageTitle = intent.getStringExtra("title");
		titleText.setText(pageTitle);		
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// A tiny initial scale, together with overview mode and a wide viewport, opens the page
		// zoomed out to its full width.
		webView.setInitialScale(1);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setScrollbarFadingEnabled(false);
		webView.setWebChromeClient(new WebChromeAlertClient());
		webView.addJavascriptInterface(new AndroidBridge(this),
				"Android");
		webView.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String page) {
				progressBar.setVisibility(View.GONE);
			}

			// A tapped link is loaded in this view and also handed to another app through
			// ACTION_VIEW, when one takes it. Returning true stops the WebView from doing its own
			// load as well.
			public boolean shouldOverrideUrlLoading(WebView webView, String webUrl) {
				webView.loadUrl(webUrl);//open in same screen
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
				try {
					startActivity(i);//browser
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				return true;
			}
		});
		webView.loadUrl(url);
		// Ads are set up after the page load starts; adHelper stays null until this call.
		initAds();
	}

	@Override
	protected void onDestroy() {
		adHelper.destroyBanner();
    	adHelper.stopInterstitial();
		super.onDestroy();
	}

	@Override
	public void onDetachedFromWindow() {
		adHelper.clearBannerListener();
        adHelper.detachInterstitialListener();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onPause() {
		adHelper.pauseBanner();
		adHelper.showInterstitial();
		super.onPause();
	}

	@Override
	protected void onResume() {
		adHelper.resumeBanner();
		adHelper.resumeInterstitial();
		super.onResume();
	}

	/**
	 * Has no methods, so the object registered as "Android" offers page scripts nothing to call.
	 */
	class AndroidBridge {
		AndroidBridge(Context context) {
		}
	}

	class WebChromeAlertClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			// The alert is confirmed at once, so the script goes on without waiting for the dialog
			// to close; returning true keeps the WebView from showing its own alert.
			new AlertDialog.Builder(view.getContext()).setMessage(message)
					.setCancelable(true).show();
			result.confirm();
			return true;
		}
	}
	
}
