/*
 * Lets tests play Telecom's part against a real InCallService. The constructor registers the
 * ringer, creates and binds the service, installs a recording adapter and idles. add and update
 * keep one builder per call id and send a freshly built ParcelableCall through the service's
 * binder each time. audio reports routes, and unbind destroys the service. Every method ends with
 * idle, so tests see each step's effects unless the work takes longer than about 200 ms. A call
 * must be added before it is updated.
 */
package com.zenvovo.phoneapp.modules.dialer.services

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.InCallService
import android.telecom.ParcelableCall
import com.android.internal.telecom.IInCallAdapter
import com.android.internal.telecom.IInCallService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

/**
 * Telecom's side of an in-call service: binds [cls] with Telecom's intent, hands it an in-call adapter
 * that records what the app asks of Telecom ("answerCall c1 0", "rejectCall c1 false null", "mute true"...), and adds
 * and updates calls through the service's binder as Telecom does. The ringer service the call service
 * binds to is created as the system would.
 */
class Telecom<T : InCallService>(cls: Class<T>) {
    val app = RuntimeEnvironment.getApplication()
    val requests = ArrayList<String>()
    /**
     * The ringer is created before the call service, so its binder is registered before the
     * service can bind to it.
     */
    val ringer: RingtoneService = Robolectric.buildService(RingtoneService::class.java).create().get()
    private val intent = Intent(InCallService.SERVICE_INTERFACE)
    val controller: ServiceController<T> = Robolectric.buildService(cls, intent)
    val service: T
    private val binder: IInCallService
    /**
     * Builders are kept in insertion order by call id. update changes the stored builder, so
     * fields such as number and direction carry over.
     */
    private val calls = LinkedHashMap<String, ParcelableCall.ParcelableCallBuilder>()

    init {
        // Any bindService to RingtoneService gets this ringer's binder, so tests inspect the
        // instance the service is bound to.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RingtoneService::class.java), ringer.onBind(Intent()))
        service = controller.create().get()
        // The service is bound with the SERVICE_INTERFACE intent, the same intent that unbind
        // passes back.
        binder = IInCallService.Stub.asInterface(service.onBind(intent))
        // A dynamic proxy implements IInCallAdapter. Every method except asBinder is recorded as
        // its name followed by its arguments, joined by spaces; mute(true) becomes "mute true".
        // Each method returns null.
        val adapter = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IInCallAdapter::class.java)) { _, method, args ->
            if (method.name != "asBinder") requests += (listOf(method.name) + args.orEmpty()).joinToString(" ")
            null
        } as IInCallAdapter
        // The adapter is set before any call is added, so every request the service makes is
        // recorded.
        binder.setInCallAdapter(adapter)
        idle()
    }

    /** Adds a call from/to [number] (null: withheld) in the telecom [state] (Call.STATE_*). */
    fun add(id: String, number: String?, state: Int, direction: Int = Call.Details.DIRECTION_INCOMING, name: String? = null,
            capabilities: Int = CAPABILITIES, properties: Int = 0, children: List<String> = emptyList()) {
        // A null number gives a null handle, a withheld caller. Handle presentation 1 is
        // TelecomManager.PRESENTATION_ALLOWED.
        val call = ParcelableCall.ParcelableCallBuilder().setId(id).setState(state)
            .setHandle(number?.let { Uri.fromParts("tel", it, null) }).setHandlePresentation(1).setCallerDisplayName(name)
            .setCallDirection(direction).setAccountHandle(SIM)
            .setCreationTimeMillis(System.currentTimeMillis())
            .setCannedSmsResponses(listOf("Can't talk now. What's up?", "I'll call you right back."))
            .setCapabilities(capabilities).setProperties(properties)
            .setChildCallIds(children).setConferenceableCallIds(emptyList())
            .setExtras(android.os.Bundle()).setIntentExtras(android.os.Bundle())
        calls[id] = call
        binder.addCall(call.createParcelableCall())
        idle()
    }

    /** Telecom reports a new [state] for call [id] (STATE_DISCONNECTED removes it), its conference partners or parent. */
    fun update(id: String, state: Int, conferenceable: List<String> = emptyList(), parent: String? = null,
               cause: Int = android.telecom.DisconnectCause.REMOTE) {
        // getValue throws for an id that was never added. Conference partners and parent are set
        // on every update, so leaving them out clears earlier values.
        val call = calls.getValue(id).setState(state).setConferenceableCallIds(conferenceable).setParentCallId(parent)
        // The connect time is reset on every update to ACTIVE, so returning from hold restarts it.
        if (state == Call.STATE_ACTIVE) call.setConnectTimeMillis(System.currentTimeMillis())
        if (state == Call.STATE_DISCONNECTED) call.setDisconnectCause(android.telecom.DisconnectCause(cause))
        binder.updateCall(call.createParcelableCall())
        idle()
    }

    /**
     * Reports Telecom's audio state: the muted flag, the current route and a bitmask of supported
     * routes. The default mask has earpiece and speaker but no Bluetooth.
     */
    fun audio(route: Int, muted: Boolean = false, supported: Int = CallAudioState.ROUTE_EARPIECE or CallAudioState.ROUTE_SPEAKER) {
        binder.onCallAudioStateChanged(CallAudioState(muted, route, supported))
        idle()
    }

    /** Telecom unbinds once the last call is gone. */
    fun unbind() {
        // onUnbind runs before destroy, so the service gets its unbind callback while it still
        // exists.
        service.onUnbind(intent)
        controller.destroy()
        idle()
    }

    companion object {
        val SIM = android.telecom.PhoneAccountHandle(ComponentName("com.android.phone", "TelephonyConnectionService"), "1")
        const val CAPABILITIES = Call.Details.CAPABILITY_HOLD or Call.Details.CAPABILITY_SUPPORT_HOLD or Call.Details.CAPABILITY_MUTE
    }

    /** Runs the main looper and lets the background lookups finish. */
    fun idle() {
        // Twenty rounds of running the main looper and then sleeping 10 ms, about 200 ms in all.
        // Background threads get time to post results, which the next round then runs.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
    }
}
