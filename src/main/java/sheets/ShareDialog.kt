package sheets

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R

/** Asks the user to share the app; Share sends the store link through the system share sheet. */
class ShareDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.share_app_message)
            .setPositiveButton(R.string.share) { _, _ ->
                val intent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_prompt) + "com.zenvovo.phoneapp")
                    type = "text/plain"
                }
                startActivity(Intent.createChooser(intent, getString(R.string.share_label)))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
