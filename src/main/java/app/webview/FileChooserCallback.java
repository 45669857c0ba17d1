/*
 * Delivers the result of the file chooser activity to the WebView callback that MainChromeClient
 * stored on the activity, converting the result code and intent into URIs.
 */
package app.webview;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.consumer.ValueConsumer;

import belvavia.app.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FileChooserCallback implements ActivityResultCallback<ActivityResult>, ValueConsumer {
   public final MainActivity activity;

   public FileChooserCallback(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onActivityResult(ActivityResult result) {
      Intrinsics.checkNotNullParameter(result, "result");
      ValueCallback callback = activity.filePathCallback;
      if (callback != null) {
         // Cleared before delivery so each pending callback gets exactly one value; a result with
         // no pending callback is ignored.
         activity.filePathCallback = null;
         callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.getResultCode(), result.getData()));
      }

   }
}
