/*
 * Dispatches one click according to a code chosen at construction: 0 deletes a recent call, 1
 * forwards the answer screen's remind-me view, 2 logs an analytics event and starts loading
 * backups on the restore screen, and any other value passes the tapped troubleshoot item to its
 * callback. Target and payload are untyped and cast separately in each branch, so each kind must
 * be paired with matching target and payload types.
 */
package app.dialer.adapters

import android.view.View
import androidx.lifecycle.lifecycleScope
import utils.AnalyticsEvent
import utils.ViewUtils
import app.answering.InCallAnswerFragment
import app.dialer.adapters.RecentAdapter.Event
import app.models.CallEntry
import app.ui.adapters.TroubleshootAdapter
import app.ui.binding.FragmentBinding
import app.ui.binding.RestoreBackupBinding
import com.zenvovo.phoneapp.ui.activities.backup.RestoreBackupActivity
import kotlinx.coroutines.launch

class IndexedClickListener(private val kind: Int, private val target: Any, private val payload: Any) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (kind) {
            0 -> payload.let {
                it as RecentAdapter.RecentCallCompactViewHolder

                (target as RecentAdapter).run {
                    try {
                        // Sends a DeleteEvent for the row's CallEntry; if the lookup or cast
                        // fails, the click is dropped without a message.
                        eventListener.onEvent(Event.DeleteEvent(getItem(it.bindingAdapterPosition) as CallEntry))
                    } catch (e: Exception) {

                    }
                }
            }
            1 -> payload.let { holder ->
                holder as FragmentBinding

                (target as InCallAnswerFragment).run {
                    // listener is nullable, so nothing happens when none is attached.
                    listener?.remindMe(holder.remindMe)
                }
            }
            2 -> payload.let {
                it as RestoreBackupBinding

                (target as RestoreBackupActivity).run {
                    ViewUtils.logEvent(AnalyticsEvent("RESTORE_CHANGE_ACCOUNT"))
                    // Runs the load in the activity's lifecycleScope, so it is cancelled when the
                    // activity is destroyed.
                    lifecycleScope.launch { RestoreBackupActivity.LoadBackupCoroutine(this@run, it).run() }
                }
            }
            else -> payload.let { holder ->
                holder as TroubleshootAdapter.TroubleshootViewHolder

                (target as TroubleshootAdapter).run { onItemClick.invoke(items[holder.bindingAdapterPosition]) }
            }
        }
    }
}
