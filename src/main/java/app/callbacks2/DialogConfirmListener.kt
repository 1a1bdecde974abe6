/*
 * Runs a dialog's confirm action chosen by kind, holding the screen as Any and casting it only
 * when the button is pressed.
 */
package app.callbacks2

import android.content.DialogInterface
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import com.zenvovo.phoneapp.modules.welvitro.activities.deactivateNowFirst

/**
 * Confirm button of two dialogs, by kind: 0 restores the normal state on ManageProfileActivity by
 * deactivating the active profile; any other kind opens the contact's custom screen options on
 * ContactDetailActivity.
 */
class DialogConfirmListener(private val target: Any, private val kind: Int) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        when (kind) {
            // deactivateNowFirst is a top-level function that takes the screen, so it is called
            // with the cast screen rather than as a member.
            0 -> deactivateNowFirst(target as ManageProfileActivity)
            else -> (target as ContactDetailActivity).showAssignOptions()
        }
    }
}
