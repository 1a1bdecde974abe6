/*
 * Keeps the in-memory ad list and a cursor into it. loadDefaultAd only launches the loading in the
 * owner's lifecycleScope, so the work is cancelled when the owner is destroyed.
 */
package app.ads

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.dao.AffiliateAdDao
import com.zenvovo.phoneapp.data.model.AffiliateAd
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import kotlinx.coroutines.launch

/**
 * Serves the stored affiliate ads one after another (AffiliateAdLoader's loadAd), for the ad rows
 * of the recents list. [ads] is filled from [dao] on first use; [index] is the next one to serve.
 */
class AffiliateAdHelper(val joltPreference: JoltPreference, val dao: AffiliateAdDao?) {
    val ads = ArrayList<AffiliateAd>()
    var index = 0

    /** Loads the next ad in [owner]'s scope; [callback] gets it only when there is one. */
    fun loadDefaultAd(owner: LifecycleOwner, callback: (AffiliateAd) -> Unit) {
        // A null ad is dropped here, so the callback never receives null.
        owner.lifecycleScope.launch { loadAd { ad -> ad?.let(callback) } }
    }
}
