/*
 * Holds the in-call state in one shared instance. The InCallService calls setUp, then onCallAdded
 * and onCallRemoved, which update the Call2 list and run onCallListChange; Call2 also calls
 * onCallListChange on every telecom change. That method derives a single InCallState from the
 * list, silences the ringer when ringing stops, and tells the presenter, state, details and UI
 * listeners in that order. The presenter also keeps the last ended call, launches and tracks
 * MainCallActivity, shows or hides the service's bubble with it, and sends audio routing to
 * CallController.
 */
package com.zenvovo.phoneapp.modules.incallui

import app.missedcall.MissedCallNotifier
import android.app.Service
import android.content.Context
import android.content.Intent
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.InCallService
import android.view.View
import app.incall.model.CallInfo
import app.incall.support.BasePresenter
import app.incall.support.CallController
import java.util.concurrent.CopyOnWriteArraySet
import com.zenvovo.phoneapp.modules.dialer.services.MyCallService
import com.zenvovo.phoneapp.modules.dialer.services.MyCallServiceSystemRingtone

/** The same notifier under the names the services use. */
typealias StatusBarNotifier = InCallNotifier
typealias CallNotifier = InCallNotifier

/**
 * In-call state, fed by the InCallService: keeps the call list, works out whether calls are
 * incoming, outgoing or in progress, tells the listeners and brings up [MainCallActivity].
 */
class InCallPresenter {

    /**
     * WAITING_FOR_ACCOUNT and PENDING_OUTGOING count as neither incoming nor connecting or
     * connected, and onCallListChange never picks PENDING_OUTGOING.
     */
    enum class InCallState {
        NO_CALLS, INCOMING, INCALL, WAITING_FOR_ACCOUNT, PENDING_OUTGOING, OUTGOING;

        fun isIncoming(): Boolean = this == INCOMING
        fun isConnectingOrConnected(): Boolean = this == INCOMING || this == OUTGOING || this == INCALL
    }

    /** Told when the in-call state or the list changes; implementers override the name they use. */
    interface InCallPresenterListener {
        fun updateCallUi(oldState: InCallState?, newState: InCallState?, callList: Call2?) {}
        fun onStateChanged(oldState: InCallState?, newState: InCallState?, call: Call2?) {}
        fun onStateChange(oldState: InCallState?, newState: InCallState?, call2: Call2?) {}
        fun onCallStateUpdated(oldState: InCallState?, newState: InCallState?, call: Call2?) {}
        fun onCallStateChanged(oldState: InCallState?, newState: InCallState?, call: Call2?) {}
        fun onCallStatesChanged(oldState: InCallState?, newState: InCallState?, call: Call2?) {}
        fun onIncomingCallChanged(oldState: InCallState?, newState: InCallState?, call: Call2?) {}

        /**
         * onIncomingCallChanged fires only on entering or leaving INCOMING, for example INCOMING
         * to INCALL on answer, and not on INCALL to INCALL.
         */
        fun dispatchState(oldState: InCallState, newState: InCallState, list: Call2) {
            updateCallUi(oldState, newState, list); onStateChanged(oldState, newState, list)
            onStateChange(oldState, newState, list); onCallStateUpdated(oldState, newState, list)
            onCallStateChanged(oldState, newState, list); onCallStatesChanged(oldState, newState, list)
            if (newState == InCallState.INCOMING || oldState == InCallState.INCOMING) onIncomingCallChanged(oldState, newState, list)
        }
    }

    /**
     * Has no set of its own: it is told only when the same object is also in listeners as an
     * InCallPresenterListener.
     */
    interface InCallStateListener {
        fun onCallStateChanged(oldState: InCallState, newState: InCallState, call: CallDetails?)
    }

    interface CallDetailsListener {
        fun onCallDetailsChanged(call: CallDetails, details: Call.Details)
    }

    interface InCallUiChangedListener {
        fun onCallUiChanged()
    }

    interface CanAddCallListener {
        fun onCanAddCallChanged()
    }

