/*
 * A WorkManager coroutine worker that runs on the IO dispatcher and reads the remote config flag
 * "affiliate_enabled" to decide what to do. When the flag is on, it replaces the stored affiliate
 * ads with a freshly fetched set. When the flag is off, it clears them. After either change, it
 * writes the ad count and the refresh time to the shared preferences behind JoltPreference. Every
 * path returns success, including a failed fetch or a thrown exception, so WorkManager never
 * schedules a retry of a run.
 */
package com.zenvovo.phoneapp.background

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zenvovo.phoneapp.data.repo.AffiliateAdRepo
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import helpers.RemoteConfig

class DailyRefreshAffiliateAds(
    context: Context,
    params: WorkerParameters,
    private val affiliateAdRepo: AffiliateAdRepo,
    private val settings: JoltPreference
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                val isRemoteConfigEnabled: Boolean =
                    RemoteConfig.getInstance().getBoolean("affiliate_enabled")

                if (isRemoteConfigEnabled) {
                    val response = affiliateAdRepo.getNewAds()
                    if (response.isSuccessful) {
                        // Old ads are cleared only after a successful response, so a failed fetch
                        // keeps the previous set.
                        affiliateAdRepo.clearOldAds()
                        val newAds = response.data
                        if (!newAds.isNullOrEmpty()) {
                            affiliateAdRepo.addAffiliateAds(newAds)
                        }
                        val countEditor = settings.inner.edit()
                        // The count falls back to 0 for null or empty data; five fetched ads store
                        // 5.
                        countEditor.putInt("no_of_affiliate_ads", newAds?.size ?: 0)
                        countEditor.commit()
                        countEditor.apply()
                        val refreshedAt = System.currentTimeMillis()
                        val timeEditor = settings.inner.edit()
                        timeEditor.putLong("ads_last_refreshed_at", refreshedAt)
                        timeEditor.commit()
                        timeEditor.apply()
                        Result.success()
                    } else {
                        // A failed response leaves the stored ads, count and timestamp untouched.
                        Result.success()
                    }
                } else {
                    // Even with the flag off, the refresh time is stamped, next to a zero count.
                    affiliateAdRepo.clearOldAds()
                    val countEditor = settings.inner.edit()
                    countEditor.putInt("no_of_affiliate_ads", 0)
                    countEditor.commit()
                    countEditor.apply()
                    val refreshedAt = System.currentTimeMillis()
                    val timeEditor = settings.inner.edit()
                    timeEditor.putLong("ads_last_refreshed_at", refreshedAt)
                    timeEditor.commit()
                    timeEditor.apply()
                    Result.success()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception is printed and still reported as success.
                Result.success()
            }
        }
    }
}
