/*
 * Dispatches a list-dialog pick by type: 0 calls the picked number from a contact's detail screen,
 * and any other value passes the picked language index to JoltSettingsFragment.onLanguageSelected.
 */
package app.callbacks3

import com.zenvovo.phoneapp.modules.dialer.fragments.settings.JoltSettingsFragment
import utils.ViewUtils

class LanguagePickListener(val type: Int, val target: Any?, val data: Any?) : android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: android.content.DialogInterface, which: Int) {
        when (type) {
            0 -> { val activity = target as com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity; val allNumbers = data as Array<String>; ViewUtils.callNumber(activity, allNumbers[which]) }
            else -> { JoltSettingsFragment.onLanguageSelected(target as JoltSettingsFragment, data as List<String>, dialog, which) }
        }
    }
}
