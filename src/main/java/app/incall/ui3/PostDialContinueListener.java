/*
 * Dialog button listener that continues a post-dial wait for the call whose id the post-dial
 * dialog holds, using postDialContinue(true). If no call with that id is found, it only logs an
 * error.
 */
package app.incall.ui3;

import app.incall.support.CallController;
import app.logging.LogRouter;

import android.content.DialogInterface;
import android.telecom.Call;

public final class PostDialContinueListener implements DialogInterface.OnClickListener {
    public final PostDialDialog presenter;

    public PostDialContinueListener(PostDialDialog presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CallController.getInstance();
        String callId = presenter.callId;
        Call call = CallController.findCall(callId);
        if (call != null) {
            call.postDialContinue(true);
        } else {
            LogRouter.dispatcher.error("error postDialContinue, call not in call list %s", callId);
        }
    }
}
