package app.webview;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import app.consumer.ValueConsumer;
import app.result.ResultCallback;
import app.result.ResultData;

import belvavia.app.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the file chooser's activity result and hands the parsed URIs to the callback WebView is
 * waiting on.
 */
public final class FileChooserCallback implements ResultCallback, ValueConsumer {
   public final MainActivity activity;

   public FileChooserCallback(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onActivityResult(Object o) {
      ResultData aResult = (ResultData) o;
      MainActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(aResult, "result");
      ValueCallback callback = activity.filePathCallback;
      if (callback != null) {
         // The field is cleared before delivery so the same callback is never answered twice.
         activity.filePathCallback = (ValueCallback)null;
         // parseResult yields null for a cancelled or failed pick, which the page sees as no file
         // chosen.
         callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(aResult.resultCode, aResult.data));
      }

   }
}
