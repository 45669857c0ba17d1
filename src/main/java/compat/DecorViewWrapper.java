package compat;

import android.view.View;

/**
 * Holds a window's decor view for the insets controllers.
 */
public final class DecorViewWrapper {
    public final View view;

    public DecorViewWrapper(View view) {
        this.view = view;
    }
}
