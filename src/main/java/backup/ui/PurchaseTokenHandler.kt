package backup.ui

import androidx.core.content.edit
import core.AppContextHolder
import utils.ViewUtils
import com.zenvovo.phoneapp.ui.activities.backup.RestoreBackupActivity

/**
 * A lambda function that handles the result of an in-app purchase transaction.
 *
 * On success (`true`), it stores the purchase token in the app's preferences and
 * records when the subscription status was last checked. If the purchase
 * is unsuccessful, no action is performed.
 */
class PurchaseTokenHandler(private val activity: RestoreBackupActivity) : (Boolean, String) -> Unit {
    override fun invoke(isPurchaseSuccessful: Boolean, purchaseToken: String) {
        if (isPurchaseSuccessful) {
            val application = AppContextHolder.application
            if (application != null) {
                // Nothing is stored when no application context is held. commit() writes
                // synchronously, unlike the apply() below.
                ViewUtils.getPreferences(application).edit()?.putString("is_user_purchased", purchaseToken)?.commit()
            }
            val settings = activity.settings
            val currentTimeMillis = System.currentTimeMillis()
            // The check time is recorded only on success, even when the token could not be stored.
            settings.inner.edit {
                putLong("last_subs_checked", currentTimeMillis)
                apply()
            }
        }
    }
}
