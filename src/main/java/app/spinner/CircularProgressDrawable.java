/*
 * Draws an animated indeterminate spinner: a colored arc over a background circle, with an
 * optional arrowhead, inside the drawable's bounds. The drawable owns one Ring that holds the
 * arc's trims, rotation, colors, paints and sizes. It also owns an endlessly repeating 0-to-1
 * ValueAnimator, and both of the animator's listeners receive this drawable and that ring.
 * applyAnimation turns animator progress into new trim and rotation values on the ring and into a
 * rotation for the whole drawable, and draw reads those values back when painting. start snapshots
 * the ring's current values as the starting point of a run, and stop cancels the animator and
 * zeroes that state.
 */
package app.spinner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.util.Objects;

public final class CircularProgressDrawable extends Drawable implements Animatable {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final FastOutSlowInInterpolator TRIM_PATH_INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * With a single entry, the next-color lookup in applyColor wraps to that same entry, so the
     * last-quarter blend runs from black to black.
     */
    public static final int[] SPINNER_COLORS = {Color.BLACK};

    public final Resources resources;
    public final Ring ring;
    public final ValueAnimator animator;
    /**
     * Degrees the whole canvas is turned about the bounds' center in draw; the normal branch of
     * applyAnimation sets it and stop zeroes it.
     */
    public float rotation;
    /**
     * Added to progress before scaling by 216, so each whole count shifts the drawable rotation by
     * 216 degrees.
     */
    public float rotationCount;
    /**
     * Selects the restart branch of applyAnimation; start sets it when the arc still has length.
     */
    public boolean restarting;

    /**
     * Gives the ring a 2.5-pixel stroke on both the field and the arc paint, with no density
     * scaling; setSizeMode later replaces it with density-scaled values.
     */
    public CircularProgressDrawable(Context context) {
        Objects.requireNonNull(context);
        resources = context.getResources();
        ring = new Ring();
        ring.colors = SPINNER_COLORS;
        ring.setColorIndex(0);
        ring.strokeWidth = 2.5f;
        ring.arcPaint.setStrokeWidth(2.5f);
        invalidateSelf();

        // Progress runs from 0 to 1 linearly and restarts without end, so it drops back to 0 after
        // each cycle; start sets the duration for each run.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new SpinnerUpdateListener(this, ring));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(LINEAR_INTERPOLATOR);
        animator.addListener(new SpinnerEndListener(this, ring));
        this.animator = animator;
    }

    /**
     * Writes ring.currentColor from progress: the current palette color up to 0.75, then a
     * per-channel linear blend toward the next palette entry. For example, progress 0.875 gives
     * interpolatedProgress 0.5, so an alpha channel going from 0 to 255 becomes 127 because the
     * int cast truncates.
     */
    public static void applyColor(float progress, Ring ring) {
        int currentColor;
        // During the last quarter of a cycle, blend each ARGB channel towards the next color
        if (progress > 0.75f) {
            float interpolatedProgress = (progress - 0.75f) / (1f - 0.75f);
            int startColor = ring.colors[ring.colorIndex];
            int endColor = ring.colors[(ring.colorIndex + 1) % ring.colors.length];
            // In Java + binds tighter than << and << tighter than |, so each channel's sum is
            // formed before it is shifted into place and ORed with the others.
            currentColor = (startColor >> 24 & 0xFF) + (int) (interpolatedProgress * ((endColor >> 24 & 0xFF) - (startColor >> 24 & 0xFF))) << 24
                    | (startColor >> 16 & 0xFF) + (int) (interpolatedProgress * ((endColor >> 16 & 0xFF) - (startColor >> 16 & 0xFF))) << 16
                    | (startColor >> 8 & 0xFF) + (int) (interpolatedProgress * ((endColor >> 8 & 0xFF) - (startColor >> 8 & 0xFF))) << 8
                    | (startColor & 0xFF) + (int) (interpolatedProgress * ((endColor & 0xFF) - (startColor & 0xFF)));
        } else {
            currentColor = ring.colors[ring.colorIndex];
        }
        ring.currentColor = currentColor;
    }

