/*
 * Stands in for the library's pull-to-refresh ViewGroup, using the app's own spinner classes
 * rather than the library's internal ones.
 */
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import app.spinner.CircularProgressDrawable;
import app.spinner.IndicatorView;
import app.spinner.RefreshAnimation;
import app.spinner.RefreshListener;
import app.spinner.SwipeRefreshAnimationListener;

/**
 * Replacement under stubs/ for the pull-to-refresh layout, with the members the app uses (the
 * served one has other names). It holds one scrolling child. Pulling down while the child is at
 * its top moves in an IndicatorView with the app's CircularProgressDrawable; released past the
 * trigger distance, the layout refreshes and SwipeRefreshAnimationListener (mode 0) is told when
 * the indicator arrives.
 */
public class SwipeRefreshLayout extends ViewGroup {
    private static final float DRAG_RATE = 0.5f;
    public boolean refreshing;
    /** Tell the listener when the refresh animation ends. */
    public boolean notifyListener;
    public RefreshListener onRefreshListener;
    public int indicatorTop;
    public final IndicatorView indicatorView;
    public final CircularProgressDrawable progressDrawable;
    public Animation scaleDownAnimation;
    private final Animation.AnimationListener refreshAnimationListener = new SwipeRefreshAnimationListener(this, 0);
    private final int circleSize;
    private final int startTop;
    private final float triggerDistance;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    /**
     * Only the (Context, AttributeSet) constructor exists here; the library also has a
     * Context-only one.
     */
    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        circleSize = (int) (40 * density);
        startTop = -circleSize;
        indicatorTop = startTop;
        triggerDistance = 64 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        progressDrawable = new CircularProgressDrawable(context);
        progressDrawable.setSizeMode(1);
        indicatorView = new IndicatorView(context);
        indicatorView.setImageDrawable(progressDrawable);
        indicatorView.setVisibility(GONE);
        addView(indicatorView);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setColorSchemeResources(int... colorResIds) {
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = getContext().getColor(colorResIds[i]);
        }
        progressDrawable.ring.colors = colors;
        progressDrawable.ring.setColorIndex(0);
    }

    public void setRefreshing(boolean refreshing) {
        // For a programmatic start, the library jumps the spinner to its resting spot and scales
        // it up; here it slides there from its current top.
        setRefreshing(refreshing, false);
    }

    private void setRefreshing(boolean refreshing, boolean notify) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        notifyListener = notify;
        if (refreshing) {
            moveIndicatorTo((int) (startTop + triggerDistance), refreshAnimationListener);
        } else {
            scaleDownAnimation = new RefreshAnimation(this);
            scaleDownAnimation.setDuration(150L);
            animateIndicator(scaleDownAnimation, refreshAnimationListener);
        }
    }

    /** Resets the indicator: stopped, hidden, full size and back above the layout. */
    public void reset() {
        indicatorView.clearAnimation();
        progressDrawable.stop();
        indicatorView.setVisibility(GONE);
        indicatorView.setScaleX(1f);
        indicatorView.setScaleY(1f);
        offsetIndicator(startTop - indicatorView.getTop());
    }

    /** The indicator is drawn over the inflated child. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        indicatorView.bringToFront();
    }

    private View target() {
        return getChildAt(0) == indicatorView ? getChildAt(1) : getChildAt(0);
    }

    /** A pull starts only while the page is scrolled to its top. */
    private boolean canStartPull() {
        // Checks only the child's scrollY, whereas the library asks canChildScrollUp(), which uses
        // canScrollVertically(-1) or a set callback.
        return isEnabled() && !refreshing && target().getScrollY() == 0;
    }

    /**
     * No nested-scrolling callbacks are overridden here, so pulls come only from intercepted
     * touches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canStartPull() && track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canStartPull()) {
            return false;
        }
        track(ev);
        float pull = (ev.getY() - downY) * DRAG_RATE;
        int action = ev.getActionMasked();
        if (dragging && action == MotionEvent.ACTION_MOVE) {
            showPull(pull);
        } else if (dragging && action == MotionEvent.ACTION_UP) {
            dragging = false;
            finishPull(pull);
        }
        return true;
    }

    /** Follows the gesture and returns whether it has become a pull. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging |= ev.getY() - downY > touchSlop;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    private void showPull(float pull) {
        float fraction = Math.min(1f, pull / triggerDistance);
        indicatorView.setVisibility(VISIBLE);
        indicatorView.setScaleX(1f);
        indicatorView.setScaleY(1f);
        progressDrawable.ring.showArrow = true;
        progressDrawable.ring.arrowScale = fraction;
        progressDrawable.ring.startTrim = 0f;
        progressDrawable.ring.endTrim = 0.8f * fraction;
        progressDrawable.setAlpha((int) (76 + 179 * fraction));
        offsetIndicator(startTop + (int) Math.min(pull, 2 * triggerDistance) - indicatorView.getTop());
    }

    private void finishPull(float pull) {
        if (pull > triggerDistance) {
            setRefreshing(true, true);
        } else {
            progressDrawable.ring.startTrim = 0f;
            progressDrawable.ring.endTrim = 0f;
            moveIndicatorTo(startTop, new SwipeRefreshAnimationListener(this, 1));
        }
    }

    private void moveIndicatorTo(final int top, Animation.AnimationListener listener) {
        final int from = indicatorView.getTop();
        Animation move = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                offsetIndicator(from + (int) ((top - from) * interpolatedTime) - indicatorView.getTop());
            }
        };
        move.setDuration(200L);
        indicatorView.setVisibility(VISIBLE);
        animateIndicator(move, listener);
    }

    private void animateIndicator(Animation animation, Animation.AnimationListener listener) {
        indicatorView.animationListener = listener;
        indicatorView.clearAnimation();
        indicatorView.startAnimation(animation);
    }

    private void offsetIndicator(int offset) {
        indicatorView.offsetTopAndBottom(offset);
        indicatorTop = indicatorView.getTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Padding is ignored here; the library subtracts it when measuring and placing the child.
        target().measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        int circle = MeasureSpec.makeMeasureSpec(circleSize, MeasureSpec.EXACTLY);
        indicatorView.measure(circle, circle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        target().layout(0, 0, width, bottom - top);
        indicatorView.layout((width - circleSize) / 2, indicatorTop, (width + circleSize) / 2, indicatorTop + circleSize);
    }
}
