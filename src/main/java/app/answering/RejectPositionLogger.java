/*
 * Captures where the reject control sits after layout, stores its left and top on the
 * CallScreenFragment, and logs them.
 */
package app.answering;

import android.view.ViewTreeObserver;

import app.ui.binding.RejectCardBinding;

import utils.ViewUtils;

// Records and logs the reject view's position once it has been laid out
public final class RejectPositionLogger implements ViewTreeObserver.OnGlobalLayoutListener {
   public final RejectCardBinding view;
   public final CallScreenFragment target;

   public RejectPositionLogger(RejectCardBinding view, CallScreenFragment target) {
      this.view = view;
      this.target = target;
   }

   @Override
   public final void onGlobalLayout() {
      // Unregisters first, so only the first layout pass is captured and later relayouts leave the
      // stored values alone.
      this.view.rejectCall.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      // getLeft and getTop are in pixels relative to the parent view, not to the screen.
      this.target.initialRejectX = this.view.rejectCall.getLeft();
      this.target.initialRejectY = this.view.rejectCall.getTop();
      StringBuilder message = new StringBuilder();
      message.append("Reject X : ");
      message.append(this.target.initialRejectX);
      message.append(" Reject Y : ");
      message.append(this.target.initialRejectY);
      // For left 40 and top 120 the message is "Reject X : 40 Reject Y : 120".
      ViewUtils.log(message.toString());
   }
}
