/*
 * Shows a full-screen splash layout with the system bars hidden, then posts a DelayedTask for this
 * activity to the main thread 1800 ms later. The insets controller is chosen by API level, and
 * each of the three variants is driven through the same InsetsHelper calls.
 */
package belvavia.app;

import compat.DecorViewWrapper;
import compat.InsetsHelper;

import tasks.DelayedTask;

import insets.InsetsControllerApi20;
import insets.InsetsControllerApi26;
import insets.InsetsControllerApi30;

import app.webview.LayoutRes;
import app.webview.SplashActivityCompanion;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

@SuppressLint({"CustomSplashScreen"})
public final class SplashActivity extends AppCompatActivity {
    public static final SplashActivityCompanion Companion = new SplashActivityCompanion(null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draw behind the system bars and pick the insets controller for this API level
        InsetsHelper.setDecorFitsSystemWindows(getWindow(), false);
        Window window = getWindow();

        View decorView = window.getDecorView();

        InsetsHelper insetsController;
        DecorViewWrapper decorViewWrapper = new DecorViewWrapper(decorView);

        // Window.getInsetsController exists only from API 30, so only that branch wraps it and
        // also hands it the window; API 26 to 29, and levels below 26, get window-based
        // controllers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            InsetsControllerApi30 controller30 = new InsetsControllerApi30(window.getInsetsController(), decorViewWrapper);
            controller30.window = window;
            insetsController = controller30;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                insetsController = new InsetsControllerApi26(window, decorViewWrapper);
            } else {
                insetsController = new InsetsControllerApi20(window, decorViewWrapper);
            }
        }
        insetsController.hideSystemBars();
        insetsController.setTransientBarsBehavior();

        setContentView(LayoutRes.activity_splash);
        // The delay is in milliseconds, and the Handler is bound to the main looper, so the task
        // runs on the UI thread.
        new Handler(getMainLooper()).postDelayed(new DelayedTask(this), 1800);
    }
}
