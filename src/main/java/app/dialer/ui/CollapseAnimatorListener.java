/*
 * Listens to a RecorderFragment's settle animator. When the animation ends without being
 * cancelled, it moves the sheet from state 5 to state 2, and in every case it clears the
 * fragment's settleAnimator reference.
 */
package app.dialer.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CollapseAnimatorListener extends AnimatorListenerAdapter {
   public boolean cancelled;
   public final RecorderFragment sheet;

   public CollapseAnimatorListener(RecorderFragment sheet) {
      this.sheet = sheet;
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
      super.onAnimationCancel(animator);
      // The platform calls onAnimationEnd after a cancel, so this flag keeps a cancelled run from
      // changing the sheet state.
      this.cancelled = true;
      this.sheet.settleAnimator = null;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      super.onAnimationEnd(animator);
      RecorderFragment fragment;
      if (!this.cancelled) {
         fragment = this.sheet;
         if (fragment.sheetState == 5) {
            fragment.setSheetState(2);
         }
      }

      this.sheet.settleAnimator = null;
   }
}
