// Stand-in for SwitchDateTimePicker (com.kunzisoft:switchdatetime, SwitchDateTimeDialogFragment), which
// no registry here serves. The app only creates the dialog (newInstance), so only that is here: the
// fragment keeps its title and button labels in its arguments, as the library does.
package com.kunzisoft.switchdatetime;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

public class SwitchDateTimeDialogFragment extends DialogFragment {
    private static final String TAG_LABEL = "LABEL";
    private static final String TAG_POSITIVE_BUTTON = "POSITIVE_BUTTON";
    private static final String TAG_NEGATIVE_BUTTON = "NEGATIVE_BUTTON";

    /** A dialog with the given title and positive/negative button labels. */
    public static SwitchDateTimeDialogFragment newInstance(String label, String positiveButton, String negativeButton) {
        // The fragment has no onCreateDialog or onCreateView here, so showing it gives an empty
        // dialog rather than the library's date and time picker.
        SwitchDateTimeDialogFragment fragment = new SwitchDateTimeDialogFragment();
        Bundle args = new Bundle();
        args.putString(TAG_LABEL, label);
        args.putString(TAG_POSITIVE_BUTTON, positiveButton);
        args.putString(TAG_NEGATIVE_BUTTON, negativeButton);
        fragment.setArguments(args);
        return fragment;
    }
}
