/*
 * On a menu click, sets the contacts view model's loading flag if recent calls exist, and
 * otherwise shows a no-history toast; a null or empty list counts as none. The click always counts
 * as handled.
 */
package app.callbacks3

import android.view.MenuItem
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import utils.showToast

class HistoryMenuListener(
    val activity: DialerActivityv2,
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        activity.apply {
            if (!contactsViewModel.recentCalls.value.isNullOrEmpty()) {
                contactsViewModel.loading.value = true
            } else {
                showToast(getString(com.zenvovo.phoneapp.R.string.no_call_history))
            }
        }
        return true
    }
}