    /**
     * Expects progress in 0..1. lastFrame lets a progress of exactly 1 through the normal branch,
     * which otherwise skips that frame. Neither branch invalidates, so redrawing is left to the
     * caller.
     */
    public final void applyAnimation(float progress, Ring ring, boolean lastFrame) {
        if (restarting) {
            // Shrink the arc from its starting values and rotate on to the next full turn
            applyColor(progress, ring);
            float startRotation = ring.startingRotation;
            float currentStartTrim = ring.startingStartTrim;
            float endTrim = ring.startingEndTrim;
            // The next whole value above startRotation / 0.8. For example, startRotation 0.5 gives
            // floor(0.625) + 1 = 1, so over the run ring.rotation moves from 0.5 to 1 while
            // startTrim closes to 0.01 short of endTrim.
            float nextRotationStart = (float) (Math.floor(startRotation / 0.8f) + 1);
            ring.startTrim = currentStartTrim + (endTrim - 0.01f - currentStartTrim) * progress;
            ring.endTrim = endTrim;
            ring.rotation = startRotation + (nextRotationStart - startRotation) * progress;
        } else if (progress != 1f || lastFrame) {
            float currentStartingRotation = ring.startingRotation;
            float currentStartTrim;
            float currentEndTrim;
            float interpolatedProgress;
            // First half grows the arc's end, second half pulls its start after it
            if (progress < 0.5f) {
                currentStartTrim = ring.startingStartTrim;
                interpolatedProgress = TRIM_PATH_INTERPOLATOR.getInterpolation(progress / 0.5f);
                // At progress 0 the arc spans 0.01 of a turn; at 0.5 the interpolator reaches 1
                // and the span is 0.8 turns.
                currentEndTrim = currentStartTrim + (0.79f * interpolatedProgress + 0.01f);
            } else {
                currentEndTrim = ring.startingStartTrim + 0.79f;
                // endTrim stays fixed while startTrim catches up. At progress 0.5 the span is
                // still 0.8 turns, and at 1 it is back to 0.01, with startTrim at
                // startingStartTrim + 0.78.
                currentStartTrim = currentEndTrim - (0.79f * (1f - TRIM_PATH_INTERPOLATOR.getInterpolation((progress - 0.5f) / 0.5f)) + 0.01f);
            }
            // The ring advances about 0.21 of a turn over each full cycle.
            float nextRotation = currentStartingRotation + 0.20999998f * progress;
            // The whole drawable turns 216° per cycle, offset by rotationCount. For example,
            // progress 0.5 with rotationCount 0 gives 108°.
            float drawableRotation = 216f * (progress + rotationCount);
            ring.startTrim = currentStartTrim;
            ring.endTrim = currentEndTrim;
            ring.rotation = nextRotation;
            rotation = drawableRotation;
        }
    }

