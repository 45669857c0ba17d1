package tasks;

import android.content.Intent;

import belvavia.app.MainActivity;
import belvavia.app.SplashActivity;

/**
 * Runs after the splash delay: opens the main screen and closes the splash.
 */
public final class DelayedTask implements Runnable {
    public final SplashActivity activity;

    public DelayedTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
