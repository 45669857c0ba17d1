/*
 * Hosts a full-screen WebView for the portal site, with pull-to-refresh, a progress bar, and an
 * error view with a retry button. onCreate binds the views, configures cookies and WebView
 * settings, and wires the web and chrome clients and the refresh, back-press and retry handlers,
 * passing each of them this activity. handleUrlNavigation decides which URLs leave the app, and
 * showError and hideError toggle the error view. The WebView is paused, resumed, saved and
 * destroyed along with the activity. When the activity is recreated, the WebView's state is
 * restored from the bundle instead of loading the start page again.
 */
package belvavia.app;

import app.webview.FileChooserCallback;
import app.webview.BackPressCallback;
import app.webview.MainChromeClient;
import app.webview.IdRes;
import app.webview.LayoutRes;
import app.webview.ColorRes;
import app.webview.MainWebViewClient;

import actions.ClickAction;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends AppCompatActivity {

    /**
     * The view fields stay null until onCreate binds them; the uses shown here check for null and
     * throw UninitializedPropertyAccessException.
     */
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;
    public View errorLayout;
    public MaterialButton retryButton;
    public ValueCallback<Uri[]> filePathCallback;

    public final ActivityResultLauncher fileChooserLauncher;

    public MainActivity() {
        // Registration happens during construction, which the Activity Result API requires to come
        // before the activity is started; results go to a FileChooserCallback for this activity.
        this.fileChooserLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new FileChooserCallback(this));
    }

    /**
     * Opens links to other hosts, and phone and mail links, in an external app. Returns true when
     * the URL was handed off, false when the WebView should load it itself.
     */
    public static final boolean handleUrlNavigation(MainActivity activity, String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String normalizedHost;
        if (host != null) {
            // Locale.ROOT keeps the lowercasing independent of the device language, so a
            // mixed-case portal host still matches.
            normalizedHost = host.toLowerCase(Locale.ROOT);
        } else {
            normalizedHost = null;
        }
        // A URL with no host gets an empty string and, unless it is a tel: or mailto: link,
        // returns false, so it loads in the WebView.
        if (normalizedHost == null) {
            normalizedHost = "";
        }
        int length = normalizedHost.length();
        boolean handled = false;
        // The scheme check is case-sensitive on the raw string, so only lowercase tel: and mailto:
        // prefixes count.
        boolean phoneOrMail = url.startsWith("tel:") || url.startsWith("mailto:");
        // The portal host and any of its subdomains stay in the WebView. Every other host is
        // handed to an external app, as are tel: and mailto: links.
        if ((length != 0 && !normalizedHost.equals("portal.example") && !normalizedHost.endsWith(".portal.example"))
                || phoneOrMail) {
            if (!phoneOrMail) {
                // If no app can view the URL, the exception is caught and false is returned, so
                // the WebView loads the URL itself.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    return handled;
                }
            } else {
                // tel: and mailto: links are started without that catch, so an
                // ActivityNotFoundException reaches the caller.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
            handled = true;
        }
        return handled;
    }

    public static final void hideError(MainActivity activity) {
        View view = activity.errorLayout;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorLayout");
            throw null;
        }
        view.setVisibility(View.GONE);
    }

    /**
     * Besides showing the error view, this stops the refresh spinner and hides the progress bar;
     * all three views must already be bound.
     */
    public static final void showError(MainActivity activity) {
        View view = activity.errorLayout;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorLayout");
            throw null;
        }
        view.setVisibility(View.VISIBLE);
        SwipeRefreshLayout swipeRefreshLayout = activity.swipeRefresh;
        if (swipeRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
            throw null;
        }
        swipeRefreshLayout.setRefreshing(false);
        View progressBarView = activity.progressBar;
        if (progressBarView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        progressBarView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutRes.activity_main);

        View webViewView = this.findViewById(IdRes.webView);
        // checkNotNullExpressionValue throws if an id is missing from the layout, so a layout
        // lacking any of these five views fails here.
        Intrinsics.checkNotNullExpressionValue(webViewView, "findViewById(...)");
        this.webView = (WebView) webViewView;

        View swipeRefreshView = this.findViewById(IdRes.swipeRefresh);
        Intrinsics.checkNotNullExpressionValue(swipeRefreshView, "findViewById(...)");
        this.swipeRefresh = (SwipeRefreshLayout) swipeRefreshView;

        View progressBarView = this.findViewById(IdRes.progressBar);
        Intrinsics.checkNotNullExpressionValue(progressBarView, "findViewById(...)");
        this.progressBar = (ProgressBar) progressBarView;

        View errorLayoutView = this.findViewById(IdRes.errorLayout);
        Intrinsics.checkNotNullExpressionValue(errorLayoutView, "findViewById(...)");
        this.errorLayout = errorLayoutView;

        View retryButtonView = this.findViewById(IdRes.retryButton);
        Intrinsics.checkNotNullExpressionValue(retryButtonView, "findViewById(...)");
        this.retryButton = (MaterialButton) retryButtonView;

        // setAcceptCookie applies to the shared CookieManager, while third-party cookies are
        // enabled only for this WebView.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        WebView webView2 = this.webView;
        if (webView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        cookieManager.setAcceptThirdPartyCookies(webView2, true);

        WebView webView3 = this.webView;
        if (webView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        WebSettings settings = webView3.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(false);
        // Pages loaded over HTTPS won't load HTTP subresources, and media may play without a user
        // gesture.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setMediaPlaybackRequiresUserGesture(false);

        String ua = settings.getUserAgentString();
        Intrinsics.checkNotNullExpressionValue(ua, "getUserAgentString(...)");
        // A fixed app token is appended to the existing default user agent, which is kept as is.
        settings.setUserAgentString(ua + " PortalApp/1.0.0");

        WebView webView4 = this.webView;
        if (webView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        webView4.setWebViewClient(new MainWebViewClient(this));

        WebView webView5 = this.webView;
        if (webView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        webView5.setWebChromeClient(new MainChromeClient(this));

        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        if (swipeRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
            throw null;
        }
        swipeRefreshLayout.setColorSchemeResources(ColorRes.primary);

        SwipeRefreshLayout swipeRefreshLayout2 = this.swipeRefresh;
        if (swipeRefreshLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
            throw null;
        }
        // FileChooserCallback also serves as the refresh listener; SwipeRefreshAnimationListener
        // casts the listener back to this type.
        swipeRefreshLayout2.setOnRefreshListener(new FileChooserCallback(this));

        this.getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this));

        MaterialButton materialButton = this.retryButton;
        if (materialButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retryButton");
            throw null;
        }
        materialButton.setOnClickListener(new ClickAction(this));

        // A fresh launch hides the error view and loads the start page. A recreated activity
        // restores the WebView from the bundle instead and leaves the error view's visibility
        // untouched here.
        if (savedInstanceState == null) {
            View view = this.errorLayout;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("errorLayout");
                throw null;
            }
            view.setVisibility(View.GONE);

            WebView webView6 = this.webView;
            if (webView6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
            webView6.loadUrl("https://portal.example/int");
            return;
        }

        WebView webView7 = this.webView;
        if (webView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        webView7.restoreState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        WebView webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        // The WebView is destroyed before the activity's own teardown runs.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        WebView webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        // The WebView pauses before super.onPause and resumes after super.onResume.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        WebView webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        webView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        WebView webView = this.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        // saveState writes the WebView's back/forward history into the same bundle that onCreate
        // later passes to restoreState.
        webView.saveState(outState);
    }
}
