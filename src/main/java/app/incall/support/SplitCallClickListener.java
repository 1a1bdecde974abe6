/*
 * Splits the call whose id is the tag on the clicked view's parent out of its conference. When no
 * call has that id, it logs an error instead.
 */
package app.incall.support;

import android.telecom.Call;
import android.view.View;

import app.logging.LogRouter;

public final class SplitCallClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        View splitButton = (View) view.getParent();
        String callId = (String) splitButton.getTag();
        // findCall is static, but going through getInstance still enforces the main-thread check.
        Call call = CallController.getInstance().findCall(callId);
        if (call != null) {
            call.splitFromConference();
        } else {
            LogRouter.dispatcher.error("error separateCall, call not in call list %s", callId);
        }
    }
}
