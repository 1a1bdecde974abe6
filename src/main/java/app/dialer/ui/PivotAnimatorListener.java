/*
 * While an animation runs, moves the sheet view's vertical pivot to its bottom edge, so transforms
 * anchor there. When the animation ends, it restores the pivot to the vertical centre.
 */
package app.dialer.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class PivotAnimatorListener extends AnimatorListenerAdapter {
   public final RecorderFragment sheet;

   public PivotAnimatorListener(RecorderFragment sheet) {
      this.sheet = sheet;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      super.onAnimationEnd(animator);
      View view = this.sheet.sheetView;
      // Integer division: a height of 101 gives a pivot of 50.
      view.setPivotY((float)(view.getHeight() / 2));
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      super.onAnimationStart(animator);
      View view = this.sheet.sheetView;
      view.setPivotY((float)view.getHeight());
   }
}
