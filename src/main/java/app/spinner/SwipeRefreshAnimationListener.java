/*
 * Reacts to the end of the refresh indicator's animations, with the behavior chosen by the mode
 * given at construction. In mode 0 it either resets the layout or, while refreshing, shows and
 * starts the progress spinner. It then reloads the main activity's WebView if the layout should
 * notify its listener, and records the indicator's top. Any other mode starts a new 150 ms
 * RefreshAnimation on the indicator view and stores it as the layout's scaleDownAnimation.
 */
package app.spinner;

import android.view.animation.Animation;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.webview.FileChooserCallback;

import belvavia.app.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeRefreshAnimationListener implements Animation.AnimationListener {

    /**
     * 0 selects the finish-refresh path in onAnimationEnd; every other value selects the
     * RefreshAnimation path.
     */
    public final int mode;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public SwipeRefreshAnimationListener(SwipeRefreshLayout swipeRefreshLayout, int mode) {
        this.mode = mode;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        // Mode 0 finishes the refresh animation; any other mode starts the scale-down animation
        switch (this.mode) {
            case 0:
                // When refreshing is false, only reset() runs, and the spinner is neither shown nor
                // started.
                if (!swipeRefreshLayout.refreshing) {
                    swipeRefreshLayout.reset();
                    return;
                }
                swipeRefreshLayout.progressDrawable.setAlpha(255);
                swipeRefreshLayout.progressDrawable.start();
                RefreshListener refreshListener;
                if (swipeRefreshLayout.notifyListener && (refreshListener = swipeRefreshLayout.onRefreshListener) != null) {
                    // The refresh listener must be a FileChooserCallback, or this cast throws
                    // ClassCastException; MainActivity registers one.
                    FileChooserCallback fileChooserCallback = (FileChooserCallback) refreshListener;
                    MainActivity mainActivity = fileChooserCallback.activity;
                    WebView webView = mainActivity.webView;
                    // If the activity's webView is unset, this throws
                    // UninitializedPropertyAccessException rather than skipping the reload.
                    if (webView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    webView.reload();
                }
                swipeRefreshLayout.indicatorTop = swipeRefreshLayout.indicatorView.getTop();
                return;
            default:
                RefreshAnimation scaleDownAnimation = new RefreshAnimation(swipeRefreshLayout);
                swipeRefreshLayout.scaleDownAnimation = scaleDownAnimation;
                scaleDownAnimation.setDuration(150L);
                IndicatorView indicatorView = swipeRefreshLayout.indicatorView;
                // The old listener is detached and any running animation is cleared before the new
                // one starts on the same view.
                indicatorView.animationListener = null;
                indicatorView.clearAnimation();
                swipeRefreshLayout.indicatorView.startAnimation(swipeRefreshLayout.scaleDownAnimation);
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
