/*
 * WebView client that passes every link navigation to MainActivity.handleUrlNavigation and drives
 * the loading UI. A page start hides any error layout and shows the progress bar, a page finish
 * stops the pull-to-refresh spinner and hides the bar, and a failure of the main document shows
 * the error layout.
 */
package app.webview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import belvavia.app.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainWebViewClient extends WebViewClient {
   public final MainActivity activity;

   public MainWebViewClient(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(request, "request");
      var url = request.getUrl().toString();
      Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
      // Returning true keeps WebView from loading the URL itself; the decision and any handling
      // belong to handleUrlNavigation.
      return MainActivity.handleUrlNavigation(this.activity, url);
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(url, "url");
      return MainActivity.handleUrlNavigation(this.activity, url);
   }

   @Override
   public void onPageStarted(WebView view, String url, Bitmap favicon) {
      // Hides the error layout first, so a reload after a failure clears the earlier error
      // display.
      MainActivity.hideError(this.activity);
      ProgressBar progressBar = this.activity.progressBar;
      if (progressBar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("progressBar");
         throw null;
      } else {
         progressBar.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      SwipeRefreshLayout swipeRefresh = this.activity.swipeRefresh;
      if (swipeRefresh == null) {
         Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
         throw null;
      } else {
         // Ends the refresh indicator whether or not the load came from a swipe.
         swipeRefresh.setRefreshing(false);
         ProgressBar progressBar = this.activity.progressBar;
         if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
         } else {
            progressBar.setVisibility(View.GONE);
         }
      }
   }

   @Override
   public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(request, "request");
      Intrinsics.checkNotNullParameter(error, "error");
      // Only errors of the page itself replace it with the error layout
      if (request.isForMainFrame()) {
         MainActivity.showError(this.activity);
      }
   }
}
