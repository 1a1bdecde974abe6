/*
 * Takes a Boolean pro flag and a subscription string. For a pro user, it stores the value, stamps
 * the check time and marks the flow PURCHASED. It fetches remote config only if the stored value
 * changed; otherwise startup checks run only when refresh is set.
 */
package app.callbacks3

import com.zenvovo.phoneapp.data.model.PurchaseFlowState
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import helpers.RemoteConfig
import core.AppContextHolder
import utils.getPrefs

class PurchaseResultHandler(
    val activity: DialerActivityv2,
    val refresh: Boolean,
) : (Any, Any) -> Unit {
    override fun invoke(t: Any, r: Any) {
        activity.consentRequested = false
        var initialSubscription = ""
        val isPro = t as Boolean
        val value = r as String
        if (isPro) {
            AppContextHolder.application?.let {
                // The old value is read before the write so the later comparison sees the previous
                // subscription. Without an application it stays empty, so any non-empty value
                // triggers a fetch.
                initialSubscription = it.getPrefs().getString("is_user_purchased", "") ?: ""
            }
            AppContextHolder.application?.let {
                it.getPrefs().edit()?.putString("is_user_purchased", value)?.commit()
            }
            activity.joltPreference.updateLastCheckedSubscriptionTime(System.currentTimeMillis())
            activity.purchaseStateManager.setState(PurchaseFlowState.PURCHASED)
            if (initialSubscription != value) {
                RemoteConfig.fetch(activity)
            } else {
                if (refresh) activity.runStartupChecks()
            }
        } else {
            if (refresh) activity.runStartupChecks()
        }
    }
}
