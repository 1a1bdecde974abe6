package app.ads

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.dao.AffiliateAdDao
import com.zenvovo.phoneapp.data.model.AffiliateAd
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Serves the affiliate ads the daily worker stored: one of them per request, none when the table is empty.
class AffiliateAdHelper(
    private val preference: JoltPreference,
    private val affiliateAdDao: AffiliateAdDao
) {
    fun loadDefaultAd(owner: LifecycleOwner, onLoaded: (AffiliateAd) -> Unit) {
        owner.lifecycleScope.launch {
            val ads = withContext(Dispatchers.IO) { affiliateAdDao.getAffiliateAds() }
            ads.randomOrNull()?.let(onLoaded)
        }
    }
}
