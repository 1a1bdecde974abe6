package app.callbacks3

import android.content.DialogInterface
import com.zenvovo.phoneapp.data.model.CallsFilter
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import utils.AnalyticsEvent as LogEventTask
import utils.runInBackground

/**
 * Click listener lambda for filtering recent calls in the call log.
 *
 * @param activity The dialer activity reference.
 * @param callFilters List of available call filters.
 */
class CallFilterClickListener(
    val activity: DialerActivityv2,
    val callFilters: List<CallsFilter>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, i: Int) {
        // send Event
        runInBackground(LogEventTask("RECENT_FILTER_CALLS"))
        val editor = activity.settings.inner.edit()
        // i is the clicked item's index, so callFilters must be in the same order as the shown
        // items.
        editor.putInt("FILTER_CALLS", callFilters[i].id)
        // The commit writes synchronously; the apply afterwards has no new changes to write.
        editor.commit()
        editor.apply()
        // The filter dot and the recent list are refreshed after the setting is written, so both
        // read the new filter.
        activity.updateFilterDot()
        dialog.dismiss()

        activity.contactsViewModel.refreshRecent()
    }

}
