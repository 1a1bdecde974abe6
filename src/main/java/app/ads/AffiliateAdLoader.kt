/*
 * Extension on AffiliateAdHelper that hands out affiliate ads in rotation. On the first call it
 * fills the helper's in-memory ads list from the dao and reads a saved start index from
 * preferences. Each call then serves ads[index] and moves index forward, wrapping to zero. Results
 * go to the callback on the main dispatcher, and exceptions are printed and reported as null.
 */
package app.ads

import utils.ViewUtils
import com.zenvovo.phoneapp.data.model.AffiliateAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads and cycles through affiliate ads.
 * Tracks last shown ad index in SharedPreferences.
 */
 suspend fun  AffiliateAdHelper.loadAd(callback: (AffiliateAd?) -> Unit) {
    try {
        // Load ads only first time
        if (ads.isEmpty()) {
            val loadedAds = dao?.getAffiliateAds()
            if (loadedAds != null) {
                ads.addAll(loadedAds)
                ViewUtils.log("All Ads : $ads")

                val prefs = joltPreference.sharedPreferences
                // The saved value is where this load starts; index + 1 is written back so the next
                // fresh load starts one ad later. For example, saved 2 with 5 ads serves ads[2]
                // and stores 3.
                index = prefs.getInt("last_ad_index", 0)

                // Reset if index out of bounds
                if (index > ads.size - 1) {
                    prefs.edit().apply {
                        putInt("last_ad_index", 0)
                        commit()
                        apply()
                    }
                } else {
                    // Store next index for future calls
                    val nextIndex = index + 1
                    prefs.edit().apply {
                        putInt("last_ad_index", nextIndex)
                        commit()
                        apply()
                    }
                }
            }
        }

        if (ads.isEmpty()) {
            callback(null)
            return
        }

        // Sequential cycle
        if (index > ads.size - 1) index = 0

        val ad = ads[index]
        // With 3 ads, index 2 serves ads[2] and sets index to 0, so the next call starts over.
        index = if (index < ads.size - 1) index + 1 else 0

        withContext(Dispatchers.Main) {
            callback(ad)
        }

    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            callback(null)
        }
    }
}
