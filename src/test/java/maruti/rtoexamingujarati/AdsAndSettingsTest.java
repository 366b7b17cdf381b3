/*
 * Tests the ad setup on each ad-bearing screen, the settings helper and the network checks, all
 * under Robolectric. setNetwork shapes the connectivity state that the screens and AppHelper read.
 * runScreens opens each screen, inspects its AdManager through reflection, swaps in a recording
 * banner and drives the lifecycle.
 */
package maruti.rtoexamingujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import utils.AdManager;

@RunWith(RobolectricTestRunner.class)
public class AdsAndSettingsTest {

    /**
     * Puts a CONNECTED or DISCONNECTED NetworkInfo for the mobile and Wi-Fi types into the shadow
     * ConnectivityManager. Index 0 of types and up is mobile and index 1 is Wi-Fi, so
     * setNetwork(false, true) means Wi-Fi only.
     */
    static void setNetwork(boolean mobile, boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        int[] types = {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI};
        boolean[] up = {mobile, wifi};
        for (int i = 0; i < 2; i++) {
            shadowOf(cm).setNetworkInfo(types[i], ShadowNetworkInfo.newInstance(
                    up[i] ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                    types[i], 0, true, up[i] ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        }
    }

    /** Writes down the lifecycle calls that reach the banner. */
    static class RecordingAdView extends AdView {
        /**
         * Each overridden call appends its name and a space, so a whole sequence can be compared
         * as one string.
         */
        final StringBuilder calls = new StringBuilder();

        RecordingAdView(Context context) {
            super(context, null);
        }

        @Override
        public void resume() {
            calls.append("resume ");
        }

        @Override
        public void pause() {
            calls.append("pause ");
        }

        @Override
        public void destroy() {
            calls.append("destroy ");
        }
    }

    /**
     * Reads a private field declared on type itself. getDeclaredField does not search
     * superclasses, so type must be the class that declares name.
     */
    static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Checks the ads of each screen that carries them, then runs it through its lifecycle. */
    void runScreens(boolean online) throws Exception {
        Class<?>[] screens = {BankScreen.class, TestScreen.class, PractisScreen.class, MahitiScreen.class, WebScreen.class};
        // Each name lines up with the screen at the same index, because the screens do not all
        // name their AdManager field the same way.
        String[] names = {"adHelper", "adManager", "adHelper", "adHelper", "adHelper"};
        for (int i = 0; i < screens.length; i++) {
            // The "key" extra is only relevant to screens that read it; about:blank gives such a
            // screen a page it can load without the network.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screens[i]).putExtra("key", "about:blank");
            @SuppressWarnings("unchecked")
            ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) screens[i], intent).setup();
            Activity screen = controller.get();
            AdManager ads = (AdManager) field(screen, screens[i], names[i]);
            Object interstitial = field(ads, AdManager.class, "interstitialAd");
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    screen.findViewById(R.id.ll_divider_bottom).getLayoutParams();
            // The bottom divider must sit above the ad bar whether or not the device is online.
            assertEquals(R.id.adsbar, params.getRules()[RelativeLayout.ABOVE]);
            if (online) {
                assertNotNull(interstitial);
                // The expected value is 2dp converted to pixels, so at a density of 1.5 the
                // divider is 3 pixels tall.
                assertEquals((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                        screen.getResources().getDisplayMetrics()), params.height);
                assertEquals(View.VISIBLE, screen.findViewById(R.id.adsbar).getVisibility());
            } else {
                assertNull(interstitial);
            }
            // The banner is swapped in after setup, so the resume from start-up is not recorded;
            // only the calls made by the explicit lifecycle below are.
            RecordingAdView banner = new RecordingAdView(screen);
            Field adView = AdManager.class.getDeclaredField("adView");
            adView.setAccessible(true);
            adView.set(ads, banner);
            // Expected record for pause, resume, pause, stop, destroy: "pause resume pause destroy
            // ", because stop adds nothing. Offline the record is not checked.
            controller.pause().resume().pause().stop().destroy();
            if (online) assertEquals("pause resume pause destroy ", banner.calls.toString());
        }
    }

    @Test
    public void adsAreSetUpOnlineThroughTheLifecycle() throws Exception {
        // Wi-Fi on a device with no mobile radio.
        setNetwork(false, true);
        // Removes the mobile NetworkInfo completely, so the code under test must handle a null
        // entry for the mobile type and still see Wi-Fi.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        runScreens(true);
    }

    @Test
    public void adsAreDroppedOffline() throws Exception {
        setNetwork(false, false);
        runScreens(false);
    }

    @Test
    public void textSizeIsSavedUnderKey() {
        AppHelper helper = new AppHelper(RuntimeEnvironment.getApplication());
        // A fresh app has no stored size, so 21 is the default, and a value saved by one helper
        // must be visible to a new one.
        assertEquals(21, helper.loadTextSize());
        helper.saveTextSize(27);
        assertEquals(27, new AppHelper(RuntimeEnvironment.getApplication()).loadTextSize());
    }

    @Test
    public void connectionFollowsMobileAndWifi() {
        Activity activity = Robolectric.setupActivity(HomeScreen.class);
        AppHelper helper = new AppHelper(activity);
        // The cases are mobile only, Wi-Fi only and neither; both static and instance checks must
        // equal the OR of the two.
        boolean[][] cases = {{true, false}, {false, true}, {false, false}};
        for (boolean[] c : cases) {
            setNetwork(c[0], c[1]);
            assertEquals(c[0] || c[1], AppHelper.isOnline(activity));
            assertEquals(c[0] || c[1], helper.isConnected());
        }
        // This runs after the last case, with both networks down, so opening the URL shows one
        // toast instead of starting an activity.
        helper.openUrl("https://example.com/");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());

        // Wi-Fi only with the mobile entry removed, so openUrl must start an ACTION_VIEW intent
        // for the exact URL.
        setNetwork(false, true);
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        helper.openUrl("https://example.com/");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/", view.getDataString());
    }
}
