package actions;

import android.view.View;
import android.webkit.WebView;

import belvavia.app.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener of MainActivity. Mode 3, the retry button's, hides the error layout and loads
 * the page again.
 */
public final class ClickAction implements View.OnClickListener {
    public final MainActivity activity;

    public ClickAction(int mode, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.hideError(activity);
        WebView webView = activity.webView;
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
        webView.reload();
    }
}
