package app.binding

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.categories.callbacks.AssignContactsBackgroundTask
import contacts.Contact
import app.referral.coroutines.claimReward
import app.ui.adapters.AssignedContactsAdapter
import utils.AnalyticsEvent
import utils.ViewUtils
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.data.model.CallStatus
import com.zenvovo.phoneapp.data.model.Rewards
import com.zenvovo.phoneapp.ui.activities.background.AssignContactsBackground
import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusIntro
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsActivity
import com.zenvovo.phoneapp.ui.activities.referral.ReferralActivity
import java.util.Timer
import kotlinx.coroutines.launch

/** Callbacks for several screens, selected by [kind]. */
class CallbackDispatcher(val owner: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // A new in-call state stops the pending auto redial; the post defers it until the
            // screen's views are laid out.
            0 -> { val fragment = owner as VoicemailFragment; fragment.binding.root.post { fragment.cancelAutoRedial() } }
            // The new list is shown and the preview card restarts from it; refreshCurrentContact
            // cancels the old timer and schedules the next card 2000 ms later.
            1 -> { val background = owner as AssignContactsBackground; background.adapter.submitList(p1 as List<AssignedContacts>); background.refreshCurrentContact() }
            // The share dialog opens only on the first change from no status to a status; the new
            // value, even null, is then passed to the view model.
            2 -> { val intro = owner as CallStatusIntro; run { val status = p1 as CallStatus?; if (intro.lastStatus == null && status != null) intro.showShareDialog(true); intro.statusViewModel.updateStatus(status) } }
            // The holder is handed to the touch helper, which is created lazily on first use.
            3 -> { val activity = owner as TabsActivity; run { val holder = p1 as RecyclerView.ViewHolder; activity.itemTouchHelper.startDrag(holder) } }
            else -> { val activity = owner as ReferralActivity; run { val rewards = p1 as Rewards; ViewUtils.logEvent(AnalyticsEvent("REWARD_CLAIM_NOW")); activity.showRewardClaimed(); activity.lifecycleScope.launch { activity.claimReward(rewards) } } }
        }
    }
}
