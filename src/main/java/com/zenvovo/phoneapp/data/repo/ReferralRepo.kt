/*
 * Turns calls to JoltServerApiService into ApiResponse values that never throw to the caller. Each
 * method wraps the network call in try/catch and, on any Exception, prints the stack trace and
 * returns a fresh ApiResponse with status false and "Something went wrong!". Callers therefore
 * check status and message rather than catching errors. The two sign-in methods first require a
 * non-empty idToken, while the other methods pass their userId and token straight to the service.
 */
package com.zenvovo.phoneapp.data.repo

import app.models.UserData
import com.zenvovo.phoneapp.data.model.ApiResponse
import com.zenvovo.phoneapp.data.model.Claimed
import com.zenvovo.phoneapp.data.model.Rewards
import com.zenvovo.phoneapp.data.remote.JoltServerApiService

class ReferralRepo(
    private val apiService: JoltServerApiService
) {

    suspend fun registerAppUser(
        idToken: String,
        email: String,
        name: String,
        picture: String
    ): ApiResponse<UserData> {
        // An empty idToken skips the network call entirely and yields status false with "No user
        // signed in!".
        return if (idToken.isNotEmpty()){
            try {
                // The service receives these four keys; email, name and picture are not checked,
                // so empty strings are sent as they are.
                val params: MutableMap<String, String> = mutableMapOf()
                params["google_id_token"] = idToken
                params["email"] = email
                params["name"] = name
                params["picture"] = picture

                apiService.registerAppUser(params)
            }catch (e: Exception){
                // Any Exception thrown by the service call lands here and is turned into a failure
                // response instead of being rethrown.
                e.printStackTrace()
                Result.failure<Unit>(e)
                val response = ApiResponse<UserData>()
                response.status = false
                response.message = "Something went wrong!"
                response
            }
        }else{
            val response = ApiResponse<UserData>()
            response.status = false
            response.message = "No user signed in!"
            response
        }
    }
    suspend fun trackDownload(
        idToken: String,
        email: String,
        name: String,
        picture: String,
        referralCode:String?,
        installTime:Long,
        clickTime:Long
    ): ApiResponse<Claimed> {
        // Same empty-idToken guard as registerAppUser, returning "No user signed in!" without a
        // request.
        return if (idToken.isNotEmpty()){
            try {
                val params: MutableMap<String, String?> = mutableMapOf()
                params["google_id_token"] = idToken
                params["email"] = email
                params["name"] = name
                params["picture"] = picture
                // toString() on a null referralCode yields the text "null", so this entry is never
                // a Kotlin null even though the map type allows it.
                params["referral_code"] = referralCode.toString()
                // Both times go out as decimal strings of the Long, e.g. 1500 becomes "1500"; no
                // unit conversion happens here.
                params["click_time"] = clickTime.toString()
                params["install_time"] = installTime.toString()

                apiService.trackDownload(params)
            }catch (e: Exception){
                e.printStackTrace()
                Result.failure<Unit>(e)
                val response = ApiResponse<Claimed>()
                response.status = false
                response.message = "Something went wrong!"
                response
            }
        }else{
            val response = ApiResponse<Claimed>()
            response.status = false
            response.message = "No user signed in!"
            response
        }
    }

    /**
     * Unlike the sign-in methods, no empty-token check happens here; an empty token is still sent
     * to the service.
     */
    suspend fun getUserInfo(userId:Int, token: String): ApiResponse<UserData> {
        return try {
            apiService.getUserInfo(userId, token)
        }catch (e: Exception){
            e.printStackTrace()
            Result.failure<Unit>(e)
            val response = ApiResponse<UserData>()
            response.status = false
            response.message = "Something went wrong!"
            response
        }
    }

    suspend fun getRewards(
        type:String
    ): ApiResponse<List<Rewards>> {
        return try {
            apiService.getRewards(type)
        }catch (e: Exception){
            e.printStackTrace()
            Result.failure<Unit>(e)
            val response = ApiResponse<List<Rewards>>()
            response.status = false
            response.message = "Something went wrong!"
            response
        }
    }

    suspend fun claimRewards(
        userId:Int,
        rewardId: Int,
        token: String
    ): ApiResponse<Claimed> {
        return try {
            // user_id and reward_id travel as Int values in the map, while the token goes as its
            // own argument to claimRewards.
            val params: MutableMap<String, Int> = mutableMapOf()
            params["user_id"] = userId
            params["reward_id"] = rewardId

            apiService.claimRewards(params,token)
        }catch (e: Exception){
            e.printStackTrace()
            Result.failure<Unit>(e)
            val response = ApiResponse<Claimed>()
            response.status = false
            response.message = "Something went wrong!"
            response
        }
    }

    suspend fun getClaimed(userId:Int, token: String): ApiResponse<List<Claimed>> {
        return try {
            apiService.getClaimed(userId, token)
        }catch (e: Exception){
            e.printStackTrace()
            Result.failure<Unit>(e)
            val response = ApiResponse<List<Claimed>>()
            response.status = false
            response.message = "Something went wrong!"
            response
        }
    }
    suspend fun getUserByReferralCode(referralCode: String): ApiResponse<UserData> {
        return try {
            apiService.getUserByReferralCode(referralCode)
        }catch (e: Exception){
            e.printStackTrace()
            Result.failure<Unit>(e)
            val response = ApiResponse<UserData>()
            response.status = false
            response.message = "Something went wrong!"
            response
        }
    }

}
