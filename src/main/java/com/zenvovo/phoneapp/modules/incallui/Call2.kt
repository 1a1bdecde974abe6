/*
 * Keeps every call the in-call UI knows of, in the order added and keyed by a generated call id,
 * and passes each change on to listeners. Telecom calls enter through onCallAdded, which wraps
 * each one in a CallDetails, registers one shared telecom callback on it and tells every list
 * listener. State, details and children changes come back through that callback into
 * onCallChanged. It clears the wrapper's local state override, tells the list-wide and per-call
 * listeners, then asks InCallPresenter to work out its state again. Lookups by state scan the
 * calls in the order added, so when two calls share a state the earlier one wins.
 */
package com.zenvovo.phoneapp.modules.incallui

import java.util.concurrent.CopyOnWriteArraySet

/** The same call list under the names some callers use. */
typealias CallList = Call2
typealias CallRegistry = Call2
typealias Call = Call2

/**
 * The list of calls the InCallService holds, each wrapped in a [CallDetails], and the listeners
 * told when a call is added, changes or goes away.
 */
class Call2 {

    /** Told about the whole list and about single calls; every method has a default. */
    interface CallListener {
        /**
         * Every callback has an empty default, so an implementer overrides only the names it
         * listens for; the Call2 overloads receive the whole list and the CallDetails overloads
         * receive a single call.
         */
        fun onCallUpdate(call: Call2?) {}
        fun onCallChanged(call: Call2?) {}
        fun onCallUpdated(call: Call2?) {}
        fun onCallStateChanged(call: Call2?) {}
        fun onCallStateUpdated(call: Call2) {}
        fun updateButtonVisibility(call: Call2?) {}
        fun onCallAdded(details: CallDetails?) {}
        fun onCallRemoved(details: CallDetails?) {}
        fun onCallUpdated(details: CallDetails?) {}
        fun onCallEvent(details: CallDetails?) {}
        fun onConnectionEvent(details: CallDetails?) {}
        fun onCallEventReceived(details: CallDetails) {}
        fun onCallEventDismissed(details: CallDetails) {}
        fun onCallListUpdated(details: CallDetails?) {}
        fun onCallDetailsChanged(details: CallDetails?) {}
        fun onDetailsChanged(details: CallDetails?) {}
        fun onPrimaryCallChanged(details: CallDetails?) {}
        fun onSecondaryCallChanged(details: CallDetails?) {}

        /** Tells this listener the list changed, under every name its implementers use. */
        fun dispatchListChanged(list: Call2) {
            // These calls run in a fixed order on the calling thread, and primaryDetails and
            // secondaryDetails are worked out afresh from the list's current contents each time.
            onCallUpdate(list); onCallChanged(list); onCallUpdated(list); onCallStateChanged(list)
            onCallStateUpdated(list); updateButtonVisibility(list)
            onPrimaryCallChanged(list.primaryDetails); onSecondaryCallChanged(list.secondaryDetails)
        }

        /**
         * Sends one call's change to every per-call name; onCallEvent and onCallEventReceived fire
         * here for any state, details or children change, while connection events go to
         * onConnectionEvent alone.
         */
        fun dispatchDetailsChanged(details: CallDetails) {
            onCallUpdated(details); onCallEvent(details); onCallListUpdated(details)
            onCallDetailsChanged(details); onDetailsChanged(details); onCallEventReceived(details)
        }
    }

    /**
     * Keyed by CallDetails.callId; LinkedHashMap keeps the order calls were added, which decides
     * which call firstWithState returns when several share a state.
     */
    private val callsById = LinkedHashMap<String, CallDetails>()
    /**
     * Copy-on-write, so a listener may add or remove listeners while being notified without
     * breaking the loop over the set.
     */
    private val listenerSet = CopyOnWriteArraySet<CallListener>()
    /**
     * Per-call listeners by call id; each set is copy-on-write while the map is a plain HashMap,
     * and an entry is dropped when its call is removed or the list is cleared.
     */
    private val callListeners = HashMap<String, MutableSet<CallListener>>()

    /**
     * A copy made on each read, so callers may iterate it while calls are added or removed.
     */
    val calls: List<CallDetails> get() = callsById.values.toList()

    /**
     * A set, so adding the same listener twice still notifies it only once.
     */
    fun addListener(listener: CallListener) { listenerSet.add(listener) }
    fun removeListener(listener: CallListener) { listenerSet.remove(listener) }
    fun addCallListener(listener: CallListener) = addListener(listener)
    fun removeCallListener(listener: CallListener) = removeListener(listener)

