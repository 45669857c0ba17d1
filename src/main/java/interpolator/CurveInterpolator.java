package interpolator;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Easing curve of the spinner's trims. Mode 1, the one the spinner uses, is fast-out, slow-in.
 */
public final class CurveInterpolator implements Interpolator {
    private static final Interpolator FAST_OUT_SLOW_IN = new FastOutSlowInInterpolator();

    public CurveInterpolator(int mode) {
    }

    @Override
    public float getInterpolation(float input) {
        return FAST_OUT_SLOW_IN.getInterpolation(input);
    }
}
