package insets;

import android.view.Window;

import compat.DecorViewWrapper;

/**
 * API 26 to 29: hides the bars through the same system UI flags as API 20.
 */
public final class InsetsControllerApi26 extends InsetsControllerApi20 {
    public InsetsControllerApi26(Window window, DecorViewWrapper decorViewWrapper) {
        super(window, decorViewWrapper);
    }
}
