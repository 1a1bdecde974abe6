/*
 * Keeps one shared CallAudioState in the singleton instance. It starts on the earpiece and is
 * replaced by the InCallService's state in initialize and again by every onAudioStateChanged. Each
 * change is pushed to all registered listeners, which may implement any of three listener
 * interfaces. The route and supported-route getters read the stored state.
 */
package com.zenvovo.phoneapp.modules.incallui

import android.telecom.CallAudioState
import android.telecom.InCallService
import java.util.concurrent.CopyOnWriteArraySet

/** Holds the last CallAudioState the InCallService reported and tells the listeners of changes. */
class AudioModeProvider {

    /** Who asked for the current route. */
    enum class RouteSource { USER, PROXIMITY, UNKNOWN }

    interface AudioStateListener {
        fun onAudioStateChanged(audioState: CallAudioState)
    }

    interface Listener {
        fun onAudioStateChanged(audioState: CallAudioState?)
    }

    interface AudioModeListener {
        fun onAudioStateChanged(audioState: CallAudioState?) {}
        fun onAudioButtonsChanged(state: CallAudioState) {}
    }

    /**
     * This is the default until the service reports: not muted, earpiece route, earpiece and
     * speaker supported.
     */
    @JvmField
    var audioState: CallAudioState = CallAudioState(false, CallAudioState.ROUTE_EARPIECE,
        CallAudioState.ROUTE_EARPIECE or CallAudioState.ROUTE_SPEAKER)

    @JvmField
    var lastRouteSource: RouteSource = RouteSource.UNKNOWN

    @JvmField
    val listeners: MutableSet<Any> = CopyOnWriteArraySet()

    @JvmField
    var inCallService: InCallService? = null

    val supportedRouteMask: Int get() = audioState.supportedRouteMask
    val supportedRoutes: Int get() = supportedRouteMask
    val routeFlags: Int get() = supportedRouteMask
    val audioRoute: Int get() = audioState.route

    /** Takes the service's current audio state, if it has one yet. */
    fun initialize(service: InCallService) {
        inCallService = service
        service.callAudioState?.let { audioState = it }
    }

    fun addListener(listener: Any) {
        // A new listener gets the current state at once; adding it again finds it already present
        // and sends nothing.
        if (listeners.add(listener)) notify(listener)
    }

    fun removeListener(listener: Any) { listeners.remove(listener) }

    fun setAudioState(state: CallAudioState) = onAudioStateChanged(state)

    fun onAudioStateChanged(state: CallAudioState) {
        audioState = state
        for (l in listeners) notify(l)
    }

    private fun notify(l: Any) {
        // An object matching none of the three interfaces stays in the set but is never called.
        when (l) {
            is AudioStateListener -> l.onAudioStateChanged(audioState)
            is Listener -> l.onAudioStateChanged(audioState)
            is AudioModeListener -> { l.onAudioStateChanged(audioState); l.onAudioButtonsChanged(audioState) }
        }
    }

    companion object {
        @JvmField
        val instance = AudioModeProvider()

        /** The same provider, for callers that read it as `state`. */
        @JvmField
        val state = instance

        @JvmStatic
        fun getInstance(): AudioModeProvider = instance
    }
}
