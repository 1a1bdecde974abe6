package app.callbacks3

import app.fragments.ProfileClickHandler
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity
import com.zenvovo.phoneapp.ui.activities.background.AssignContactsBackground
import app.ui.adapters.AssignedContactsAdapter
import app.helpers2.SettingsHelper

/**
 * Supplies the value selected by [action] for [target].
 *
 * @property target instance of receiver.
 * @property action ID of the action to perform.
 */
class ValueSupplier(val target: androidx.activity.ComponentActivity, val action: Int) : (() -> Any?) {
    override fun invoke(): Any? {
        // Each branch casts target to a different type, so action must match the concrete class.
        return when (action) {
            0 -> {
                (target as ContactDetailActivity).loadFullScreenAdWithDelay()
                // Returns Unit so that every branch produces a value for the Any? result.
                Unit
            }

            // A scale of exactly 0 gives false; any positive scale gives true.
            1 -> helpers.RemoteConfig.isAnimationEnabled(target as MainCallActivity)

            else -> {
                val background = target as AssignContactsBackground
                AssignedContactsAdapter(background, background.contactsHelper, ProfileClickHandler(background, 2))
            }
        }
    }
}
