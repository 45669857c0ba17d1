/*
 * Chrome client for the activity's WebView that mirrors load progress on the activity's progress
 * bar and serves file-upload requests from pages. onShowFileChooser stores the page's callback on
 * the activity and launches a chooser; FileChooserCallback later delivers the picked files to that
 * callback and clears it.
 */
package app.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import belvavia.app.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainChromeClient extends WebChromeClient {
   public final MainActivity activity;

   public MainChromeClient(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onProgressChanged(WebView view, int newProgress) {
      ProgressBar progressBar = this.activity.progressBar;
      if (progressBar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("progressBar");
         throw null;
      } else {
         progressBar.setProgress(newProgress);
         progressBar = this.activity.progressBar;
         if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
         } else {
            int visibility;
            // The bar is shown only while a load is under way: 42 shows it, while 0 and 100 hide
            // it.
            if (1 <= newProgress && newProgress < 100) {
               visibility = View.VISIBLE;
            } else {
               visibility = View.GONE;
            }

            progressBar.setVisibility(visibility);
         }
      }
   }

   @Override
   public boolean onShowFileChooser(
           WebView view,
           ValueCallback<Uri[]> filePathCallback,
           FileChooserParams fileChooserParams
   ) {
      // A pending chooser is cancelled before a new one is opened
      ValueCallback previousCallback = this.activity.filePathCallback;
      if (previousCallback != null) {
         previousCallback.onReceiveValue(null);
      }

      // Stored before launching so the result handler can find it when the chooser returns.
      this.activity.filePathCallback = filePathCallback;
      Intent createdIntent;
      if (fileChooserParams != null) {
         createdIntent = fileChooserParams.createIntent();
      } else {
         createdIntent = null;
      }

      Intent intent;
      // Falls back to any openable file of any MIME type when no params are given or they yield no
      // intent.
      if (createdIntent == null) {
         intent = new Intent(Intent.ACTION_GET_CONTENT);
         intent.addCategory(Intent.CATEGORY_OPENABLE);
         intent.setType("*/*");
      } else {
         intent = createdIntent;
      }

      boolean launched;
      try {
         this.activity.fileChooserLauncher.launch(intent);
         launched = true;
      } catch (ActivityNotFoundException e) {
         // Returning false reports that the callback will not be invoked, so the stored reference
         // is dropped as well.
         this.activity.filePathCallback = null;
         Toast.makeText(
            this.activity, "No file picker available", Toast.LENGTH_SHORT).show();
         launched = false;
      }

      return launched;
   }
}
