package maruti.rtoexamingujarati;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Bound to one Context. The font asset is read once here, so list rows can share one Typeface
 * instead of loading it again for each row.
 */
public class AppHelper {
	Context context;
	// for shruti.
	Typeface typeface;
	public AppHelper(Context context){
		this.context = context;
		typeface = Typeface.createFromAsset(context.getAssets(),"shruti.ttf");
	}

	/**
	 * for internet connection
     */
	public static boolean isOnline(Activity context){

		try{
			ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService
					(Context.CONNECTIVITY_SERVICE);
			// If a device lacks one of the two types, getNetworkInfo returns null and that type
			// counts as not connected.
			NetworkInfo mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE),
					wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if((mobile!=null && mobile.getState()== NetworkInfo.State.CONNECTED) ||
					(wifi!=null && wifi.getState()== NetworkInfo.State.CONNECTED))
				return true;
		}catch (Exception ex){
			ex.printStackTrace();
		}
		return false;
	}

	/**
	 * for save the text size.
	 */
	public void saveTextSize(int textSize){
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		// loadTextSize reads the same "key", so the two names must change together.
		editor.putInt("key", textSize);
		// commit writes synchronously, so the value is stored before this method returns.
		editor.commit();
	}
	/**
	 * for internet connection
     */
	public boolean isConnected(){
		try{
			ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService
					(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE),
					wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if((mobile!=null && mobile.getState()== NetworkInfo.State.CONNECTED) ||
					(wifi!=null && wifi.getState()== NetworkInfo.State.CONNECTED))
				return true;
		}catch (Exception e){
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * for share intent
     */
	public void shareText(String text){
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(shareIntent,"Share via"));	
	}
	/**
	 * for open url in browser
	 */
	public void openUrl(String url){
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		// The browser is opened only when mobile or Wi-Fi is connected. Otherwise a short toast is
		// shown.
		if(isConnected()){
			context.startActivity(i);
		}else
			Toast.makeText(context,"\u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0909\u092a\u0932\u092c\u0927 \u0928\u0939\u0940\u0902 \u0939\u0947",Toast.LENGTH_SHORT).show();
	}
	/**
	 * for load the saved text size.
	 */
	public int loadTextSize(){

		SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns 21 when no text size has been saved yet.
		return sh.getInt("key", 21);
	}

	/**
	 * for show custom toast
     */
	public void showCustomToast(Activity activity,String text){
		// set the custom toast layout.
		View layout = activity.getLayoutInflater().inflate(R.layout.custom_toast,null);
		TextView textView = (TextView) layout.findViewById(R.id.toast_text);
		// Uses the font loaded in the constructor.
		textView.setTypeface(typeface);
		textView.setText(text);
		// show toast.
		Toast toast = new Toast(activity);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER,0,0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
};
