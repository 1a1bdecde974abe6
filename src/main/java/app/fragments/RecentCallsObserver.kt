package app.fragments

import androidx.lifecycle.Observer
import app.backup.TrialManager
import app.dialer.calls.AppUtils
import helpers.RemoteConfig
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import app.models.CallEntry
import com.zenvovo.phoneapp.data.model.AffiliateAd
import utils.ViewUtils

class RecentCallsObserver(
    private val fragment: RecentTabFragment
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val list = value as List<CallEntry>
        // This must be compared before the assignment below; after it the two styles always match.
        // Resetting the adapter makes the list rebind with the new style.
        if (fragment.settings.getRecentStyle() != fragment.adapter?.recentStyle) {
            val recyclerView = fragment.binding.recyclerView
            recyclerView.adapter = null
            recyclerView.adapter = fragment.adapter
        }
        fragment.adapter?.recentStyle = fragment.settings.getRecentStyle()
        val sampleItems = mutableListOf<Any>()
        // Ads need a positive stored ad count and the remote flag. The paywall check and at least
        // four calls are also required.
        var baseStyle = fragment.settings.prefs.getInt("no_of_affiliate_ads", 0) > 0 && RemoteConfig.getFirebaseReference().getBoolean("affiliate_enabled")
        // Insert an affiliate ad after every fourth call
        var finalList: List<Any?> = (if (TrialManager.shouldShowPaywall() && list.size >= 4 && baseStyle) {
            list.forEachIndexed { index, item ->
                sampleItems.add(item)
                // An ad follows every fourth call. With 9 calls, ads go after indices 3 and 7,
                // giving 11 items and none after the last call.
                if ((index + 1) % 4 == 0) {
                    sampleItems.add(AffiliateAd())
                }
            }
            sampleItems
        } else {
            list
        })
        try {
            // Put a date header before each call whose formatted date differs from the previous one
            val dateList = ArrayList<Any?>()
            var cachedDate = ""
            // Only CallEntry items get date headers. Ads neither get one nor change cachedDate.
            // Example: calls on days A, A, B give [A, c1, c2, B, c3].
            for (call in finalList) {
                when(call) {
                    is CallEntry ->{
                        val limit = call.date
                        val formatDateFromSeconds = AppUtils.formatDateHeader(limit * 1000L,
                            fragment.requireContext()
                        )
                        if (cachedDate.isEmpty() || formatDateFromSeconds != cachedDate) {
                            dateList.add(formatDateFromSeconds)
                            cachedDate = formatDateFromSeconds
                        }
                    }
                }
                dateList.add(call)
            }
            finalList = dateList
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure<Unit>(e)
        }
        fragment.adapter?.submitList(finalList)
        // Follows the raw call list, so ads or headers never hide the empty view.
        ViewUtils.setVisible(fragment.binding.emptyLayout.root, list.isEmpty())
    }
}
