package com.zenvovo.phoneapp.background

import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.ads.AffiliateAdHelper
import app.ads.loadAd
import app.dao.AffiliateAdDao
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.zenvovo.phoneapp.data.model.AffiliateAd
import com.zenvovo.phoneapp.data.remote.JoltServerApiService
import com.zenvovo.phoneapp.data.repo.AffiliateAdRepo
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import constants.ApiConstants
import helpers.RemoteConfig
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.BackendServer

/** Affiliate ads: the daily worker stores the backend's ads, and the recents list serves them in turn. */
@RunWith(RobolectricTestRunner::class)
class DailyRefreshAffiliateAdsTest {
    private val server = BackendServer()

    /** DhunDb's affiliate ad table, held in memory while DhunDb is pending. */
    private class AdTable : AffiliateAdDao {
        val rows = ArrayList<AffiliateAd>()
        override suspend fun deleteAllAffiliateAds() = rows.clear()
        override suspend fun getAffiliateAds() = rows.toList()
        override suspend fun insertAffiliateAds(list: List<AffiliateAd>) { rows.addAll(list) }
    }

    @After
    fun stop() = server.stop()

    @Test
    fun workerStoresTheBackendsAdsAndTheyAreServedInTurn() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        RemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("affiliate_enabled" to true))
        ApiConstants.BASE_URL = server.start()
        server.addAd("banner", "Ad one", "First", "", "https://example.com/1")
        server.addAd("banner", "Ad two", "Second", "", "https://example.com/2")
        val api = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(Gson()))
            .baseUrl(ApiConstants.BASE_URL).client(OkHttpClient()).build().create(JoltServerApiService::class.java)
        val table = AdTable()
        val prefs = JoltPreference(app)
        WorkManager.initialize(app, Configuration.Builder().setWorkerFactory(object : WorkerFactory() {
            override fun createWorker(context: Context, name: String, params: WorkerParameters) =
                DailyRefreshAffiliateAds(context, params, AffiliateAdRepo(api, table), prefs)
        }).build())

        val request = OneTimeWorkRequestBuilder<DailyRefreshAffiliateAds>().build()
        WorkManager.getInstance(app).enqueue(request)
        var state: WorkInfo.State? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            state = WorkManager.getInstance(app).getWorkInfoById(request.id).get()?.state
            if (state?.isFinished == true) break
            Thread.sleep(50)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        assertEquals(listOf("Ad one", "Ad two"), table.rows.map { it.title })
        assertEquals(2, prefs.inner.getInt("no_of_affiliate_ads", 0))

        val helper = AffiliateAdHelper(prefs, table)
        val served = ArrayList<String?>()
        MainScope().launch { repeat(3) { helper.loadAd { served.add(it?.title) } } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Ad one", "Ad two", "Ad one"), served)
    }
}
