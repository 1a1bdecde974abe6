/*
 * Wraps one telecom call for the in-call UI, adding a generated id, and reads everything else live
 * from the telecom call and its details, so each property reflects telecom at the moment of
 * reading. state maps telecom's state onto the in-call numbering through translateState. A value
 * set by the UI overrides it until Call2 clears the override on the next telecom change, and the
 * result is refined using the parent call and the shared call list. Getters that read details fall
 * back to null, 0 or -1 while telecom has no details.
 */
package com.zenvovo.phoneapp.modules.incallui

import android.net.Uri
import android.telecom.Call
import android.telecom.PhoneAccountHandle

/**
 * One call of the in-call UI over an android.telecom.Call; [state] uses the in-call UI state numbers
 * (3 active, 4 incoming, 5 call waiting, 6 dialing, 8 on hold, 9 disconnecting, 10 disconnected).
 */
open class CallDetails(@JvmField val call: Call) {

    /**
     * Built from a counter shared by all instances, so ids run call_0, call_1 and so on and are
     * not reused within the process.
     */
    @JvmField
    val callId: String = "call_" + nextId++

    val id: String get() = callId
    val telecomCall: Call get() = call

    /** Set by the UI (e.g. 9 while a disconnect is pending) until telecom reports a newer state. */
    private var localState = -1

    /**
     * Renamed for Java so the getter does not clash with getState below, which returns the same
     * value.
     */
    @get:JvmName("stateValue")
    var state: Int
        get() {
            // A non-negative override wins outright, so the conferenced and call-waiting rules
            // below do not apply to it.
            if (localState >= 0) return localState
            // For example, telecom ringing becomes 4 (incoming); a ringing call while another
            // listed call is active or held then reads as 5, and an active child of a conference
            // reads as 11.
            val s = translateState(call.state)
            // A call joined into a conference shows as conferenced, so the conference is the call in front.
            if (s == State.ACTIVE && call.parent != null) return State.CONFERENCED
            // Ringing while another call is up is a waiting call (the other's own Telecom state: two ringing calls would ask each other).
            return if (s == State.INCOMING && Call2.instance.calls.any { it !== this && translateState(it.call.state) in arrayOf(State.ACTIVE, State.ONHOLD) }) State.CALL_WAITING else s
        }
        set(value) { localState = value }

    /**
     * Gives Java callers the computed state under its plain getter name.
     */
    fun getState(): Int = state

    /** Telecom reported a change: the local override no longer applies. */
    fun onTelecomChanged() { localState = -1 }

    val details: Call.Details? get() = call.details

    /**
     * False while telecom has no details, so a new call counts as having no capability or property
     * until details arrive.
     */
    fun hasCapability(capability: Int): Boolean = call.details?.can(capability) == true
    fun hasProperty(property: Int): Boolean = call.details?.hasProperty(property) == true
    /**
     * Only checks the property passed in; it adds nothing to hasProperty.
     */
    fun isConference(property: Int): Boolean = hasProperty(property)

    /**
     * Gives -1 without details, which matches neither direction constant, so getCallType and
     * logState then report neither outgoing nor incoming.
     */
    val callDirection: Int get() = call.details?.callDirection ?: -1
    fun getHandle(): Uri? = call.details?.handle
    /**
     * The part after the scheme, for example the digits of a tel: handle; null without a handle.
     */
    val number: String? get() = getHandle()?.schemeSpecificPart
    /**
     * The caller display name is preferred; the contact display name is used only when that is
     * null.
     */
    val name: String? get() = call.details?.callerDisplayName ?: call.details?.contactDisplayName
    /**
     * Read from the "label" key of the details extras; null when it is absent or there are no
     * details.
     */
    val label: String? get() = call.details?.extras?.getString("label")
    /**
     * Returns 0 without details; ContactInfoCache.populateEntry treats 0 like allowed presentation
     * and shows the number.
     */
    fun getPresentation(): Int = call.details?.handlePresentation ?: 0
    val rawType: Int get() = call.details?.videoState ?: 0
    /**
     * Returns 0 until the call connects or while details are missing; InCallPresenter reads 0 on
     * an outgoing call as never connected.
     */
    val connectTimeMillis: Long get() = call.details?.connectTimeMillis ?: 0L
    val accountHandle: PhoneAccountHandle? get() = call.details?.accountHandle

    /** Ids of the calls in this conference, as known to the call list. */
    val childCallIds: List<String>
        get() = call.children.mapNotNull { Call2.instance.find(it)?.callId }

    /**
     * Named isIncomingCall for Java so it does not clash with the isIncoming() function below.
     */
    @get:JvmName("isIncomingCall")
    val isIncoming: Boolean get() = state == State.INCOMING || state == State.CALL_WAITING
    /**
     * Reads telecom's raw state, so unlike isIncoming it ignores the local override and stays true
     * for a ringing call shown as call waiting.
     */
    val isRinging: Boolean get() = call.state == Call.STATE_RINGING

    /** The full answering layout is needed while the call rings. */
    fun isFullLayoutRequired(): Boolean = isIncoming
    fun isIncoming(): Boolean = isIncoming

    /** Direction as the notes and call log see it. */
    fun getCallType(): CallType = CallType(callDirection == Call.Details.DIRECTION_OUTGOING)

    class CallType(@JvmField val isOutgoing: Boolean)

    /** When the call was created, in ms. */
    fun getStartTime(): Long = call.details?.creationTimeMillis ?: 0L

    /** State the call log records for it. */
    val logState: LogState get() = LogState(callDirection == Call.Details.DIRECTION_INCOMING)

    class LogState(@JvmField val isIncoming: Boolean)

    /**
     * Reading state here may scan the shared call list for a ringing call.
     */
    override fun toString(): String = "CallDetails($callId, state=$state)"

    /**
     * The in-call numbering: state and every Call2 lookup compare against these values, not
     * telecom's.
     */
    object State {
        const val INVALID = 0
        const val NEW = 2
        const val ACTIVE = 3
        const val INCOMING = 4
        const val CALL_WAITING = 5
        const val DIALING = 6
        const val REDIALING = 7
        const val ONHOLD = 8
        const val DISCONNECTING = 9
        const val DISCONNECTED = 10
        const val CONFERENCED = 11
        const val SELECT_PHONE_ACCOUNT = 12
        const val CONNECTING = 13
    }

    companion object {
        private var nextId = 0

        /**
         * Telecom new and connecting both become CONNECTING, and pulling a call counts as DIALING.
         * Any value not listed becomes INVALID, which none of the Call2 state lookups ask for, so
         * such a call is never the first call.
         */
        @JvmStatic
        fun translateState(telecomState: Int): Int = when (telecomState) {
            Call.STATE_NEW, Call.STATE_CONNECTING -> State.CONNECTING
            Call.STATE_SELECT_PHONE_ACCOUNT -> State.SELECT_PHONE_ACCOUNT
            Call.STATE_DIALING, Call.STATE_PULLING_CALL -> State.DIALING
            Call.STATE_RINGING -> State.INCOMING
            Call.STATE_ACTIVE -> State.ACTIVE
            Call.STATE_HOLDING -> State.ONHOLD
            Call.STATE_DISCONNECTED -> State.DISCONNECTED
            Call.STATE_DISCONNECTING -> State.DISCONNECTING
            else -> State.INVALID
        }
    }
}
