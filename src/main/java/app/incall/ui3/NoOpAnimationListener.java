/*
 * Animation listener that does nothing. Only onAnimationEnd is not final, so a subclass can react
 * to the end alone.
 */
package app.incall.ui3;

import android.view.animation.Animation;

public class NoOpAnimationListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationStart(final Animation animation) {

    }

    @Override
    public void onAnimationEnd(final Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {

    }
}
