package actions;

import android.view.View;
import android.webkit.WebView;

import belvavia.app.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The retry button's click listener: hides the error layout and loads the page again.
 */
public final class ClickAction implements View.OnClickListener {
    public final MainActivity activity;

    public ClickAction(MainActivity activity) {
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
