package app.incall.ui3;

import android.view.ViewPropertyAnimator;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Fade animation primitives.
 */
public final class FadeAnimations {
    /**
     * Standard Material easing curves, given as cubic Bezier control points.
     */
    public static final PathInterpolator LINEAR_OUT_SLOW_IN = new PathInterpolator(0.0f, 0.0f, 0.2f, 1.0f);
    public static final PathInterpolator FAST_OUT_LINEAR_IN = new PathInterpolator(0.4f, 0.0f, 1.0f, 1.0f);
    public static final PathInterpolator FAST_OUT_SLOW_IN = new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f);

    /**
     * Animates a view from invisible to visible with alpha fade.
     * Automatically sets alpha to 0 before starting animation.
     *
     * @param view The view to fade in
     */
    public static void fadeIn(@Nullable TextView view) {
        if (view == null) return;

        // Always starts from fully transparent, even if an earlier fade stopped part way.
        view.setAlpha(0f);
        final ViewPropertyAnimator animator = view.animate();
        // Stops any running animation on this view first, so a pending fade-out cannot finish
        // after this fade-in.
        animator.cancel();
        animator.setStartDelay(0);
        // withLayer renders the view on a hardware layer only for the duration of the fade.
        animator.alpha(1f)
                .withLayer()
                .setListener(new ShowViewAnimatorListener(view));
        animator.start();
    }
}
