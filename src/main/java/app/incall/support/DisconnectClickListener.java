/*
 * Disconnects the call whose id is the tag on the clicked view's parent. getInstance requires the
 * main thread.
 */
package app.incall.support;

import android.view.View;

public final class DisconnectClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        View disconnectButton = (View) view.getParent();
        String callId = (String) disconnectButton.getTag();
        CallController.getInstance().disconnectCall(callId);
    }
}
