/*
 * Tests CallStatusRepo against BackendServer, using a Retrofit JoltServerApiService built with a
 * Gson converter and a plain OkHttp client on the server's base URL. The first test gets a
 * call-status token by sending and verifying an OTP, then sets, reads and clears a status with it.
 * The second test sends an unknown token, then reads with the server stopped.
 */
package com.zenvovo.phoneapp.data.repo

import com.google.gson.Gson
import com.zenvovo.phoneapp.data.model.CallStatus
import com.zenvovo.phoneapp.data.remote.JoltServerApiService
import constants.ApiConstants
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.BackendServer

/** Call status against the backend replacement server, through the Retrofit service as the app's component builds it. */
@RunWith(RobolectricTestRunner::class)
class CallStatusRepoTest {
    private val server = BackendServer()
    private lateinit var api: JoltServerApiService

    @Before
    fun start() {
        // Before runs per test, so each test gets a new server and a service bound to its URL.
        ApiConstants.BASE_URL = server.start()
        api = Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(Gson()))
            .baseUrl(ApiConstants.BASE_URL).client(OkHttpClient()).build().create(JoltServerApiService::class.java)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun verifiedNumberSetsReadsAndClearsItsStatus() = runBlocking {
        val repo = CallStatusRepo(api)
        api.sendOtp(mapOf("phone_number" to "+15550100"))
        val verified = api.verifyOtp(mapOf("phone_number" to "+15550100", "otp" to server.lastOtp("+15550100")!!))
        // verifyOtp's response carries the token that authorizes status writes for this number.
        val token = verified.data!!.callStatusToken!!

        assertTrue(repo.setCallStatus("+15550100", CallStatus("\uD83D\uDCDE", "Driving"), token)!!.status)
        // The status read back must equal the one set, in both fields.
        assertEquals(CallStatus("\uD83D\uDCDE", "Driving"), repo.getCallStatus("+15550100")!!.data)

        assertTrue(repo.clearCallStatus("+15550100", token)!!.status)
        // Once cleared, a read answers with status false.
        assertFalse(repo.getCallStatus("+15550100")!!.status)
    }

    @Test
    fun wrongTokenIsRefusedAndUnreachableServerAnswersFailure() = runBlocking {
        val repo = CallStatusRepo(api)
        // A token the server never issued is refused with status false rather than an exception.
        assertFalse(repo.setCallStatus("+15550100", CallStatus("", "Busy"), "not-a-token")!!.status)

        server.stop()
        // With the server stopped, getCallStatus still returns a response, with status false and a
        // fixed message, instead of throwing.
        val offline = repo.getCallStatus("+15550100")!!
        assertFalse(offline.status)
        assertEquals("Something went wrong!", offline.message)
    }
}
