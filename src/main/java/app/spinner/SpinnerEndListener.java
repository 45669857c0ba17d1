package app.spinner;

import android.animation.Animator;

/**
 * Ends each cycle of the spinner's animator: the arc's values become the next cycle's starting
 * values and the next color comes in. A restart pass ends by starting the normal cycle.
 */
public final class SpinnerEndListener implements Animator.AnimatorListener {
    public final CircularProgressDrawable drawable;
    public final Ring ring;

    public SpinnerEndListener(CircularProgressDrawable drawable, Ring ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        drawable.rotationCount = 0f;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        drawable.applyAnimation(1f, ring, true);
        ring.startingStartTrim = ring.startTrim;
        ring.startingEndTrim = ring.endTrim;
        ring.startingRotation = ring.rotation;
        ring.setColorIndex((ring.colorIndex + 1) % ring.colors.length);
        if (drawable.restarting) {
            drawable.restarting = false;
            animation.cancel();
            animation.setDuration(1332L);
            animation.start();
            ring.showArrow = false;
        } else {
            // Counts the finished turn, which offsets the drawable's rotation.
            drawable.rotationCount += 1f;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
