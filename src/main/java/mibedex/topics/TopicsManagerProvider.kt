/*
 * Picks a Topics API implementation that matches the device's AdServices extension version and
 * wraps it so callers get topics as a ListenableFuture. createTopicsManager returns null where the
 * API cannot be used, so callers must check for null before calling getTopicsAsync.
 */
package mibedex.topics

import ads.TopicsApi
import adservices.AdServicesInfo
import adtopics.TopicsManager
import futures.FutureAdapter
import topics.TopicsManagerBase
import topics.TopicsManagerExt4
import topics.TopicsManagerExt5
import topics.TopicsRequest
import topics.TopicsResponse

import android.content.Context
import android.os.Build

import app.coroutines.CoroutineLauncher
import coroutines.CoroutineScopes

import dispatchers.MainDispatcherHolder

import concurrent.ListenableFuture

abstract class TopicsManagerProvider {

    companion object {
        @JvmStatic
        fun createTopicsManager(context: Context): TopicsManagerImpl? {
            // Both branches need Android R or newer: extension version 5 or higher gets
            // TopicsManagerExt5, exactly 4 gets TopicsManagerExt4, and anything lower gets null.
            val topicsApi: TopicsManagerBase? = when {
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && (AdServicesInfo.version() >= 5) -> {
                    val manager = context.getSystemService(TopicsManager::class.java)
                    TopicsManagerExt5(manager)
                }

                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && (AdServicesInfo.version() == 4) -> {
                    val manager = context.getSystemService(TopicsManager::class.java)
                    TopicsManagerExt4(manager)
                }

                else -> null
            }

            return if (topicsApi != null) {
                TopicsManagerImpl(topicsApi)
            } else {
                null
            }
        }
    }

    class TopicsManagerImpl(
        topicsManager: TopicsManagerBase
    ) : TopicsManagerProvider() {
        val impl: TopicsApi = topicsManager

        fun getTopicsAsync(request: TopicsRequest): ListenableFuture<TopicsResponse> {
            // Each call builds a new scope on the main dispatcher and runs impl.getTopics in it;
            // the returned future completes from that async result.
            val scope = CoroutineScopes.scopeOf(MainDispatcherHolder.dispatcher)
            val future = CoroutineLauncher.async(scope) {
                impl.getTopics(request)
            }
            return FutureAdapter.asListenableFuture(future)
        }

    }
}