    /**
     * Multiplies each size by the display density; for example, density 2 with a stroke of 2.5
     * gives a 5-pixel stroke. Arrow sizes are truncated to ints. This also resets the color index,
     * but it does not invalidate.
     */
    public final void setStrokeAndSize(float centerRadius, float strokeWidth, float arrowWidth, float arrowHeight) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.density;
        float scaledStrokeWidth = strokeWidth * density;
        ring.strokeWidth = scaledStrokeWidth;
        ring.arcPaint.setStrokeWidth(scaledStrokeWidth);
        ring.centerRadius = centerRadius * density;
        ring.setColorIndex(0);
        ring.arrowWidth = (int) (arrowWidth * density);
        ring.arrowHeight = (int) (arrowHeight * density);
    }

    /**
     * 0 picks the larger preset and any other value picks the smaller one; the invalidate makes
     * the new sizes appear.
     */
    public final void setSizeMode(int size) {
        float strokeWidth;
        float centerRadius;
        float arrowWidth;
        float arrowHeight;
        if (size == 0) {
            strokeWidth = 3f;
            centerRadius = 11f;
            arrowWidth = 12f;
            arrowHeight = 6f;
        } else {
            strokeWidth = 2.5f;
            centerRadius = 7.5f;
            arrowWidth = 10f;
            arrowHeight = 5f;
        }
        setStrokeAndSize(centerRadius, strokeWidth, arrowWidth, arrowHeight);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        RectF ringBounds = ring.tempBounds;
        // Radius to the stroke's center line; with centerRadius 15 and stroke 5 it is 17.5 pixels.
        float arcRadius = ring.strokeWidth / 2f + ring.centerRadius;
        // Without a positive centerRadius, the ring fills the smaller side of the bounds, leaving
        // room for half the scaled arrow width or half the stroke, whichever is larger.
        if (ring.centerRadius <= 0f) {
            arcRadius = Math.min(bounds.width(), bounds.height()) / 2f - Math.max((ring.arrowWidth * ring.arrowScale) / 2f, ring.strokeWidth / 2f);
        }
        ringBounds.set(bounds.centerX() - arcRadius, bounds.centerY() - arcRadius, bounds.centerX() + arcRadius, bounds.centerY() + arcRadius);
        // Trims and ring rotation are in turns, and 360 converts them to degrees. For example,
        // startTrim 0.1, endTrim 0.5 and rotation 0 give startAngle 36 and sweepAngle 144.
        float startAngle = 360f * (ring.startTrim + ring.rotation);
        float sweepAngle = 360f * (ring.endTrim + ring.rotation) - startAngle;
        Paint arcPaint = ring.arcPaint;
        arcPaint.setColor(ring.currentColor);
        arcPaint.setAlpha(ring.alpha);
        float insetRadius = ring.strokeWidth / 2f;
        // The background circle is drawn half a stroke inside the arc's center line, then the rect
        // is grown back so the arc uses the full radius.
        ringBounds.inset(insetRadius, insetRadius);
        canvas.drawCircle(ringBounds.centerX(), ringBounds.centerY(), ringBounds.width() / 2f, ring.backgroundPaint);
        ringBounds.inset(-insetRadius, -insetRadius);
        canvas.drawArc(ringBounds, startAngle, sweepAngle, false, arcPaint);
        if (ring.showArrow) {
            Path arrowPath = ring.path;
            // The path is created once and reused. EVEN_ODD is set only on creation because
            // Path.reset keeps the fill type.
            if (arrowPath == null) {
                arrowPath = ring.path = new Path();
                ring.path.setFillType(Path.FillType.EVEN_ODD);
            } else {
                arrowPath.reset();
            }
            float radius = Math.min(ringBounds.width(), ringBounds.height()) / 2f;
            float halfArrowWidth = (ring.arrowWidth * ring.arrowScale) / 2f;
            // The triangle is built at the ring's angle-0 point: centered on its right edge,
            // shifted down half a stroke, with its tip pointing down. The canvas is then rotated
            // to the arc's end angle, so the arrowhead sits at the end of the arc.
            ring.path.moveTo(0f, 0f);
            ring.path.lineTo(ring.arrowWidth * ring.arrowScale, 0f);
            ring.path.lineTo((ring.arrowWidth * ring.arrowScale) / 2f, ring.arrowHeight * ring.arrowScale);
            ring.path.offset(ringBounds.centerX() + radius - halfArrowWidth, ringBounds.centerY() + (ring.strokeWidth / 2f));
            ring.path.close();
            Paint arrowPaint = ring.arrowPaint;
            arrowPaint.setColor(ring.currentColor);
            arrowPaint.setAlpha(ring.alpha);
            canvas.save();
            canvas.rotate(startAngle + sweepAngle, ringBounds.centerX(), ringBounds.centerY());
            canvas.drawPath(ring.path, arrowPaint);
            canvas.restore();
        }
        // Undoes the whole-drawable rotation from the first save.
        canvas.restore();
    }

    @Override
    public int getAlpha() {
        return ring.alpha;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        // Stored on the ring and applied to both paints at each draw, after the color is set, so
        // it overrides the color's own alpha.
        ring.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.arcPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public void start() {
        // Cancelling first lets start be called mid-run. The snapshot must come before the branch
        // because the restart branch of applyAnimation reads these starting values.
        animator.cancel();
        ring.startingStartTrim = ring.startTrim;
        ring.startingEndTrim = ring.endTrim;
        ring.startingRotation = ring.rotation;
        // An arc with length left is shrunk over a 666 ms restart run; an empty arc resets the
        // ring to zero and runs a full 1332 ms cycle.
        if (ring.endTrim != ring.startTrim) {
            restarting = true;
            animator.setDuration(666L);
            animator.start();
        } else {
            ring.setColorIndex(0);
            ring.startingStartTrim = 0f;
            ring.startingEndTrim = 0f;
            ring.startingRotation = 0f;
            ring.startTrim = 0f;
            ring.endTrim = 0f;
            ring.rotation = 0f;
            animator.setDuration(1332L);
            animator.start();
        }
    }

    @Override
    public void stop() {
        // Clears the same ring state as a fresh start, and also zeroes the drawable rotation,
        // hides the arrow and redraws.
        animator.cancel();
        rotation = 0f;
        if (ring.showArrow) {
            ring.showArrow = false;
        }
        ring.setColorIndex(0);
        ring.startingStartTrim = 0f;
        ring.startingEndTrim = 0f;
        ring.startingRotation = 0f;
        ring.startTrim = 0f;
        ring.endTrim = 0f;
        ring.rotation = 0f;
        invalidateSelf();
    }
}
