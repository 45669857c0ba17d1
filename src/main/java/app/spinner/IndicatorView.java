package app.spinner;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * The circle that holds the refresh spinner. Its animations report their start and end to
 * animationListener, read when each event comes.
 */
public final class IndicatorView extends ImageView implements Animation.AnimationListener {
    public Animation.AnimationListener animationListener;

    public IndicatorView(Context context) {
        super(context);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(0xFFFAFAFA);
        setBackground(circle);
    }

    @Override
    public void startAnimation(Animation animation) {
        animation.setAnimationListener(this);
        super.startAnimation(animation);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (animationListener != null) {
            animationListener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animationListener != null) {
            animationListener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
