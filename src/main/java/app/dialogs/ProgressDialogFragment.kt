/*
 * Creates one non-cancelable Material dialog holding a ProgressBar and returns it from
 * onCreateDialog. The dialog is cached in progressDialog, so it is built at most once per
 * fragment.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Shows an indeterminate progress dialog over its activity until dismissed. */
class ProgressDialogFragment : DialogFragment() {
    var progressDialog: Dialog? = null

    fun initDialog() {
        // Reuses an existing dialog, so later onCreateDialog calls on the same fragment get the
        // same Dialog back.
        if (progressDialog == null) {
            progressDialog = MaterialAlertDialogBuilder(requireActivity())
                .setView(ProgressBar(requireActivity()))
                .setCancelable(false)
                .create()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        initDialog()
        return progressDialog!!
    }
}
