/*
 * Dialog button listener that cancels the dialog whichever button was pressed, so the dialog's
 * cancel handling runs.
 */
package app.incall.ui3;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
