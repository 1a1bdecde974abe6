package com.zenvovo.phoneapp.background

import android.os.Looper
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import app.ads.loadAd
import app.di.AppComponent
import com.zenvovo.phoneapp.AppClass
import constants.ApiConstants
import helpers.RemoteConfig
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import remote.RemoteSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** Affiliate ads: the app's daily worker stores the backend's ads in DhunDb, and the recents list serves them in turn. */
@RunWith(RobolectricTestRunner::class)
class DailyRefreshAffiliateAdsTest {
    private val server = BackendServer()

    @After
    fun stop() = server.stop()

    @Test
    fun workerStoresTheBackendsAdsAndTheyAreServedInTurn() {
        ApiConstants.BASE_URL = server.start()
        val app = RuntimeEnvironment.getApplication() as AppClass
        // The app's start-up loads the defaults xml (affiliate ads off) on a background thread, its last step
        // naming the remote source's context; the test turns the ads on after it.
        while (RemoteSource.context !== app) Thread.sleep(10)
        RemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("affiliate_enabled" to true))
        server.addAd("banner", "Ad one", "First", "", "https://example.com/1")
        server.addAd("banner", "Ad two", "Second", "", "https://example.com/2")
        val component = app.generatedComponent() as AppComponent
        assertEquals(WorkInfo.State.SUCCEEDED, runOnAppWorkManager(app, OneTimeWorkRequestBuilder<DailyRefreshAffiliateAds>().build()))
        val stored = runBlocking { component.affiliateAdDao.get().getAffiliateAds() }.map { it.title }
        assertEquals(setOf("Ad one", "Ad two"), stored.toSet())
        assertEquals(2, component.joltPreference.get().inner.getInt("no_of_affiliate_ads", 0))

        val helper = component.affiliateAdHelper.get()
        val served = ArrayList<String?>()
        MainScope().launch { repeat(3) { helper.loadAd { served.add(it?.title) } } }
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (served.size == 3) break
            Thread.sleep(10)
        }
        assertEquals(listOf(stored[0], stored[1], stored[0]), served)
    }
}
