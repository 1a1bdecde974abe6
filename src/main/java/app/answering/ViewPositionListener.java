/*
 * Stores the answer control's left and top on the CallScreenFragment after layout.
 */
package app.answering;

import android.view.ViewTreeObserver;

import app.ui.binding.RejectCardBinding;

// Records the answer view's position once it has been laid out
public final class ViewPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final RejectCardBinding view;
   public final CallScreenFragment target;

   public ViewPositionListener(RejectCardBinding view, CallScreenFragment target) {
      this.view = view;
      this.target = target;
   }

   @Override
   public final void onGlobalLayout() {
      // Removes itself before reading, so the position is taken from the first layout only.
      this.view.answerCall.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      // Coordinates are relative to the parent view, in pixels.
      this.target.initialAnswerX = this.view.answerCall.getLeft();
      this.target.initialAnswerY = this.view.answerCall.getTop();
   }
}
