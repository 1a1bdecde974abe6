/*
 * Set as the dialog's show listener, it expands the sheet from onShow; a null dialog or any other
 * dialog type is skipped by the safe cast.
 */
package app.contactpicker

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Opens a bottom-sheet dialog fully expanded once it is shown. */
class DialogShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
