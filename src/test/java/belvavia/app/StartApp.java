package belvavia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;



import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command: does the Android launcher's part in Robolectric. Starts the manifest's
 * launcher activity, lets the splash pass, follows the activity it starts and prints what the main
 * screen shows. Not a test: mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Robolectric's main thread keeps the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = start(intent);
        ShadowLooper.idleMainLooper(1800, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println(activity.getClass().getSimpleName() + (activity.isFinishing() ? " finished" : " still open"));
        MainActivity main = (MainActivity) start(next);
        System.out.println("Main screen: " + main.getClass().getSimpleName());
        System.out.println("WebView loads: " + shadowOf(main.webView).getLastLoadedUrl());
        View[] views = {main.swipeRefresh, main.webView, main.progressBar, main.errorLayout, main.retryButton};
        for (View view : views) {
            String name = context.getResources().getResourceEntryName(view.getId());
            System.out.println("  " + name + (view.isShown() ? ": shown" : ": hidden"));
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
