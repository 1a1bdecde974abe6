/*
 * Tests SMSRepo's OTP flow with AppSignatureHelper and BackendServer. The package gets a signature
 * so the helper can derive the app hash. sendOtp must make the server record an SMS that ends in
 * that hash. A wrong code must fail, and the code the server generated must verify and return a
 * non-empty call-status token.
 */
package com.zenvovo.phoneapp.data.repo

import android.content.pm.Signature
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import signature.AppSignatureHelper
import stubs.server.BackendServer

/** SMS verification: the backend texts a code carrying the app's hash, and only that code verifies the number. */
@RunWith(RobolectricTestRunner::class)
class SMSRepoTest {
    private val server = BackendServer()

    @After
    fun stop() = server.stop()

    @Test
    fun sentCodeVerifiesTheNumberAndAWrongCodeDoesNot() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // Sets a signature on the package's info so getAppSignatures has one to hash.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signatures =
            arrayOf(Signature("3082019a30820103a003020102"))
        ApiConstants.BASE_URL = server.start()
        val api = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(Gson()))
            .baseUrl(ApiConstants.BASE_URL).client(OkHttpClient()).build().create(JoltServerApiService::class.java)
        val helper = AppSignatureHelper(context)
        val repo = SMSRepo(api, helper)

        assertTrue(repo.sendOtp("5550100123", 1).status)
        // sentSms records every text the server sends; the last one is this OTP.
        val sms = server.sentSms.last().text
        assertTrue(sms.endsWith(helper.getAppSignatures()[0]))
        // The hash is 11 characters long, the length SMS Retriever app hashes have.
        assertEquals(11, helper.getAppSignatures()[0].length)

        assertFalse(repo.verifyOtp("5550100123", 1, otp = "000000").status)
        // lastOtp reads the code the server generated for this number.
        val verified = repo.verifyOtp("5550100123", 1, otp = server.lastOtp("5550100123")!!)
        assertTrue(verified.status)
        assertTrue(verified.data!!.callStatusToken!!.isNotEmpty())
    }
}
