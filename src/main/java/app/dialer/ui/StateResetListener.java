/*
 * Applies a deferred sheet state when a RecorderFragment's sheet animator finishes. A pendingState
 * of 0 means nothing is pending.
 */
package app.dialer.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class StateResetListener extends AnimatorListenerAdapter {
   public final RecorderFragment sheet;

   public StateResetListener(RecorderFragment sheet) {
      this.sheet = sheet;
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
      // Clearing this before the following onAnimationEnd stops a cancelled animation from
      // applying the state.
      this.sheet.pendingState = 0;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      RecorderFragment fragment = this.sheet;
      int state = fragment.pendingState;
      if (state != 0) {
         // The pending state and the animator reference are cleared before setSheetState, so the
         // state is applied only once.
         fragment.pendingState = 0;
         fragment.sheetAnimator = null;
         fragment.setSheetState(state);
      }

   }
}
