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
    /** Refreshing. */
    public boolean c;
    /** Tell the listener when the refresh animation ends. */
    public boolean E;
    public RefreshListener b;
    /** The indicator's top. */
    public int n;
    public final IndicatorView t;
    public final CircularProgressDrawable z_3;
    /** The scale-down animation. */
    public Animation B;
    private final Animation.AnimationListener refreshListener = new SwipeRefreshAnimationListener(this, 0);
    private final int circleSize;
    private final int startTop;
    private final float triggerDistance;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        circleSize = (int) (40 * density);
        startTop = -circleSize;
        n = startTop;
        triggerDistance = 64 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        z_3 = new CircularProgressDrawable(context);
        z_3.setSizeMode(1);
        t = new IndicatorView(context);
        t.setImageDrawable(z_3);
        t.setVisibility(GONE);
        addView(t);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        b = listener;
    }

    public void setColorSchemeResources(int... colorResIds) {
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = getContext().getColor(colorResIds[i]);
        }
        z_3.ring.colors = colors;
        z_3.ring.setColorIndex(0);
    }

    public void setRefreshing(boolean refreshing) {
        setRefreshing(refreshing, false);
    }

    private void setRefreshing(boolean refreshing, boolean notify) {
        if (c == refreshing) {
            return;
        }
        c = refreshing;
        E = notify;
        if (refreshing) {
            moveIndicatorTo((int) (startTop + triggerDistance), refreshListener);
        } else {
            B = new RefreshAnimation(this, 1);
            B.setDuration(150L);
            animateIndicator(B, refreshListener);
        }
    }

    /** Resets the indicator: stopped, hidden, full size and back above the layout. */
    public void l() {
        t.clearAnimation();
        z_3.stop();
        t.setVisibility(GONE);
        t.setScaleX(1f);
        t.setScaleY(1f);
        offsetIndicator(startTop - t.getTop());
    }

    /** The indicator is drawn over the inflated child. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        t.bringToFront();
    }

    private View target() {
        return getChildAt(0) == t ? getChildAt(1) : getChildAt(0);
    }

    /** A pull starts only while the page is scrolled to its top. */
    private boolean canStartPull() {
        return isEnabled() && !c && target().getScrollY() == 0;
    }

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
        t.setVisibility(VISIBLE);
        t.setScaleX(1f);
        t.setScaleY(1f);
        z_3.ring.showArrow = true;
        z_3.ring.strokeInset = fraction;
        z_3.ring.startTrim = 0f;
        z_3.ring.endTrim = 0.8f * fraction;
        z_3.setAlpha((int) (76 + 179 * fraction));
        offsetIndicator(startTop + (int) Math.min(pull, 2 * triggerDistance) - t.getTop());
    }

    private void finishPull(float pull) {
        if (pull > triggerDistance) {
            setRefreshing(true, true);
        } else {
            z_3.ring.startTrim = 0f;
            z_3.ring.endTrim = 0f;
            moveIndicatorTo(startTop, new SwipeRefreshAnimationListener(this, 1));
        }
    }

    private void moveIndicatorTo(final int top, Animation.AnimationListener listener) {
        final int from = t.getTop();
        Animation move = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                offsetIndicator(from + (int) ((top - from) * interpolatedTime) - t.getTop());
            }
        };
        move.setDuration(200L);
        t.setVisibility(VISIBLE);
        animateIndicator(move, listener);
    }

    private void animateIndicator(Animation animation, Animation.AnimationListener listener) {
        t.animationListener = listener;
        t.clearAnimation();
        t.startAnimation(animation);
    }

    private void offsetIndicator(int offset) {
        t.offsetTopAndBottom(offset);
        n = t.getTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        target().measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        int circle = MeasureSpec.makeMeasureSpec(circleSize, MeasureSpec.EXACTLY);
        t.measure(circle, circle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        target().layout(0, 0, width, bottom - top);
        t.layout((width - circleSize) / 2, n, (width + circleSize) / 2, n + circleSize);
    }
}
