package belvavia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final ShadowWebView webView = shadowOf(activity.webView);
    private final WebViewClient client = webView.getWebViewClient();

    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    private boolean opensElsewhere(String url) {
        boolean byRequest = client.shouldOverrideUrlLoading(activity.webView, request(url, true));
        assertEquals(byRequest, client.shouldOverrideUrlLoading(activity.webView, url));
        return byRequest;
    }

    @Test
    public void portalLinksStayAndOtherHostsGoToAnotherApp() {
        assertFalse(opensElsewhere("https://portal.example/x"));
        assertFalse(opensElsewhere("https://news.portal.example/"));
        assertFalse(opensElsewhere("about:blank"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertTrue(opensElsewhere("https://other.example/"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://other.example/", view.getDataString());

        // Phone and mail links have no host but still go to another app.
        assertTrue(opensElsewhere("tel:+15550100"));
        assertEquals("tel:+15550100", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(opensElsewhere("mailto:help@portal.example"));

        // With no app for the link, the WebView loads it itself.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(opensElsewhere("https://other.example/"));
    }

    @Test
    public void progressBarFollowsThePageLoad() {
        activity.errorLayout.setVisibility(View.VISIBLE);
        client.onPageStarted(activity.webView, "https://portal.example/int", null);
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        webView.getWebChromeClient().onProgressChanged(activity.webView, 100);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        webView.getWebChromeClient().onProgressChanged(activity.webView, 40);
        assertEquals(40, activity.progressBar.getProgress());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        webView.getWebChromeClient().onProgressChanged(activity.webView, 0);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        activity.progressBar.setVisibility(View.VISIBLE);
        client.onPageFinished(activity.webView, "https://portal.example/int");
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void failedPageShowsErrorAndRetryReloads() {
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        client.onReceivedError(activity.webView, request("https://portal.example/logo.png", false), error);
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());

        client.onReceivedError(activity.webView, request("https://portal.example/int", true), error);
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertTrue(activity.retryButton.isShown());
        assertEquals("Retry", activity.retryButton.getText().toString());

        activity.retryButton.performClick();
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
        assertEquals(1, webView.getReloadInvocations());
    }

    @Test
    public void backStepsThroughHistoryThenLeaves() {
        webView.setCanGoBack(true);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, webView.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        webView.setCanGoBack(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(activity.getOnBackPressedDispatcher().hasEnabledCallbacks());
        assertEquals(1, webView.getGoBackInvocations());
    }

    @Test
    public void recreatedActivityRestoresHistoryInsteadOfLoading() {
        webView.pushEntryToHistory("https://portal.example/a");
        MainActivity recreated = controller.recreate().get();
        assertTrue(webView.wasOnPauseCalled());
        assertTrue(webView.wasDestroyCalled());
        ShadowWebView restored = shadowOf(recreated.webView);
        assertTrue(restored.wasOnResumeCalled());
        assertEquals("https://portal.example/a", restored.getLastLoadedUrl());
    }
}
