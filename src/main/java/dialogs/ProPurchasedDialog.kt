/*
 * Material alert dialog fragment that shows the Pro-purchased title and message.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R

/** Shown once a Pro purchase is granted; OK closes the Pro screen. */
class ProPurchasedDialog : DialogFragment() {
    /**
     * OK finishes the hosting activity; once the fragment is detached, activity is null and the
     * click does nothing more than close the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.pro_purchased_title)
            .setMessage(R.string.pro_purchased_message)
            .setPositiveButton(R.string.ok) { _, _ -> activity?.finish() }
            .create()
}
