/*
 * Wraps a runtime request with two listener sets: ResultCallback objects added through
 * addListener, and Listener lambdas added straight to listeners. Each start builds a new
 * underlying request. When that request answers, it notifies every callback first and then every
 * listener, each with a fresh list of the requested permissions.
 */
package app.permissions

import android.app.Activity
import app.permissionruntime.RuntimePermissionRequest

/** Asks the user for [permissions] when started; each callback then gets the permissions asked for to check. */
class PermissionRequest(private val activity: Activity, private val permissions: Array<String>) {
    interface ResultCallback {
        fun onPermissionResult(permissions: ArrayList<String>)
    }

    /** Hears the permissions asked for once the user has answered a request sent with [send]. */
    fun interface Listener {
        fun onPermissionsResult(result: ArrayList<*>)
    }

    class Builder(private val activity: Activity, private val permissions: Array<String>) {
        fun build() = PermissionRequest(activity, permissions)
    }

    /**
     * Insertion-ordered sets keep notification order and ignore a second add of the same object.
     */
    private val callbacks = LinkedHashSet<ResultCallback>()
    val listeners = LinkedHashSet<Listener>()

    fun addListener(callback: ResultCallback) { callbacks.add(callback) }

    fun removeListener(callback: ResultCallback) { callbacks.remove(callback) }

    fun start() {
        val request = RuntimePermissionRequest(activity, permissions.toList())
        // Attached before send, so the answer always finds this handler in place.
        request.listeners.add {
            // Snapshots let a callback or listener remove itself mid-loop.
            for (callback in callbacks.toList()) callback.onPermissionResult(ArrayList(permissions.toList()))
            for (listener in listeners.toList()) listener.onPermissionsResult(ArrayList(permissions.toList()))
        }
        request.send()
    }

    fun removeListener(listener: Listener) { listeners.remove(listener) }

    fun send() = start()
}
