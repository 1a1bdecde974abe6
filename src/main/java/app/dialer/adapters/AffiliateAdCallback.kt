/*
 * Logs an arriving affiliate ad, stores it in the adapter's adMap under the position fixed at
 * construction, and sends a ToggleEvent for that position.
 */
package app.dialer.adapters

import com.zenvovo.phoneapp.data.model.AffiliateAd
import utils.log

class AffiliateAdCallback(
    val adapter: RecentAdapter,
    val position: Int
) :
    Function1<AffiliateAd, Unit> {
    override fun invoke(affiliate: AffiliateAd) {
        log("Got Affiliate Ad : $affiliate")
        adapter.adMap.put(position, affiliate)
        adapter.eventListener.onEvent(
            RecentAdapter.Event.ToggleEvent(
                position
            )
        )
    }
}
