package compat;

import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * Controls the system bars of a window. SplashActivity picks the subclass for the API level.
 */
public abstract class InsetsHelper {
    /**
     * With false the window's content is laid out behind the system bars.
     */
    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }

    public abstract void hideSystemBars();

    /**
     * Hidden bars come back for a moment when the user swipes from an edge.
     */
    public abstract void setTransientBarsBehavior();
}