    /**
     * Copy-on-write sets, so a listener may add or remove itself during a dispatch.
     */
    @JvmField
    val listeners: MutableSet<InCallPresenterListener> = CopyOnWriteArraySet()
    @JvmField
    val detailsListeners: MutableSet<CallDetailsListener> = CopyOnWriteArraySet()
    @JvmField
    val inCallUiChangedListeners: MutableSet<InCallUiChangedListener> = CopyOnWriteArraySet()
    @JvmField
    val canAddCallListeners: MutableSet<CanAddCallListener> = CopyOnWriteArraySet()
    /**
     * Read from AudioModeProvider once, when the presenter is created.
     */
    @JvmField
    val audioModeListeners: MutableSet<Any> = AudioModeProvider.instance.listeners

    fun getAudioStateListeners(): AudioModeProvider = AudioModeProvider.instance

    /**
     * Replaced by setUp; tearDown clears the list but keeps the same object.
     */
    @JvmField
    var callList: Call2 = Call2.instance
    /**
     * Changes are reported through onCallListChange's dispatch; tearDown resets it to NO_CALLS
     * without telling any listener.
     */
    @JvmField
    var currentState: InCallState = InCallState.NO_CALLS
    val inCallState: InCallState get() = currentState

    /**
     * Null before setUp and after onServiceUnbind; showInCall and getInCallIntent fall back to it
     * when context is null.
     */
    @JvmField
    var callService: Service? = null
    @JvmField
    var context: Context? = null
    @JvmField
    var dialogPresenter: BasePresenter<*>? = null
    @JvmField
    var statusBarNotifier: InCallNotifier? = null
    @JvmField
    var proximitySensor: ProximitySensor? = null
    @JvmField
    var contactInfoCache: ContactInfoCache? = null

    /** The in-call screen while it exists, and whether it is in front. */
    @JvmField
    var activity: MainCallActivity? = null
    /**
     * Setting it false with no active or held call leaves the bubble as it was, and with any other
     * service type only the flag changes.
     */
    var isActivityShowing = false
        set(value) {
            field = value
            // Behind the in-call screen the call service's floating bubble keeps a call that is up in reach.
            when (val service = callService) {
                is MyCallService -> if (value) service.hideCallCircle("in-call screen shown") else if (isConnected) service.showCallCircle()
                is MyCallServiceSystemRingtone -> if (value) service.hideCallCircle("in-call screen shown") else if (isConnected) service.showCallCircle()
            }
        }

    /** The last call that ended, for the voicemail and redial screen. */
    @JvmField
    var callInfo: CallInfo? = null

    /** Set while the user ends the call from the in-call dialog. */
    @JvmField
    var isEndingCall = false

    /** Whether the extra buttons row is open; kept here so it survives the fragment. */
    @JvmField
    var moreOptionsVisibility: Int = View.GONE

    /**
     * Both this and getFirstCall's other users follow its priority: ringing, then being set up,
     * then active or held, then ending.
     */
    val currentCall: CallDetails? get() = callList.getFirstCall()
    val activeCall: CallDetails? get() = callList.getActiveCall()
    val incomingCall: CallDetails? get() = callList.getIncomingCall()
    val primaryCall: Call2 get() = callList

    fun addListener(listener: InCallPresenterListener) { listeners.add(listener) }
    /**
     * Takes any object and removes it from every set whose type it matches; an object matching
     * none is ignored.
     */
    fun removeListener(listener: Any?) {
        listeners.remove(listener)
        if (listener is CallDetailsListener) detailsListeners.remove(listener)
        if (listener is InCallUiChangedListener) inCallUiChangedListeners.remove(listener)
        if (listener is CanAddCallListener) canAddCallListeners.remove(listener)
    }

    fun setUp(service: Service, context: Context, callList: Call2, audioModeProvider: AudioModeProvider,
              notifier: InCallNotifier?, contactInfoCache: ContactInfoCache?, proximitySensor: ProximitySensor?,
              vararg extras: Any?) {
        this.callService = service
        this.context = context
        this.callList = callList
        this.statusBarNotifier = notifier
        this.contactInfoCache = contactInfoCache
        this.proximitySensor = proximitySensor
        // Only a real InCallService is handed to CallController and the audio provider; any other
        // Service still becomes callService.
        if (service is InCallService) {
            CallController.getInstance().inCallService = service
            audioModeProvider.initialize(service)
        }
        // listeners is a set, so a second setUp with the same notifier or sensor adds nothing.
        notifier?.let { listeners.add(it) }
        proximitySensor?.let { listeners.add(it) }
    }

