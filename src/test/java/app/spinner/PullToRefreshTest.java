package app.spinner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import belvavia.app.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final SwipeRefreshLayout layout = activity.swipeRefresh;

    /** Drags the page down by distance px and lets go. */
    private void pull(float distance) {
        long downTime = SystemClock.uptimeMillis();
        for (int step = 0; step <= 11; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(downTime, downTime, action, 100, 10 + distance * Math.min(step, 10) / 10, 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void pullReloadsOnceAndFinishedPageEndsSpinner() {
        pull(300);
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        assertTrue(layout.refreshing);
        assertEquals(View.VISIBLE, layout.indicatorView.getVisibility());
        assertEquals(layout.indicatorView.getTop(), layout.indicatorTop);
        assertEquals(255, layout.progressDrawable.getAlpha());
        assertEquals(activity.getColor(app.webview.ColorRes.primary), layout.progressDrawable.ring.currentColor);

        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, "https://portal.example/int");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(layout.refreshing);
        assertEquals(View.GONE, layout.indicatorView.getVisibility());
        assertEquals(1f, layout.indicatorView.getScaleX(), 0f);
        assertTrue(layout.indicatorTop < 0);
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
    }

    @Test
    public void shortPullAndPullOnScrolledPageDoNotReload() {
        pull(40);
        assertFalse(layout.refreshing);
        assertEquals(0f, layout.indicatorView.getScaleX(), 0f);
        assertTrue(layout.indicatorTop < 0);

        activity.webView.scrollTo(0, 500);
        pull(300);
        assertFalse(layout.refreshing);
        assertEquals(0, shadowOf(activity.webView).getReloadInvocations());
    }

    @Test
    public void spinnerBlendsColorsPastThreeQuartersAndRestartPassEndsInNormalCycle() {
        CircularProgressDrawable spinner = layout.progressDrawable;
        Ring ring = spinner.ring;
        ring.colors = new int[] {0xFF000000, 0xFFFFFFFF};
        ring.setColorIndex(0);
        CircularProgressDrawable.applyColor(0.75f, ring);
        assertEquals(0xFF000000, ring.currentColor);
        CircularProgressDrawable.applyColor(0.875f, ring);
        assertEquals(0xFF7F7F7F, ring.currentColor);

        ring.endTrim = 0.5f;
        ring.showArrow = true;
        spinner.start();
        assertTrue(spinner.restarting);
        assertEquals(666L, spinner.animator.getDuration());
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertFalse(spinner.restarting);
        assertFalse(ring.showArrow);
        assertEquals(1332L, spinner.animator.getDuration());
        spinner.stop();
        assertEquals(0f, ring.endTrim, 0f);
    }
}