    /** Listens to the one call with [callId] only. */
    fun addCallListener(callId: String, listener: CallListener) {
        // Listeners may be registered for an id before that call exists; they are kept until
        // removeCall for that id or clear.
        callListeners.getOrPut(callId) { CopyOnWriteArraySet() }.add(listener)
    }

    fun removeCallListener(callId: String, listener: CallListener) {
        callListeners[callId]?.remove(listener)
    }

    /**
     * One callback object is shared by every call; each override finds the wrapper again by
     * identity through find and ignores calls no longer in the list.
     */
    private val telecomCallback = object : android.telecom.Call.Callback() {
        override fun onStateChanged(call: android.telecom.Call, state: Int) = onCallChanged(call)
        override fun onDetailsChanged(call: android.telecom.Call, details: android.telecom.Call.Details) = onCallChanged(call)
        override fun onChildrenChanged(call: android.telecom.Call, children: MutableList<android.telecom.Call>) = onCallChanged(call)
        // Post-dial wait goes straight to the in-call screen, and nothing is shown while that
        // screen does not exist.
        override fun onPostDialWait(call: android.telecom.Call, remainingPostDialSequence: String?) {
            val details = find(call) ?: return
            InCallPresenter.getInstance().activity?.showPostDialWait(details.callId, remainingPostDialSequence)
        }
        // Connection events reach only the list-wide listeners, not the per-call ones, and do not
        // start a presenter state update.
        override fun onConnectionEvent(call: android.telecom.Call, event: String, extras: android.os.Bundle?) {
            val details = find(call) ?: return
            for (l in listenerSet) { l.onConnectionEvent(details) }
        }
    }

    /**
     * A call already wrapped returns its existing wrapper without registering the callback again
     * or notifying anyone. Otherwise the wrapper is stored before the listeners run, so they
     * already see it in calls and in the state lookups.
     */
    fun onCallAdded(telecomCall: android.telecom.Call): CallDetails {
        find(telecomCall)?.let { return it }
        val details = Call2.newCall(telecomCall)
        callsById[details.callId] = details
        telecomCall.registerCallback(telecomCallback)
        // Each listener gets onCallAdded and then the full list change before the next listener is
        // told.
        for (l in listenerSet) { l.onCallAdded(details); l.dispatchListChanged(this) }
        return details
    }

    fun onCallRemoved(telecomCall: android.telecom.Call) {
        val details = find(telecomCall) ?: return
        // Unregistering before the removal stops further telecom callbacks for a call that is
        // leaving the list.
        telecomCall.unregisterCallback(telecomCallback)
        removeCall(details)
    }

    fun removeCall(details: CallDetails?) {
        // Does nothing for null or an unknown id, so a second removal of the same call notifies
        // nobody.
        if (details == null || callsById.remove(details.callId) == null) return
        for (l in listenerSet) { l.onCallRemoved(details); l.dispatchListChanged(this) }
        // Per-call listeners are dropped along with the call, so this onCallRemoved is the last
        // thing they hear about it.
        callListeners.remove(details.callId)?.forEach { it.onCallRemoved(details) }
    }

    /**
     * Order matters: clearing the local override first makes every listener read the state telecom
     * reports, and the presenter update comes last so it sees the same state the listeners did.
     */
    private fun onCallChanged(telecomCall: android.telecom.Call) {
        val details = find(telecomCall) ?: return
        details.onTelecomChanged()
        for (l in listenerSet) { l.dispatchDetailsChanged(details); l.dispatchListChanged(this) }
        callListeners[details.callId]?.forEach { it.dispatchDetailsChanged(details) }
        InCallPresenter.getInstance().onCallListChange(this)
    }

    /**
     * Drops the calls and per-call listeners without notifying anyone; list-wide listeners stay
     * registered.
     */
    fun clear() {
        for (d in calls) d.call.unregisterCallback(telecomCallback)
        callsById.clear()
        callListeners.clear()
    }

