/*
 * Declares three suspending calls: clear every affiliate ad, read them all, and insert a list.
 */
package app.dao

import com.zenvovo.phoneapp.data.model.AffiliateAd

/**
 * Suspending DAO for affiliate ads.
 */
interface AffiliateAdDao {
    suspend fun deleteAllAffiliateAds()

    suspend fun getAffiliateAds(): List<AffiliateAd>

    suspend fun insertAffiliateAds(list: List<AffiliateAd>)
}
