/*
 * Handles back presses by stepping the activity's WebView back through its history; once no
 * history remains, it disables itself and re-dispatches the press so the next handler or the
 * default behavior runs.
 */
package app.webview;

import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import belvavia.app.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressCallback extends OnBackPressedCallback {
   public final MainActivity activity;

   public BackPressCallback(MainActivity activity) {
      // Starts enabled, so it intercepts back presses as soon as it is registered.
      super(true);
      this.activity = activity;
   }

   @Override
   public void handleOnBackPressed() {
      WebView webView = this.activity.webView;
      if (webView == null) {
         // A null webView means the activity has not set it yet; this throws rather than
         // returning.
         Intrinsics.throwUninitializedPropertyAccessException("webView");
         throw null;
      } else {
         if (webView.canGoBack()) {
            webView = this.activity.webView;
            if (webView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("webView");
               throw null;
            }

            webView.goBack();
         } else {
            // Nothing left to go back to in the page: let the activity handle it
            this.setEnabled(false);
            this.activity.getOnBackPressedDispatcher().onBackPressed();
         }

      }
   }
}
