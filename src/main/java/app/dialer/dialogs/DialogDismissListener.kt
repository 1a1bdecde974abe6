package app.dialer.dialogs

import android.view.View
import androidx.fragment.app.DialogFragment

/** A sheet's close button: dismisses the sheet (or dialog fragment) it was built for. */
class DialogDismissListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (target as DialogFragment).dismiss()
    }
}