    fun onCallAdded(call: Call) {
        // Returns the existing wrapper when the call is already known, so a repeated add still
        // recomputes the state.
        val details = callList.onCallAdded(call)
        // The state is recomputed before the screen is launched, so the screen starts against the
        // new state.
        onCallListChange(callList)
        // A new outgoing call brings the in-call screen up; a ringing one comes up through the
        // notifier's full-screen intent.
        if (!details.isIncoming && !isShowingInCallUi() && details.state != CallDetails.State.DISCONNECTED) showInCall(false, true)
    }

    fun onCallRemoved(call: Call) {
        // Read before removal, because find no longer sees the call afterwards.
        callList.find(call)?.let { rememberEndedCall(it) }
        // A ringing call that ended unanswered is told of in the missed-call notification.
        if (call.details?.disconnectCause?.code == android.telecom.DisconnectCause.MISSED) context?.let { MissedCallNotifier.getInstance(it).showMissedCallNotification(-1, call.details.handle?.schemeSpecificPart) }
        // Call2 listeners hear of the removal first; the presenter's own listeners hear of it only
        // through the onCallListChange that follows.
        callList.onCallRemoved(call)
        onCallListChange(callList)
    }

    /** Keeps the ended call for the after-call screen; an outgoing call that never connected may be redialled. */
    private fun rememberEndedCall(details: CallDetails) {
        // Redial is offered only for an outgoing call with connect time 0, such as one still
        // dialling when it ended; an answered incoming call gets false.
        callInfo = CallInfo(details.number, details.accountHandle,
            details.connectTimeMillis == 0L && details.callDirection == Call.Details.DIRECTION_OUTGOING)
    }

    fun onCallListChange(list: Call2) {
        val oldState = currentState
        // Telecom reports the disconnect before it removes the call; the screen reads the ended call on this change.
        list.getDisconnectedCall()?.let { rememberEndedCall(it) }
        // The first match wins, so a ringing call outranks everything: one active call plus one
        // waiting call gives INCOMING. A call needing an account gives WAITING_FOR_ACCOUNT only
        // when it is the call getFirstCall returns.
        currentState = when {
            list.getIncomingCall() != null -> InCallState.INCOMING
            list.getFirstCall()?.state == CallDetails.State.SELECT_PHONE_ACCOUNT -> InCallState.WAITING_FOR_ACCOUNT
            list.getOutgoingCall() != null -> InCallState.OUTGOING
            list.getActiveCall() != null || list.getBackgroundCall() != null -> InCallState.INCALL
            else -> InCallState.NO_CALLS
        }
        // A ringing call that was answered (or left) silences the app's own ringer and call-waiting tone, which the
        // call service otherwise only re-checks when a call is added or removed.
        if (oldState == InCallState.INCOMING && currentState != InCallState.INCOMING) (callService as? InCallService)?.onSilenceRinger()
        // Every presenter listener gets the full set of state callbacks, even when the old and new
        // states are equal.
        for (l in listeners) l.dispatchState(oldState, currentState, list)
        val primary = list.getFirstCall()
        // Passes the primary call, which is null when the list is empty.
        for (l in listeners) (l as? InCallStateListener)?.onCallStateChanged(oldState, currentState, primary)
        // Details listeners are skipped when there is no call or telecom has no details for it
        // yet.
        if (primary != null) {
            val d = primary.details
            if (d != null) for (l in detailsListeners) l.onCallDetailsChanged(primary, d)
        }
        // UI listeners are told last, after the state and details listeners.
        for (l in inCallUiChangedListeners) l.onCallUiChanged()
    }

    fun hasIncomingCall(): Boolean = callList.hasIncomingCall()
    fun hasActiveCall(): Boolean = callList.getActiveCall() != null

    /** A call is up (active or on hold). */
    val isConnected: Boolean get() = hasActiveCall() || callList.getBackgroundCall() != null

    /** A second call rings while one is already up. */
    fun isCallWaiting(): Boolean = callList.getIncomingCall()?.state == CallDetails.State.CALL_WAITING

