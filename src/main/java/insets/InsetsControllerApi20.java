package insets;

import android.view.View;
import android.view.Window;

import compat.DecorViewWrapper;
import compat.InsetsHelper;

/**
 * Before API 30: acts through the decor view's system UI flags.
 */
@SuppressWarnings("deprecation")
public class InsetsControllerApi20 extends InsetsHelper {
    public final View decorView;

    public InsetsControllerApi20(Window window, DecorViewWrapper decorViewWrapper) {
        this.decorView = decorViewWrapper.view;
    }

    @Override
    public void hideSystemBars() {
        setFlags(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, 0);
    }

    @Override
    public void setTransientBarsBehavior() {
        setFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    private void setFlags(int set, int clear) {
        decorView.setSystemUiVisibility((decorView.getSystemUiVisibility() | set) & ~clear);
    }
}
