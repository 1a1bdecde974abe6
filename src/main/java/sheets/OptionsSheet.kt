/*
 * Builds its list in code: one padded TextView per option inside a vertical LinearLayout, with no
 * layout file. The label/result pairs set both the texts and the order they appear in. A tap
 * closes the sheet and reports the option's Clicked object to the listener. With no listener set,
 * a tap only closes the sheet.
 */
package sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvovo.phoneapp.R

/** The account options of the call-status screen: clear the status, log out, delete the account, share the app. */
class OptionsSheet : BottomSheetDialogFragment() {

    interface Listener {
        fun onItemClicked(clicked: Clicked)
    }

    sealed class Clicked {
        object ClearStatus : Clicked()
        object Logout : Clicked()
        object DeleteAccount : Clicked()
        object Share : Clicked()
    }

    /**
     * Set by the host after the sheet is created. It is not read until a tap.
     */
    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Converts 16dp to pixels. For example, density 2.0 gives 32 px on every side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The list order is the order the rows appear in.
            listOf(
                R.string.call_status_clear_status to Clicked.ClearStatus,
                R.string.log_out to Clicked.Logout,
                R.string.delete_account to Clicked.DeleteAccount,
                R.string.share to Clicked.Share,
            ).forEach { (label, clicked) ->
                addView(TextView(context).apply {
                    setText(label)
                    setPadding(padding, padding, padding, padding)
                    setOnClickListener {
                        // Dismissed first, then the listener is told, so the host's reaction runs
                        // with the sheet already closing.
                        dismiss()
                        listener?.onItemClicked(clicked)
                    }
                })
            }
        }
    }
}
