/*
 * Runs one of four callbacks chosen by type, each casting target and arg to what its branch
 * expects. Type 0 shows or hides the dialer's purchase status card for a purchase flow state, 1
 * shows or hides the notes search bar, 2 sets a view's top padding, and any other value logs a
 * quick-fix tap on the support screen and, for FIX_JOLT_PRO, starts its billing step.
 */
package app.callbacks3

import android.view.KeyEvent
import com.zenvovo.phoneapp.data.model.PurchaseFlowState
import com.zenvovo.phoneapp.modules.dialer.fragments.NotesSearchFragment
import utils.AnalyticsEvent
import utils.ViewUtils

// ============================================================
// SHARED MULTI-CLASS ACTION FUNCTION
// ============================================================
class MultiActionFunction(val target: KeyEvent.Callback?, val type: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (type) {
            0 -> {
                val activity = target as com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2; val state = arg as com.zenvovo.phoneapp.data.model.PurchaseFlowState?
                when (state) {
                    PurchaseFlowState.LOGGED_IN_NO_POP, PurchaseFlowState.ELIGIBLE_TRIAL, PurchaseFlowState.EXPIRED_NO_POP -> { activity.inflatePromoCard(); ViewUtils.hide(activity.layoutPurchaseStatusBinding.root) }
                    PurchaseFlowState.NOT_LOGGED_IN, PurchaseFlowState.OTHER_DEVICE_ACTIVE -> {
                        activity.inflatePromoCard(); ViewUtils.show(activity.layoutPurchaseStatusBinding.root)
                        val subtitle = activity.getString(2132084274); val title = activity.getString(2132084718)
                        val promo = activity.layoutPurchaseStatusBinding
                        promo.subtitle.setText(subtitle); promo.title.setText(title)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // On the notes search fragment the bar is always hidden; elsewhere it shows only when
            // arg is false, and a null arg throws.
            1 -> { val activity = target as com.zenvovo.phoneapp.modules.dialer.activities.NotesActivity; val b = arg as Boolean?; if (activity.currentFragment is NotesSearchFragment) ViewUtils.hide(activity.binding.searchBarCard) else ViewUtils.showIf(activity.binding.searchBarCard, !b!!) } 
            // With a null view the safe call skips setPadding and its arguments, so a null arg
            // throws only when the view exists.
            2 -> { val view = target as android.view.View?; val integer = arg as Int?; view?.setPadding(view.paddingLeft, integer!!, view.paddingRight, view.paddingBottom) }
            else -> { val support = target as com.zenvovo.phoneapp.ui.activities.ContactSupport; val quickFix = arg as app.drive.tasks.QuickFixItem; val event = "FIY_ACTION_" + quickFix.fixType; ViewUtils.runInBackground(AnalyticsEvent(event)); if (quickFix.fixType == "FIX_JOLT_PRO") { if (support.billingReady) { support.queryActivePurchases() } else support.verifyBilling(true) } }
        }
    }
}
