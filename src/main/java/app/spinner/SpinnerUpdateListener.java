package app.spinner;

import android.animation.ValueAnimator;

/**
 * Each frame of the spinner's animator sets the arc's color, trims and rotation and redraws.
 */
public final class SpinnerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressDrawable drawable;
    public final Ring ring;

    public SpinnerUpdateListener(CircularProgressDrawable drawable, Ring ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        CircularProgressDrawable.applyColor(progress, ring);
        drawable.applyAnimation(progress, ring, false);
        drawable.invalidateSelf();
    }
}
