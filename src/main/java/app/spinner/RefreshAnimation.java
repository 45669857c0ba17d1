package app.spinner;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Animation of the refresh layout's indicator that scales it down to nothing.
 */
public final class RefreshAnimation extends Animation {
    public final SwipeRefreshLayout swipeRefreshLayout;

    public RefreshAnimation(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        IndicatorView indicatorView = swipeRefreshLayout.indicatorView;
        indicatorView.setScaleX(1f - interpolatedTime);
        indicatorView.setScaleY(1f - interpolatedTime);
    }
}
