/*
 * Wraps the two phone-verification calls of JoltServerApiService, building each request as an
 * ordered string map and turning any thrown exception into an ApiResponse with status false and a
 * fixed message. sendOtp adds the first app signature hash from AppSignatureHelper, while
 * verifyOtp sends OTP and ID token fields instead. Callers therefore get a response object rather
 * than an exception and must check status.
 */
package com.zenvovo.phoneapp.data.repo

import signature.AppSignatureHelper
import com.zenvovo.phoneapp.data.model.ApiResponse
import com.zenvovo.phoneapp.data.model.CallStatusToken
import com.zenvovo.phoneapp.data.remote.JoltServerApiService

class SMSRepo(
    private val apiService: JoltServerApiService,
    private val appSignatureHelper: AppSignatureHelper
) {

    /**
     * Any failure ends in the catch and yields the fallback response instead of propagating. This
     * includes an empty signature list, because indexing [0] then throws.
     */
    suspend fun sendOtp(phoneNumber: String, countryCode: Int): ApiResponse<Any> {
        return try {
            val signatureHash = appSignatureHelper.getAppSignatures()[0]
            val params = LinkedHashMap<String, String>().apply {
                put("phone_number", phoneNumber)
                put("country_code", countryCode.toString())
                put("hash", signatureHash)
            }
            apiService.sendOtp(params)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure<ApiResponse<Any>>(e).exceptionOrNull()?.printStackTrace()
            ApiResponse<Any>().apply {
                status = false
                message = "Something went wrong!"
            }
        }
    }

    suspend fun verifyOtp(
        phoneNumber: String,
        countryCode: Int,
        otp: String = "",
        idToken: String = ""
    ): ApiResponse<CallStatusToken> {
        // Both the otp and id_token keys are always sent, and whichever one the caller omits goes
        // as an empty string.
        return try {
            val params = LinkedHashMap<String, String>().apply {
                put("phone_number", phoneNumber)
                put("country_code", countryCode.toString())
                put("otp", otp)
                put("id_token", idToken)
            }
            apiService.verifyOtp(params)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure<ApiResponse<CallStatusToken>>(e).exceptionOrNull()?.printStackTrace()
            ApiResponse<CallStatusToken>().apply {
                status = false
                message = "Something went wrong!"
            }
        }
    }
}
