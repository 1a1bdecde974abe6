/*
 * Performs a dialog button's action chosen by kind. The target is cast only in the non-zero
 * branch, so kind 0 can be built with any target, while any other kind needs an
 * AddCategoriesVideos or the cast throws.
 */
package app.callbacks3

import android.content.DialogInterface
import com.zenvovo.phoneapp.ui.activities.background.AddCategoriesVideos

/**
 * Dialog button actions by kind: 0 (the dialer's single-button notice) only closes the dialog; any
 * other kind is the negative button of AddCategoriesVideos' "use it now" question, which leaves
 * the saved category unused and closes the screen.
 */
class DialogCallbackHandler(private val target: Any, private val kind: Int) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        when (kind) {
            0 -> dialog.dismiss()
            else -> (target as AddCategoriesVideos).finish()
        }
    }
}
