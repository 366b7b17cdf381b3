/*
 * Manages one activity's banner and interstitial ads and the navigation that waits on them. The
 * banner listener shows the banner once it loads; on failure it collapses the container to zero
 * height at the parent's bottom. proceedWithIntent stores an intent and either shows a loaded
 * interstitial or navigates at once. When a shown interstitial closes, its listener starts that
 * stored intent and finishes the activity, so the intent field links the two steps.
 * loadInterstitial must run before proceedWithIntent for any ad to show, and most lifecycle
 * pass-throughs act only while mobile or Wi-Fi reports connected.
 */
package utils;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import maruti.rtoexamingujarati.R;

public class AdManager {

	
	AdView adView;
	InterstitialAd interstitialAd;
	AdRequest adRequest;
	View adContainer;
	/**
	 * Pixel height that showBanner gives the container, fixed at construction.
	 */
	int bannerHeight;
	Intent intent = null;
	Activity activity;
	
	
	
	
	public AdManager(Activity activity,AdView adView,View adContainer){
		this.activity = activity;
		this.adView = adView;
		this.adContainer = adContainer;
		// Converts 2 dip to pixels by screen density, so a density of 3.0 gives 6; the int cast
		// drops any fraction.
		bannerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, activity.getResources().getDisplayMetrics());
		
		
	}
	
	public void loadBanner(){
		
		AdRequest.Builder builder = new AdRequest.Builder();
		builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
		builder.addTestDevice("261F7503795FB065DE17C966F0409B2B");
		// The adRequest field is shared with loadInterstitial, and each load call rebuilds and
		// overwrites it.
		adRequest = builder.build();
		
		// The banner loads with this plain request.
		AdRequest request =  new AdRequest.Builder().build();
		
		adView.loadAd(request);
		// On load the banner is shown; on failure its container is collapsed.
		adView.setAdListener(new AdListener() {
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				
				// A height of 0 removes the empty space the banner would otherwise take.
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						0);
				
				param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				adContainer.setLayoutParams(param);
				adView.setVisibility(View.GONE);
				// After a failure, later results for this view go unhandled until loadBanner
				// attaches a new listener.
				adView.setAdListener(null);
				
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adView.setVisibility(View.VISIBLE);
				
			}
			
		});
		
   }
	
	

	
	/**
	 * The intent is kept for the interstitial listener; with no interstitial or isLoaded() false,
	 * it starts now and the activity finishes.
	 */
	public void proceedWithIntent(Intent intent) {
		
		this.intent = intent;
		
		// isLoaded() is false both while the ad is still loading and after a failed load, so in
		// either case the user moves on without an ad.
		if(interstitialAd != null && interstitialAd.isLoaded()){
			interstitialAd.show();
		}else{
			
			activity.startActivity(intent);
			activity.finish();

		}
	}
	

	
 /**
  * Starts whichever intent proceedWithIntent stored last; the interstitial close listener calls
  * this and then finishes the activity.
  */
 public void startPendingIntent(){
		
		activity.startActivity(intent);
	
	}
 
 
 /**
  * Only mobile and Wi-Fi count; a type the device lacks (null info) is not connected, and any
  * exception reads as no network.
  */
 public boolean isNetworkAvailable() {
	    
	  try {
	   
	   ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
	    
	   NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	   NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	   // test for connection
	   if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
	     || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
	    
	    return true;
	   }
	   
	  } catch (Exception e) {
	   e.printStackTrace();
	   return false;
	  }
	  
	  return false;
	 }
 
 


public void loadInterstitial(){
		
		AdRequest.Builder builder = new AdRequest.Builder();
		builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
		builder.addTestDevice("261F7503795FB065DE17C966F0409B2B");
		adRequest = builder.build();
		
		// Each call creates a new interstitial, replacing any earlier one and its listener.
		interstitialAd =  new InterstitialAd(activity);
		interstitialAd.setAdUnitId(activity.getString(R.string.adsId_interstitial));
		
		interstitialAd.loadAd(adRequest);
		
		AdRequest request =  new AdRequest.Builder().build();
		interstitialAd.loadAd(request);
		
		// Closing the ad resumes the navigation proceedWithIntent deferred; if no intent was
		// stored, the user stays on this activity.
		interstitialAd.setAdListener(new AdListener(){

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				if (intent != null){
					startPendingIntent();
					activity.finish();
				}
				
			}
			
		});
	}

/**
 * These network-gated calls do nothing offline or when the ad is null; destroyBanner runs offline
 * too.
 */
public void resumeBanner(){
	if(isNetworkAvailable()){
		if(adView!=null) adView.resume();}
}

public void stopInterstitial(){
	if(isNetworkAvailable()){
		if(interstitialAd!=null) 
			interstitialAd.setAdListener(null);}
}

public void clearBannerListener(){
	if(isNetworkAvailable()){
		if(adView!=null) 
			adView.setAdListener(null);}
}

public void detachInterstitialListener(){
	if(isNetworkAvailable()){
		if(interstitialAd != null)
			interstitialAd.setAdListener(null);}
}

public void pauseBanner(){
	if(isNetworkAvailable()){
		if(adView!=null) adView.pause();}
}

public void showInterstitial(){
	if(isNetworkAvailable()){
		if(interstitialAd!=null) interstitialAd.a();}
	}

public void destroyBanner(){
	if(adView!=null) adView.destroy();
}

public void resumeInterstitial(){
	if(isNetworkAvailable()){
		if(interstitialAd!=null) interstitialAd.a();
	}
}

/**
 * Detaches both listeners whatever the network state, so neither callback navigates or changes the
 * layout afterwards.
 */
public void destroy(){
	if(adView!=null) adView.setAdListener(null);
	if(interstitialAd!=null) interstitialAd.setAdListener(null);
}

/**
 * Undoes the zero-height collapse from a failed load; adView and adContainer must be non-null
 * here.
 */
public void showBanner(){	
	adView.setVisibility(View.VISIBLE);
	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			bannerHeight);
	// RelativeLayout.ABOVE only takes effect if a sibling with this id is in the same parent
	// layout.
	params.addRule(RelativeLayout.ABOVE, R.id.adsbar);
	adContainer.setLayoutParams(params);
}
	
}
