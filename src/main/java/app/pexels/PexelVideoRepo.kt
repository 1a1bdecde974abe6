/*
 * Fetches portrait, small-size video pages from the Pexels API through Retrofit and saves each
 * returned video in the injected store before handing the response back. The constructor builds a
 * single Retrofit client with Gson conversion that both methods share. Both methods save videos
 * only when the response is successful, and return null when the call throws.
 */
package app.pexels

import constants.ApiConstants
import app.backup.VideoDetailsStore
import app.network.HttpClientProvider
import com.google.gson.GsonBuilder
import com.zenvovo.phoneapp.modules.pexels.api.VideoApi
import pexels.video.PexelVideoResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PexelVideoRepo(private val dao: VideoDetailsStore) {


    private val videoApi: VideoApi

    init {
        val retrofit = Retrofit.Builder().client(HttpClientProvider.okHttpClient).addConverterFactory(GsonConverterFactory.create(GsonBuilder().create())).baseUrl(ApiConstants.PEXELS_BASE_URL).build()
        videoApi = retrofit.create(VideoApi::class.java)
    }

    suspend fun getRandomVideos(page: Int, query: String): Response<PexelVideoResponse>? {

        try {
            // This asks for 10 videos per page and passes the query ahead of the page. Using apply
            // keeps the Response itself as the return value while the videos in its body are
            // saved.
            return videoApi.getRandomVideos(query, page, "portrait", "small", 10).apply {
                if (isSuccessful) this.body()?.videos?.forEach {
                    dao.saveVideoDetails(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    suspend fun getTrendingVideos(page: Int, query: String): Response<PexelVideoResponse>? {
        try {
            // Unlike the random call, this passes the page ahead of the query and asks for 20
            // videos per page.
            return videoApi.getTrendingVideos(page, query, "portrait", "small", 20).apply {
                if (isSuccessful) this.body()?.videos?.forEach {
                    dao.saveVideoDetails(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
