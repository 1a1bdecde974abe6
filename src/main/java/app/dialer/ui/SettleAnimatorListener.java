/*
 * Finishes a drag gesture when its settle animation ends: it clears the dragger's animator
 * reference and, unless the animation was cancelled, calls settle.
 */
package app.dialer.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SettleAnimatorListener extends AnimatorListenerAdapter {
   public boolean cancelled;
   public final DragTouchListener dragger;

   public SettleAnimatorListener(DragTouchListener dragger) {
      this.dragger = dragger;
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
      // The platform calls onAnimationEnd after a cancel, so a settle interrupted by a new touch
      // does not run settle.
      this.cancelled = true;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      DragTouchListener listener = this.dragger;
      listener.animator = null;
      if (!this.cancelled) {
         listener.settle();
      }

   }
}
