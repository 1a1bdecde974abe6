/*
 * Feeds each value of a settle ValueAnimator into DragTouchListener.setOffset, so an animated
 * settle updates the sheet the same way a finger drag does.
 */
package app.dialer.ui;

import android.animation.ValueAnimator;

public final class DragUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final DragTouchListener dragger;

   public DragUpdateListener(DragTouchListener dragger) {
      this.dragger = dragger;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      // The animator was built with ofFloat, so each value is a Float.
      float value = (float)Float.class.cast(animator.getAnimatedValue());
      this.dragger.setOffset(value);
   }
}
