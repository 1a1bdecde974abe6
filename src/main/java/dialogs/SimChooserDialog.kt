package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import models.SimAccount

/** Offers to call through [sim]; choosing it reports the SIM to [listener]. */
class SimChooserDialog : DialogFragment() {
    var sim: SimAccount? = null
    var listener: ((SimAccount) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val account = sim
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.phoneaccount_choose_sim)
            .setItems(arrayOf<CharSequence>(account?.label ?: "")) { _, _ -> account?.let { listener?.invoke(it) } }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}
