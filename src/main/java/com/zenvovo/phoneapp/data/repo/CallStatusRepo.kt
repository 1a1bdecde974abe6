/*
 * Sends call-status requests to the server API to set, read and clear the status for a phone
 * number. Each method builds a string map of request options and passes it to the matching
 * apiService call. Any exception is printed and turned into an ApiResponse with status false and
 * the message "Something went wrong!", so callers see failures as a response rather than a throw.
 */
package com.zenvovo.phoneapp.data.repo

import com.zenvovo.phoneapp.data.model.ApiResponse
import com.zenvovo.phoneapp.data.model.CallStatus
import com.zenvovo.phoneapp.data.remote.JoltServerApiService

class CallStatusRepo(private val apiService: JoltServerApiService) {
    suspend fun setCallStatus(
        phoneNumber: String,
        callStatus: CallStatus,
        callStatusToken: String
    ): ApiResponse<CallStatus?>? {
        return try {
            // LinkedHashMap keeps the options in insertion order: number, status text, emoji, then
            // token.
            val options: MutableMap<String, String> = LinkedHashMap()
            options["phone_number"] = phoneNumber
            options["status"] = callStatus.status
            options["emoji"] = callStatus.emoji
            options["call_status_token"] = callStatusToken
            apiService.setCallStatus(options)
        } catch (e: Exception) {
            e.printStackTrace()
            // Wrapping e in Result.failure and taking it back out yields the same exception, so
            // its stack trace is printed a second time.
            Result.failure<Any>(e).exceptionOrNull()?.printStackTrace()
            // The fallback sets only status and message on a fresh ApiResponse.
            val response: ApiResponse<CallStatus?> = ApiResponse<CallStatus?>()
            response.status = false
            response.message = "Something went wrong!"
            response
        }
    }


    suspend fun getCallStatus(phoneNumber: String): ApiResponse<CallStatus?>? {
        return try {
            val options: MutableMap<String, String> = LinkedHashMap()
            // Reading needs only the phone number; no token is sent.
            options["phone_number"] = phoneNumber
            apiService.getCallStatus(options)
        }catch (e: Exception) {
            e.printStackTrace()
            Result.failure<Any>(e).exceptionOrNull()?.printStackTrace()
            val response: ApiResponse<CallStatus?> = ApiResponse<CallStatus?>()
            response.status = false
            response.message = "Something went wrong!"
            response
        }
    }

    suspend fun clearCallStatus(phoneNumber: String, callStatusToken: String): ApiResponse<Any?>? {
        return try {
            val options: MutableMap<String, String> = LinkedHashMap()
            options["phone_number"] = phoneNumber
            // Clearing sends the number and token, as setting does, but no status or emoji.
            options["call_status_token"] = callStatusToken
            apiService.clearCallStatus(options)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure<Any>(e).exceptionOrNull()?.printStackTrace()
            val response: ApiResponse<Any?> = ApiResponse<Any?>()
            response.status = false
            response.message = "Something went wrong!"
            response
        }
    }
}
