/*
 * Runs as the dialog button's action: it casts target to ContactAvatarActivity and applies the
 * first entry of ApiConstants.avatarStyles through AvatarStyleClickHandler. An empty style list
 * throws NoSuchElementException.
 */
package app.incall.ui2

import android.content.DialogInterface
import app.customization.AvatarStyleClickHandler
import com.zenvovo.phoneapp.ui.activities.morecustomization.ContactAvatarActivity
import constants.ApiConstants

/** The reset button of the contact-avatar screen's reset dialog (kind 1): back to the first (default) avatar style. */
class ActionHandler(val target: Any, val kind: Int) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        AvatarStyleClickHandler(target as ContactAvatarActivity).invoke(ApiConstants.avatarStyles.first())
    }
}