    fun getCallById(callId: String?): CallDetails? = callsById[callId]
    fun getCall(callId: String?): CallDetails? = getCallById(callId)
    /** The wrapper of [telecomCall]; a call not seen yet is added to the list. */
    fun getCall(telecomCall: android.telecom.Call): CallDetails = getCallByTelecomCall(telecomCall)
    /**
     * A call not yet in the list goes through onCallAdded, with all its add notifications, before
     * its wrapper is returned.
     */
    fun getCallByTelecomCall(telecomCall: android.telecom.Call): CallDetails = find(telecomCall) ?: onCallAdded(telecomCall)
    /**
     * Matches by reference, not equality, in a linear scan; a null argument matches nothing
     * because every wrapper holds a call.
     */
    fun find(telecomCall: android.telecom.Call?): CallDetails? = callsById.values.firstOrNull { it.call === telecomCall }

    /**
     * Returns the first call, in the order added, whose computed state is among states, so local
     * overrides and the conferenced and call-waiting rules of CallDetails.state apply.
     */
    private fun firstWithState(vararg states: Int): CallDetails? = callsById.values.firstOrNull { it.state in states }

    /**
     * Call waiting counts as incoming here, so a second ringing call is found just like a first
     * one.
     */
    fun getIncomingCall(): CallDetails? = firstWithState(CallDetails.State.INCOMING, CallDetails.State.CALL_WAITING)
    fun getOutgoingCall(): CallDetails? = firstWithState(CallDetails.State.CONNECTING, CallDetails.State.DIALING, CallDetails.State.REDIALING, CallDetails.State.SELECT_PHONE_ACCOUNT)
    /** The call in progress: the active one, else the one on hold (the in-call buttons act on it to take it off hold). */
    fun getActiveCall(): CallDetails? = firstWithState(CallDetails.State.ACTIVE) ?: getBackgroundCall()
    fun getWaitingCall(): CallDetails? = firstWithState(CallDetails.State.CALL_WAITING)
    fun getBackgroundCall(): CallDetails? = firstWithState(CallDetails.State.ONHOLD)
    fun getDisconnectedCall(): CallDetails? = firstWithState(CallDetails.State.DISCONNECTED, CallDetails.State.DISCONNECTING)
    /**
     * Priority is ringing, then being set up, then active or held, then ending; with one active
     * and one ringing call the ringing one comes first. getActiveCall already falls back to a held
     * call.
     */
    fun getFirstCall(): CallDetails? = getIncomingCall() ?: getOutgoingCall() ?: getActiveCall() ?: getBackgroundCall() ?: getDisconnectedCall()
    fun getCurrentCall(): CallDetails? = getFirstCall()
    fun hasIncomingCall(): Boolean = getIncomingCall() != null

    /** A call in the list rings. */
    val isIncoming: Boolean get() = hasIncomingCall()

    /** The call the screen is about, and the other one when two are up. */
    val primaryDetails: CallDetails? get() = getFirstCall()
    /**
     * The first other call in the order added that is not disconnected; it may be a disconnecting
     * or conferenced call. Example: active A added before ringing B gives primary B and secondary
     * A.
     */
    val secondaryDetails: CallDetails? get() = calls.firstOrNull { it !== primaryDetails && it.state != CallDetails.State.DISCONNECTED }
    fun getCallDetails(): CallDetails? = primaryDetails

    /** The [position]-th call (from 0) in [state], or null. */
    fun getCallWithState(state: Int, position: Int): CallDetails? = callsById.values.filter { it.state == state }.getOrNull(position)
    fun getDetails(state: Int, position: Int): CallDetails? = getCallWithState(state, position)
    fun getCall(state: Int, position: Int): CallDetails? = getCallWithState(state, position)
    fun getCallDetails(state: Int, position: Int): CallDetails? = getCallWithState(state, position)

    /** The full answering layout is needed while a call rings. */
    fun isFullLayoutRequired(): Boolean = hasIncomingCall()

    /**
     * The one shared list; the extra properties below all return this same instance under other
     * names.
     */
    companion object {
        @JvmField
        val instance = Call2()

        @JvmStatic
        fun getCallList(): Call2 = instance

        @JvmField
        val callList = instance
        val callListeners get() = instance
        val listeners get() = instance
        val callListenerManager get() = instance
        val presenter get() = instance

        fun addCallListener(listener: CallListener) = instance.addListener(listener)
        fun removeCallListener(listener: CallListener) = instance.removeListener(listener)

        // Every wrapper in the list is made here, so each takes its id from the CallDetails
        // counter.
        internal fun newCall(telecomCall: android.telecom.Call) = CallDetails(telecomCall)
    }
}
