/*
 * Puts the call state label saved on the call card back, after logging it, then clears the card's
 * pending flag, so the restore counts as pending until the label is set.
 */
package app.incall.ui3;

import app.incall.support.Logger;

public final class RestoreLabelRunnable implements Runnable {
    public final CallCardFragment owner;

    public RestoreLabelRunnable(CallCardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Logger.debug(this, "restoringCallStateLabel : label = " +
                owner.savedCallStateLabel);
        owner.setCallStateLabel(owner.savedCallStateLabel);
        owner.callStateLabelPending = false;
    }
}
