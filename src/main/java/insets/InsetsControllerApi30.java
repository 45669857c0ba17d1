package insets;

import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import compat.DecorViewWrapper;
import compat.InsetsHelper;

/**
 * API 30 and later: acts through the platform's WindowInsetsController.
 */
public final class InsetsControllerApi30 extends InsetsHelper {
    public final WindowInsetsController controller;
    public Window window;

    public InsetsControllerApi30(WindowInsetsController controller, DecorViewWrapper decorViewWrapper) {
        this.controller = controller;
    }

    @Override
    public void hideSystemBars() {
        controller.hide(WindowInsets.Type.systemBars());
    }

    @Override
    public void setTransientBarsBehavior() {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