    /** "End and accept" applies only while another call is up. */
    val isEndAcceptEnabled: Boolean get() = hasIncomingCall() && (hasActiveCall() || callList.getBackgroundCall() != null)
    /**
     * Gives the end-and-accept check under the name some callers use.
     */
    fun isEndAcceptAvailable(): Boolean = isEndAcceptEnabled

    /**
     * The activity existing is not enough; it must also be marked as showing.
     */
    fun isShowingInCallUi(): Boolean = activity != null && isActivityShowing
    fun isFullScreenUi(): Boolean = isShowingInCallUi()

    /**
     * Prefers the stored context and throws through requireNotNull when neither context nor
     * service is set; NEW_TASK lets the activity start from a service context.
     */
    fun getInCallIntent(showDialpad: Boolean, newOutgoingCall: Boolean): Intent =
        Intent(Intent.ACTION_MAIN).setClass(requireNotNull(context ?: callService), MainCallActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_USER_ACTION)
            .putExtra(MainCallActivity.SHOW_DIALPAD_EXTRA, showDialpad)
            .putExtra(MainCallActivity.NEW_OUTGOING_CALL_EXTRA, newOutgoingCall)

    fun showInCall(showDialpad: Boolean, newOutgoingCall: Boolean) {
        // Unlike getInCallIntent, this does nothing when neither context nor service is set.
        val ctx = context ?: callService ?: return
        ctx.startActivity(getInCallIntent(showDialpad, newOutgoingCall))
    }

    fun showInCallUi(showDialpad: Boolean, newOutgoingCall: Boolean) = showInCall(showDialpad, newOutgoingCall)
    fun bringToForeground(showDialpad: Boolean, newOutgoingCall: Boolean) = showInCall(showDialpad, newOutgoingCall)

    fun showConferenceCallManager(show: Boolean) { activity?.showConferenceManager(show) }

    fun onDialpadClosed(context: Context?) { activity?.toggleDialpad(false) }

    fun setAudioRoute(route: Int, byUser: Boolean) { CallController.getInstance().setAudioRoute(route, byUser) }

    /** Speaker on, or back to the earpiece or headset when it was on. */
    fun toggleSpeakerphone() {
        // For example, route 8 (speaker) changes to 5 (wired or earpiece), while earpiece, headset
        // or Bluetooth all change to the speaker.
        val state = AudioModeProvider.instance.audioState
        val route = if (state.route == CallAudioState.ROUTE_SPEAKER) CallAudioState.ROUTE_WIRED_OR_EARPIECE else CallAudioState.ROUTE_SPEAKER
        setAudioRoute(route, true)
    }

    /** Hangs up the call in front (an incoming one is rejected). */
    fun endCall() {
        // Acts on getFirstCall, so when a call rings during another one it rejects the ringing
        // call rather than ending the active one.
        val call = callList.getFirstCall() ?: return
        // reject(false, null) declines without sending a text reply.
        if (call.isIncoming) call.call.reject(false, null) else call.call.disconnect()
    }

    /**
     * Leaves the call list and the listeners in place; tearDown clears those.
     */
    fun onServiceUnbind() {
        callService = null
        CallController.getInstance().inCallService = null
    }

    /**
     * Removes only the notifier and sensor that setUp added, clears the list without notifying
     * anyone, resets the state without a dispatch, then finishes the screen.
     */
    fun tearDown() {
        statusBarNotifier?.let { listeners.remove(it) }
        proximitySensor?.let { listeners.remove(it); it.tearDown() }
        statusBarNotifier = null
        proximitySensor = null
        callList.clear()
        currentState = InCallState.NO_CALLS
        activity?.finish()
    }

    /**
     * One presenter per process; getInstance and instance() return this same object.
     */
    companion object {
        @JvmField
        val instance = InCallPresenter()

        @JvmStatic
        fun getInstance(): InCallPresenter = instance

        fun instance(): InCallPresenter = instance

        /** Routes the audio through the presenter's service (e.g. 8 = speaker). */
        @JvmStatic
        fun setState(route: Int, byUser: Boolean) = instance.setAudioRoute(route, byUser)
    }
}
