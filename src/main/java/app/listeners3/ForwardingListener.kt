/*
 * Adapts one stored target to several callback interfaces at once. Each override casts the target
 * to the single type its interface expects, so an instance works only for the callbacks that match
 * what it was built with. Any other call throws ClassCastException.
 */
package app.listeners3

import B5.Z_2
import G0.E_2
import S0.G_2
import com.android.billingclient.api.PurchasesUpdatedListener as PurchasesListener
import X0.f_2
import androidx.preference.Preference
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.facebook.login.t_2
import com.google.android.exoplayer2.w_2
import com.google.android.gms.tasks.OnSuccessListener
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.SettingsFragment
import com.zenvovo.phoneapp.ui.activities.JoltProPackages

// Forwards each callback to the wrapped target.
class ForwardingListener(private val target: Any) :
    H0.i_2.b_2, G_2.a_2, t_2.c_2, y6.m_2.a_2<Any?>, OnSuccessListener<Any?>,
    Preference.OnPreferenceClickListener, PurchasesListener {

    /**
     * Purchase updates are passed on to JoltProPackages with false as the third argument.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        (target as JoltProPackages).onPurchasesUpdated(result, purchases, false)
    }

    override fun b(id: Long, span: E_2) {
        f_2.a(id, span, (target as e_2).I)
    }

    /**
     * The click counts as handled exactly when openTabsActivity returns true.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.openTabsActivity(target as SettingsFragment, preference)
    }

    override fun invoke(listener: Any?) {
        (listener as w_2.c_2).j((target as Z_2).e)
    }

    /**
     * Here the target itself is a function, and it receives the task's result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(value: Any?) {
        (target as (Any?) -> Any?).invoke(value)
    }
}
