/*
 * Java-callable wrappers over kotlinx launch and async, plus accessors for the dispatcher
 * background work uses. Both accessors return Dispatchers.IO, read anew on each call.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Starts the app's coroutine blocks in a scope. A null context or start means the scope's own
 * context and an immediate start; the last argument of [launch] is the call sites' decompiled
 * default-argument mask and is not read.
 */
object CoroutineLauncher {
    /**
     * EmptyCoroutineContext adds nothing, so the coroutine inherits the scope's context; the block
     * receives the new coroutine's own scope, so coroutines it starts are children of the returned
     * job.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend (CoroutineScope) -> Unit,
        defaults: Int
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { block(this) }

    /**
     * Runs with the scope's context and an immediate start; the result or failure is read from the
     * returned Deferred.
     */
    @JvmStatic
    fun <T> async(scope: CoroutineScope, block: suspend CoroutineScope.() -> T): Deferred<T> =
        scope.async(block = block)
}

/** The dispatcher background work runs on. */
object CoroutineDispatchers {
    @JvmStatic
    val background: CoroutineDispatcher get() = Dispatchers.IO

    @JvmStatic
    val dispatcher: CoroutineDispatcher get() = Dispatchers.IO
}
