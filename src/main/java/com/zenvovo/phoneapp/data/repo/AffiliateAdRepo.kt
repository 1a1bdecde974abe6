/*
 * Links the remote ad endpoint with the local ad table: getNewAds fetches from the server, while
 * addAffiliateAds and clearOldAds fill and empty the stored copy, and the caller chooses the
 * order.
 */
package com.zenvovo.phoneapp.data.repo

import app.dao.AffiliateAdDao
import com.zenvovo.phoneapp.data.model.AffiliateAd
import com.zenvovo.phoneapp.data.model.ApiResponse
import com.zenvovo.phoneapp.data.remote.JoltServerApiService

class AffiliateAdRepo(
    private val apiService: JoltServerApiService,
    private val affiliateAdDao: AffiliateAdDao
){
    suspend fun addAffiliateAds(ads: List<AffiliateAd>) { affiliateAdDao?.insertAffiliateAds(ads) }
    /**
     * This method never throws for a failed request: any exception becomes an ApiResponse with
     * status false and a fixed message, so callers check status instead of catching.
     */
    suspend fun getNewAds(): ApiResponse<List<AffiliateAd>> {
        try {
            return apiService.getAds()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure<ApiResponse<List<AffiliateAd>>>(e).exceptionOrNull()?.printStackTrace()
            return ApiResponse<List<AffiliateAd>>().apply {
                status = false
                message = "Something went wrong!"
            }
        }
    }
    /**
     * The safe call makes the result null rather than Unit when the dao reference is null.
     */
    suspend fun clearOldAds(): Unit? = affiliateAdDao?.deleteAllAffiliateAds()
}
