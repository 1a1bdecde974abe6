/*
 * Declares Retrofit suspend calls to the videos/search endpoint, returning the raw Response so
 * callers check success before reading the PexelVideoResponse body.
 */
package com.zenvovo.phoneapp.modules.pexels.api

import pexels.video.PexelVideoResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface VideoApi {
	@GET("videos/search")
	suspend fun getRandomVideos(
		@Query("query") query: String,
		@Query("page") page: Int,
		@Query("orientation") orientation: String,
		@Query("size") size: String,
		@Query("per_page") per_page: Int
	): Response<PexelVideoResponse>

	/**
	 * Sends the same query parameters as getRandomVideos; argument order differs, but Retrofit
	 * names each parameter by its annotation.
	 */
	@GET("videos/search")
	suspend fun getTrendingVideos(
		@Query("page") page: Int,
		@Query("query") query: String,
		@Query("orientation") orientation: String,
		@Query("size") size: String,
		@Query("per_page") per_page: Int
	): Response<PexelVideoResponse>
}
