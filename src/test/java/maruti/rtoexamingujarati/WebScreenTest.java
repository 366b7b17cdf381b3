/*
 * Drives WebScreen under Robolectric, starting it with an intent that carries a url under "key"
 * and a title. It checks the title shown, the first page load, the progress bar hiding when a page
 * finishes, JS alerts becoming confirmed dialogs, link handling and back navigation. A single test
 * runs these steps in order, and later checks rely on the loaded url and history that earlier
 * steps leave behind.
 */
package maruti.rtoexamingujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.JsResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {
    static final String PAGE = "https://example.com/", LINK = "https://example.com/next";

    @Test
    public void showsPageFollowsLinksAndWalksBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebScreen.class)
                .putExtra("key", PAGE).putExtra("title", "સુચના");
        WebScreen web = Robolectric.buildActivity(WebScreen.class, intent).setup().get();
        ShadowWebView page = shadowOf(web.webView);
        assertEquals("સુચના", web.titleText.getText().toString());
        assertEquals(PAGE, page.getLastLoadedUrl());

        page.getWebViewClient().onPageFinished(web.webView, PAGE);
        assertEquals(View.GONE, web.progressBar.getVisibility());

        final boolean[] confirmed = {false};
        // The callback flips the flag only when the result is confirmed or cancelled, so the flag
        // shows that the alert handler settled the result itself.
        JsResult result = new JsResult(r -> confirmed[0] = true);
        assertTrue(page.getWebChromeClient().onJsAlert(web.webView, PAGE, "નમસ્તે", result));
        assertEquals("નમસ્તે", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(confirmed[0]);

        // Returning true means WebScreen handles the link itself: it loads the link in its own
        // view and also fires an ACTION_VIEW intent for it.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web.webView, LINK));
        assertEquals(LINK, page.getLastLoadedUrl());
        Intent out = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(LINK, out.getDataString());
        // A link that no app takes still loads here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Once checkActivities(true) is set, an intent that no app resolves makes startActivity
        // throw ActivityNotFoundException.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web.webView, "nosuchapp:x"));
        assertEquals("nosuchapp:x", page.getLastLoadedUrl());

        page.pushEntryToHistory(PAGE);
        page.pushEntryToHistory(LINK);
        // With two history entries canGoBack() is true, so back steps the page back instead of
        // leaving.
        web.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());

        while (web.webView.canGoBack()) web.webView.goBack();
        // With the history used up, back opens MahitiScreen and finishes this screen.
        web.onBackPressed();
        assertEquals(MahitiScreen.class.getName(),
                shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertTrue(web.isFinishing());
    }
}
