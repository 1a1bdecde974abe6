/*
 * Tests ReferralRepo's referral flow against BackendServer. The server is told to accept two
 * sign-in ID tokens, and Ann registers and receives a referral code. Bob's download is tracked
 * with that code, and then Ann claims the referrer reward needing one download. A second claim
 * must fail, and her claimed list must hold exactly that reward.
 */
package com.zenvovo.phoneapp.data.repo

import com.google.gson.Gson
import com.zenvovo.phoneapp.data.remote.JoltServerApiService
import constants.ApiConstants
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.BackendServer

/** Referral rewards: a friend's install through the referral code earns the referrer a reward it can claim once. */
@RunWith(RobolectricTestRunner::class)
class ReferralRepoTest {
    private val server = BackendServer()

    @After
    fun stop() = server.stop()

    @Test
    fun referredInstallEarnsOneClaimableReward() = runBlocking {
        ApiConstants.BASE_URL = server.start()
        val repo = ReferralRepo(Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(Gson()))
            .baseUrl(ApiConstants.BASE_URL).client(OkHttpClient()).build().create(JoltServerApiService::class.java))
        // Each ID token is tied to the email and name the repo sends with it below.
        server.trustGoogleIdToken("id-ann", "ann@example.com", "Ann")
        server.trustGoogleIdToken("id-bob", "bob@example.com", "Bob")

        val ann = repo.registerAppUser("id-ann", "ann@example.com", "Ann", "").data!!
        val code = ann.referral!!.referralCode!!
        assertTrue(repo.trackDownload("id-bob", "bob@example.com", "Bob", "", code, 1L, 2L).status)

        // Picks the referrer reward that needs one download, which Bob's single tracked install
        // meets.
        val reward = repo.getRewards("referrer").data!!.first { it.downloadsRequired == 1 }
        val userId = ann.user!!.id!!
        assertTrue(repo.claimRewards(userId, reward.id!!, ann.token!!).status)
        // Claiming the same reward again is refused.
        assertFalse(repo.claimRewards(userId, reward.id!!, ann.token!!).status)
        // The claimed list holds that one reward id and nothing else.
        assertEquals(listOf(reward.id), repo.getClaimed(userId, ann.token!!).data!!.map { it.reward!!.id })
    }
}
