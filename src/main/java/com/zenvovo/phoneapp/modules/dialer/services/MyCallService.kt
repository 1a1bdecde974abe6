/*
 * Connects the system telecom in-call service to the app's InCallPresenter, rings incoming calls,
 * plays a call waiting tone and runs a floating call bubble overlay. onBind binds RingtoneService,
 * registers for audio-mode changes and sets up the presenter. No ringing can happen until that
 * bind connects and sets ringtoneService. onCallAdded either runs the profile check and call
 * config lookup in parallel on IO threads, or runs them one after another on the main thread,
 * depending on the performance mode and the device tier; both paths end in startRinging and
 * playCallWaitingTone. The active call-management profile may reject the call, or leave a
 * pendingRingtone that overrides the config's ringtone, volume and vibration. onUnbind tears
 * everything down and may open the after-call ad activity, based on showAds, callInteracted and a
 * stored call counter.
 */
package com.zenvovo.phoneapp.modules.dialer.services

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.InCallService
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.edit
import androidx.cardview.widget.CardView
import android.graphics.PixelFormat
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.answering.FragmentClickListener
import app.ui.listeners2.ClickHandler
import app.helpers2.getPreferences
import app.overlay.FloatingViewDragListener
import app.overlay.MyCallServiceMuteClickListener
import app.overlay.MyCallServiceRightEdgeListener

import app.ads.FullScreenAdManager

import app.incall.support.CallerNameResolver
import app.incall.support.CallController
import app.incall.support.Logger as LogUtil

import call.settings.ManagedCall as CallLogEntry
import call.settings.CustomRinging as PendingRingtone
import call.settings.Profile

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.zenvovo.phoneapp.AppClass
import app.backup.PhoneHelper
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.db.WelviTroDb
import com.zenvovo.phoneapp.modules.dialer.activities.AfterCallAdActivity
import com.zenvovo.phoneapp.modules.incallui.AccelerometerListener
import com.zenvovo.phoneapp.modules.incallui.AudioModeProvider
import com.zenvovo.phoneapp.modules.incallui.CallList
import com.zenvovo.phoneapp.modules.incallui.ContactInfoCache
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import com.zenvovo.phoneapp.modules.incallui.ProximitySensor
import com.zenvovo.phoneapp.modules.incallui.StatusBarNotifier
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference

import utils.AnalyticsEvent as CallEvent
import utils.ViewUtils as CommonUtils

import contacts.Contact

import app.contacts.callbacks.ContactsHelper

import app.dialer.CallConfigLoader as ObretiaHelper

import dagger.hilt.android.AndroidEntryPoint

import app.events.CallConfigEvents

import dialer.util.FlashController as FlashAlertHelper
import dialer.util.startFlash

import app.dialer.calls.AppUtils as ContextHelper

import javax.inject.Inject

import common.AdsConfig as AdsHelper
import app.backup.CallWaitingSounds as CallWaitingSound
import app.backup.DeviceTierChecker as DevicePerformance
import app.backup.DailyWorkerHelper as JoltRemoteConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import app.callscreen.CallScreenSettingsHolder
import app.callscreen.NotificationHelper as NotificationUtil

import com.google.firebase.perf.FirebasePerformance

import utils.ViewUtils as DebugLog
import app.helpers2.SettingsHelper as PrefUtils

import app.dialer.viewmodel.ActionCodeCardHelper

@AndroidEntryPoint
class MyCallService : app.overlay.BaseInCallService(), AudioModeProvider.Listener {

    /**
     * Used by prepareIncomingCall to find the caller's contact and to tell whether a number is
     * known.
     */
    @Inject
    lateinit var contactsHelper : ContactsHelper


    /**
     * Shared teardown run by both onUnbind and onDestroy. The isServiceBound guard keeps
     * unbindService from running a second time, which would throw because the connection is no
     * longer registered. Clearing the config cache and defaultConfig means the next onCreate loads
     * a fresh default.
     */
    private fun releaseResources() {
        AudioModeProvider.instance.removeListener(this)
        obretiaHelper.configCache.clear()
        obretiaHelper.defaultConfig = null
        hideCallCircle("cleanUp")

        if (isServiceBound) {
            unbindService(serviceConnection)
            isServiceBound = false
        }
    }


    /**
     * Ringing settings that the active profile sets for the current call; null means no override.
     * prepareIncomingCall clears it, onCallAddedWork may set it and startRinging reads it. A value
     * whose ringtoneUri is null means the call rings silently.
     */
    private var pendingRingtone: PendingRingtone? = null

    @Inject
    lateinit var obretiaHelper: ObretiaHelper

    @Inject
    lateinit var joltPreference: JoltPreference

    /**
     * Set only in onServiceConnected; until then startRinging returns early and nothing rings.
     */
    private var ringtoneService: RingtoneService? = null
    private var isServiceBound = false

    /**
     * Created lazily by playCallWaitingTone, and released and set back to null by
     * stopCallWaitingTone.
     */
    private var callWaitingPlayer: MediaPlayer? = null

    /**
     * The bubble's root view. showCallCircle treats a non-null parent as "already attached" and
     * does not add a second window.
     */
    var callCircleView: View? = null

    @Inject
    lateinit var joltRemoteConfig: JoltRemoteConfig

    @Inject
    lateinit var notificationUtil: NotificationUtil

    @Inject
    lateinit var callWaitingSound: CallWaitingSound

    var gestureDetector: GestureDetector? = null

    /**
     * Main-thread scope tied to job. onDestroy cancels it, which also stops the parallel
     * onCallAddedWork and any flash jobs launched in it.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    @JvmField var lastState: Int = DEFAULT_ZERO

    /**
     * onUnbind shows the after-call ad only when showAds and callInteracted are both true;
     * prepareIncomingCall sets showAds for ringing calls.
     */
    private var showAds = false
    @JvmField var callInteracted = false

    fun onRejectUnknownProfile() = CommonUtils.log("Reject-unknown profile: checking the caller against contacts")

    /**
     * Returning true marks each single tap as handled by the detector built in onCreate.
     */
    private class SingleTapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(event: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * The cast only works because RingtoneService is bound in this process and hands back its
     * LocalBinder. On disconnect only the flag is cleared, and ringtoneService keeps its last
     * reference.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as RingtoneService.LocalBinder
            ringtoneService = binder.getService()
            isServiceBound = true
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            isServiceBound = false
        }
    }

    /**
     * Removes the bubble only while overlay permission and the bubble setting are both on.
     * WindowManager.removeView throws when the view is not attached (or is null), so those errors
     * are caught and printed. The tag only labels the log line.
     */
    fun hideCallCircle(tag: String) {
        try {
            DebugLog.log("$tag Hiding call circle")
            if (Settings.canDrawOverlays(this)) {
                if (PrefUtils.isCallBubble(this)) {
                    try {
                        val windowManager =
                            applicationContext
                                .getSystemService(WINDOW_SERVICE) as WindowManager?
                        windowManager?.removeView(callCircleView)
                        windowManager?.removeView(callCircleView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Puts the floating call bubble over other apps (overlay permission and the "call_bubble" setting, as
     * hideCallCircle checks) where it was last left: dragging moves it and it snaps to the nearer edge, a tap opens
     * or closes its card with mute, the audio route and back to the call.
     */
    fun showCallCircle() {
        // Returns early on a second call while the bubble is already attached, so the same window
        // is never added twice.
        if (!Settings.canDrawOverlays(this) || !PrefUtils.isCallBubble(this) || callCircleView?.parent != null) return
        val windowManager = applicationContext.getSystemService(WINDOW_SERVICE) as WindowManager
        val view = LayoutInflater.from(this).inflate(R.layout.call_circle, null) as LinearLayout
        // TYPE_APPLICATION_OVERLAY draws above other apps. FLAG_NOT_FOCUSABLE leaves key input and
        // the keyboard with whatever app is underneath.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            // With TOP|START gravity, x and y are pixel offsets from the top-left corner. They are
            // read from "paramX" and "paramY", and default to 0,0 when the preferences are
            // missing.
            gravity = Gravity.TOP or Gravity.START
            x = getPreferences()?.getInt("paramX", 0) ?: 0
            y = getPreferences()?.getInt("paramY", 0) ?: 0
        }
        val card = view.findViewById<CardView>(R.id.call_circle_card)
        view.findViewById<View>(R.id.call_circle).setOnTouchListener(FloatingViewDragListener(this, card, params, windowManager))
        view.findViewById<View>(R.id.mute_button).setOnClickListener(MyCallServiceMuteClickListener())
        view.findViewById<View>(R.id.audio_button).setOnClickListener(ClickHandler(2, this, card))
        view.findViewById<View>(R.id.call_circle_back).setOnClickListener(FragmentClickListener(this, 1))
        // The screen size lets the layout listener work out where the right edge is once the
        // bubble has been measured.
        val screenSize = Point().also { windowManager.defaultDisplay.getSize(it) }
        view.viewTreeObserver.addOnGlobalLayoutListener(MyCallServiceRightEdgeListener(view, this, screenSize))
        callCircleView = view
        windowManager.addView(view, params)
        // Runs after callCircleView is set, so the new bubble shows the current mute state and
        // audio route at once.
        updateAudioButtons()
    }

    /**
     * Plays only when more than one call exists and one of them is incoming; otherwise any tone
     * that is playing is stopped. Example: one active call plus a new incoming call gives a list
     * size of 2, so the tone plays; once only one call is left, the size is 1 and the tone stops.
     */
    private fun playCallWaitingTone() {
        val callSize = InCallPresenter.getInstance()?.callList?.calls?.size ?: 0
        val incomingCall = InCallPresenter.getInstance()?.callList?.getIncomingCall()

        CommonUtils.log("Call size : $callSize && incoming call - ${incomingCall?.callId}")

        if (callSize <= 1) {
            stopCallWaitingTone()
            return
        }
        if (callSize <= 1 || incomingCall == null) {
            stopCallWaitingTone()
            return
        }

        try {
            val assets = assets

            // The file name comes from the user's chosen waiting sound. openFd only works for
            // assets stored uncompressed in the package; any failure is caught below and no tone
            // plays.
            val filename = CallWaitingSound.getSoundPath(callWaitingSound.getCallWaitingSound())

            val assetFileDescriptor: AssetFileDescriptor = assets.openFd(filename)
            val offset = assetFileDescriptor.startOffset
            val length = assetFileDescriptor.length


            if (callWaitingPlayer == null) {
                callWaitingPlayer = MediaPlayer()
            }

            // Signalling usage plays the tone through the voice-call stream rather than as media,
            // so it is heard over the call.
            val audioAttributes =
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()


            callWaitingPlayer?.setAudioAttributes(audioAttributes)
            callWaitingPlayer?.isLooping = true
            // The descriptor points into the package file, so the offset and length pick out just
            // this asset's bytes.
            callWaitingPlayer?.setDataSource(
                assetFileDescriptor.fileDescriptor,
                offset,
                length
            )

            // Preparing synchronously is fine here because the source is a local asset.
            callWaitingPlayer?.prepare()

            callWaitingPlayer?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Setting the field to null after release makes the next playCallWaitingTone build a fresh
     * player.
     */
    private fun stopCallWaitingTone() {
        try {
            callWaitingPlayer?.let {
                it.stop()
                it.release()
                callWaitingPlayer = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /* -------------------------------------------------------------------------- */
    /*                            audio button function                           */
    /* -------------------------------------------------------------------------- */



    fun updateAudioButtons() {
        // Does nothing when no bubble exists. Any exception from view lookups or tinting ends up
        // as a failed Result and is printed.
        val result: Result<Unit?> = try {
            Result.success(callCircleView?.let { view ->
                val audioButton =
                    view.findViewById<View>(R.id.audio_button) as ImageView
                val audioButtonLabel =
                    view.findViewById<View>(R.id.audio_button_label) as TextView

                val muteButton =
                    view.findViewById<View>(R.id.mute_button) as ImageView
                val muteButtonLabel =
                    view.findViewById<View>(R.id.mute_button_label) as TextView

                // Tints are reset to white on every refresh, so a highlight from an earlier state
                // does not stick.
                CommonUtils.setTint(audioButton, getColor(R.color.white))
                audioButtonLabel.setTextColor(getColor(R.color.white_text))

                val cs = AudioModeProvider.instance

                // When muted, the mute icon and label use the primary color; otherwise they are
                // white.
                CommonUtils.setTint(muteButton, if (cs.audioState.isMuted) CommonUtils.getPrimaryColor(this) else getColor(R.color.white))

                muteButtonLabel.setTextColor(if (cs.audioState.isMuted) CommonUtils.getPrimaryColor(this) else getColor(R.color.white_text))

                // Bits follow CallAudioState's route values: 8 is the speaker and 2 is Bluetooth.
                val supportedRoutes = cs.supportedRouteMask
                val flagSpeakerSupport = 8 ==
                        (supportedRoutes and 8)
                var bluetoothEnabled = false
                var earpieceEnabled = false
                var speakerEnabled = false

                // Bluetooth route available: the current route picks the button state
                if (2 == (supportedRoutes and 2)) {
                    // Example: Bluetooth is supported and the route is 1 (earpiece) or 4 (wired
                    // headset), so the earpiece state is shown; route 8 shows the speaker state;
                    // route 2 shows Bluetooth.
                    if (cs.audioState.route == 2) {
                        bluetoothEnabled = true
                    } else if (cs.audioState.route != 8) {
                        earpieceEnabled = true
                    } else {
                        speakerEnabled = true
                    }
                } else {
                    // Without Bluetooth the button always shows the speaker icon. A missing
                    // speaker bit is only logged.
                    if (!flagSpeakerSupport) {
                        LogUtil.d(this, "updateAudioButtons - disabled...")
                    }
                    speakerEnabled = true
                }


                if (bluetoothEnabled) {
                    audioButton.setImageResource(R.drawable.ic_bluetooth)
                    audioButtonLabel.text = getString(R.string.bt_audio)
                    CommonUtils.setTint(audioButton, CommonUtils.getPrimaryColor(this))
                    audioButtonLabel.setTextColor(CommonUtils.getPrimaryColor(this))
                } else if (earpieceEnabled) {
                    audioButton.setImageResource(R.drawable.ic_speaker_off)
                    audioButtonLabel.text = getString(R.string.ear_speaker)
                } else if (speakerEnabled) {
                    audioButton.setImageResource(R.drawable.ic_speaker_on)
                    audioButtonLabel.text = getString(R.string.speaker)
                    // The speaker icon is highlighted only when audio really goes to the speaker.
                    // Example: no Bluetooth and route 1 gives a white speaker icon.
                    val value = 8 == cs.audioState.route
                    CommonUtils.setTint(audioButton, if (value) CommonUtils.getPrimaryColor(this) else getColor(R.color.white))
                    audioButtonLabel.setTextColor(if (value) CommonUtils.getPrimaryColor(this) else getColor(R.color.white_text))
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
        result.exceptionOrNull()?.printStackTrace()
    }

    /**
     * Registered with AudioModeProvider in onBind, so the bubble follows the mute and route
     * changes the provider reports.
     */
    override fun onAudioStateChanged(audioState: CallAudioState?) {
        updateAudioButtons()
    }


    /**
     * bindService is asynchronous, so ringtoneService stays null until onServiceConnected runs.
     * The presenter is set up here, before super.onBind returns, so it is ready for the call
     * callbacks that telecom sends once the bind completes.
     */
    override fun onBind(intent: Intent): IBinder? {
        val ringtone = Intent(this, RingtoneService::class.java)
        bindService(ringtone, serviceConnection, Context.BIND_AUTO_CREATE)


        val applicationContext = applicationContext

        // A single ContactInfoCache is shared by the status bar notifier and the presenter.
        val config = ContactInfoCache.getInstance(applicationContext)
        AudioModeProvider.instance
            .addListener(this)
        InCallPresenter.getInstance()
            .setUp(
                this,
                applicationContext,
                CallList.instance,
                AudioModeProvider.instance,
                StatusBarNotifier(applicationContext, config, notificationUtil),
                config,
                ProximitySensor(applicationContext, AudioModeProvider.instance, AccelerometerListener(applicationContext)),
                joltPreference,
                notificationUtil
            )

        InCallPresenter.getInstance()
        // CallController holds this service only while it is bound; onUnbind sets it back to null.
        CallController.getInstance().inCallService = this
        return super.onBind(intent)
    }

    override fun onBringToForeground(showDialpad: Boolean) {
        val presenter = InCallPresenter.getInstance()
        LogUtil.i(presenter, "Bringing UI to foreground.")
        // The UI is shown only if it is not already showing and at least one call exists;
        // showDialpad is passed through.
        if (!presenter.isShowingInCallUi() && presenter.inCallState != InCallPresenter.InCallState.NO_CALLS) {
            presenter.showInCall(showDialpad, false)
        }
    }

    override fun onCallAdded(call: Call?) {
        if (call == null) return

        // Fast mode is on for "PERFORMANCE_OPTIMIZED", or for "PERFORMANCE_AUTO" on a LOW or MID
        // tier device. Example: AUTO on a device of any other tier takes the sequential path
        // below.
        val fastMode = joltPreference.performanceMode == "PERFORMANCE_OPTIMIZED"
                || (joltPreference.performanceMode == "PERFORMANCE_AUTO"
                && (((application as? AppClass)?.deviceTier == DevicePerformance.Tier.LOW)
                || ((application as? AppClass)?.deviceTier == DevicePerformance.Tier.MID)))
        CommonUtils.log("Call Performance : ${if (fastMode) "Fast Parallel Processing" else "Normal High End Device Like"}")

        // Fast path: the presenter gets the call synchronously, and the rest runs in
        // onCallAddedWork on the service scope. The trace covers only the synchronous part,
        // because launch returns at once. The profile check here goes through
        // checkManageCallProfile, not prepareIncomingCall.
        if (fastMode) {
            ActionCodeCardHelper.getFirebaseInstance()
            val trace = FirebasePerformance.getInstance().newTrace("JT_OnCallAdded")
            trace.start()
            android.os.Trace.beginSection("JT_OnCallAdded")

            try {
                InCallPresenter.getInstance()?.onCallAdded(call)
                CommonUtils.postEvent(CallEvent("CALL_ADDED"))
                scope.launch {
                    onCallAddedWork(call)
                }
            } finally {
                trace.stop()
                android.os.Trace.endSection()
            }
        } else {
            // Sequential path, on a new main-thread scope that is not tied to job, so onDestroy
            // does not cancel it. prepareIncomingCall must finish before startRinging so that
            // pendingRingtone is set or cleared for this call; preloadCallConfig runs the same
            // lookup that startRinging repeats.
            CoroutineScope(Dispatchers.Main).launch {
                ActionCodeCardHelper.getFirebaseInstance()
                val trace = FirebasePerformance.getInstance().newTrace("JT_onCallAdded")
                trace.start()
                android.os.Trace.beginSection("JT_onCallAdded")
                try {
                    prepareIncomingCall(call, this@MyCallService)
                    preloadCallConfig(call)
                } finally {
                    trace.stop()
                    android.os.Trace.endSection()
                }
                InCallPresenter.getInstance()?.onCallAdded(call)
                startRinging(call)
                playCallWaitingTone()
                CommonUtils.postEvent(CallEvent("CALL_ADDED"))
                try {
                    // If the call cannot be found or its state cannot be read, the ad is still
                    // preloaded, with a null incoming flag.
                    val incomingCall = InCallPresenter.getInstance().callList.getCallByTelecomCall(call)
                    FullScreenAdManager.preloadFullScreenAd(
                        this@MyCallService,
                        incomingCall.state == 4 || incomingCall.state == 5
                    ) { }
                } catch (e: Exception) {
                    e.printStackTrace()
                    FullScreenAdManager.preloadFullScreenAd(this@MyCallService, null) { }
                }
            }
        }
    }

    /**
     * An extension on the caller's scope, so the async and launch children belong to the service
     * scope and are cancelled with it. Order: apply the profile result (reject, or store
     * pendingRingtone), then wait for the config, then ring. A failure in either lookup becomes
     * null instead of stopping the rest.
     */
    private suspend fun CoroutineScope.onCallAddedWork(call: Call) {
        // Run manage check and config lookup in parallel
        val manageDeferred =
            async(Dispatchers.IO) {
                checkManageCallProfile(call)
            }
        val configDeferred =
            async(Dispatchers.IO) {
                try {
                    obretiaHelper.getCallConfig(call)
                } catch (e: Throwable) {
                    DebugLog.log("getCallConfig failed: ${e.message}")
                    null
                }
            }

        // Caller info enrichment on the main thread, not awaited
        launch(Dispatchers.Main) {
            try {
                val incomingCall = InCallPresenter.getInstance().callList.getCallByTelecomCall(call)
                val isIncoming = (incomingCall?.state == 4) || (incomingCall?.state == 5)
                FullScreenAdManager
                    .preloadFullScreenAd(this@MyCallService, isIncoming) { }
            } catch (e: Throwable) {
                FullScreenAdManager.preloadFullScreenAd(this@MyCallService, null) { }
            }
        }

        // A null result means no profile action is taken for this call.
        val mgr = try {
            manageDeferred.await()
        } catch (e: Throwable) {
            null
        }
        withContext(Dispatchers.Main) {
            if (mgr != null) {
                // A rejected call leaves pendingRingtone as it was; only the non-reject branch
                // stores the profile's ringing settings.
                if (mgr.shouldReject) {
                    try {
                        call.reject(mgr.rejectWithMessage, mgr.rejectMessage)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Set on the main thread before startRinging reads it in the next block, so
                    // the profile's settings apply to this ring.
                    pendingRingtone = mgr.pendingRingtone
                }
            }
        }

        val config = try {
            configDeferred.await()
        } catch (e: Throwable) {
            null
        }
        withContext(Dispatchers.Main) {
            // Ringing starts only after the config lookup ends, so it can use the config's
            // ringtone along with any pending profile settings; without a config it rings the
            // default.
            try {
                startRinging(call)
                playCallWaitingTone()
                // The emit is launched on CallConfigEvents' own scope, so a suspended emit does
                // not hold up this block. It fires only when a config was found.
                if (config != null) CallConfigEvents.scope.launch { CallConfigEvents.events.emit(Unit) }
            } catch (e: Throwable) {
                DebugLog.log("obretiaDeferred failed: ${e.message}")
            }
        }
    }

    /**
     * Returns null for a null call or any failure. When the result says rejected, the message
     * comes from the active profile, and is empty when there is no profile or no message.
     */
    private fun checkManageCallProfile(call: Call?): MyCallServiceSystemRingtone.CheckResult? {
        if (call == null) return null
        return try {
            runBlocking(Dispatchers.IO) {
                safeCheckManageCallProfile(call).apply {
                    if (rejected) rejectMessage = WelviTroDb.getActiveProfile(applicationContext)?.rejectMessage.orEmpty()
                }
            }
        } catch (e: Throwable) {
            DebugLog.log("checkManageCallProfile failed: ${e.message}")
            null
        }
    }

    // Looks up the call's screen config; the result is not used here
    private suspend fun preloadCallConfig(call: Call?) {
        if (call != null) {
            obretiaHelper.getCallConfig(call)
        }
    }

    /**
     * Picks the ringtone, stops any current ringing, then rings only for a lone incoming call and
     * handles flash alerts. Precedence: a pending profile ringtone, then the config's URI, then
     * the default. Example: the config gives A; a pending value with a null URI gives the silent
     * asset, a pending value with URI B gives B, and no pending value gives A.
     */
    private suspend fun startRinging(call: Call?) {
        if (call == null) return

        // Stays empty if the number cannot be resolved; it is then passed to the DND check as is.
        var number = ""
        try {
            number = CallerNameResolver.getNumber(
                InCallPresenter.getInstance().callList.getCallByTelecomCall(call).telecomCall
            ) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Without a connected RingtoneService nothing rings and flash alerts are not touched.
        val ringer = ringtoneService ?: return

        val config = obretiaHelper.getCallConfig(call)
        val pending = pendingRingtone

        // True only when the call is logged as incoming and is the only call. Example: a second
        // incoming call during an active call gives a size of 2, so the result is false and the
        // call waiting tone covers it instead.
        val isRingingCall = try {
            val callList = InCallPresenter.getInstance().callList
            val logState = callList?.getCallByTelecomCall(call)?.logState
            callList != null && logState != null && logState.isIncoming && callList.calls.size == 1
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        val accountId = try {
            call.details.accountHandle.id
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        val tag = ringer.tag
        CommonUtils.log("$tag Account Handle ID - $accountId")
        CommonUtils.log("$tag is this call a ringing call : $isRingingCall")
        // Decides whether Do Not Disturb lets this number through; checked before any playback.
        val allowedInDnd = ringer.manager!!.shouldAllowCall(number)

        // The config chooses a ringtone per account and per SIM slot; with no config, the default
        // ringtone is used. Example for isOtherSim: accounts [first, second] with the call on the
        // second gives true; a single SIM leaves an empty list and gives false.
        var ringtoneUri = config?.let {
            val helper = ringer.helper!!
            // True when the call came in on a SIM other than the first one
            val isOtherSim = try {
                val accounts = ContextHelper.getSimAccounts(ringer).toMutableList()
                if (accounts.isNotEmpty()) {
                    accounts.removeAt(0)
                }
                accounts.firstOrNull { account -> account.handle.id == accountId } != null
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            it.getRingtoneUri(helper, accountId, isOtherSim)
        } ?: PhoneHelper.getDefaultRingtone()

        // A profile that set no URI means ring silently: the silent asset plays through the normal
        // path instead of skipping playback.
        if (pending != null && pending.ringtoneUri == null) {
            ringtoneUri = Uri.parse("asset:///mp3/silent.mp3")
        } else if (pending != null) {
            pending.ringtoneUri?.let { ringtoneUri = it }
        }

        CommonUtils.log("$tag Final ringtone - $config")
        CommonUtils.log("$tag Final ringtone uri to play - $ringtoneUri")
        // Runs before the isRingingCall check, so a previous ringtone stops even when this call
        // does not ring.
        ringer.stopRinging(true)

        // The labeled run lets return@ringing skip only the playback; the flash handling below
        // still runs.
        run ringing@{
            if (!isRingingCall) return@ringing
            // Plays when DND is off, or when DND is on but the caller is allowed. Ringer-mode
            // checks apply only with DND off, so an allowed caller under DND rings even when the
            // ringer mode is silent or vibrate.
            if (!ringer.manager!!.isDndActive() || allowedInDnd) {
                if (!ringer.manager!!.isDndActive()) {
                    val audioManager = ringer.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    val ringerMode = audioManager.ringerMode
                    CommonUtils.log("Ringer Mode {$ringerMode}")
                    // Silent: no sound. Vibrate: vibration only. Normal: vibration, then the
                    // ringtone below.
                    if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
                        ringer.stopRinging(true)
                        return@ringing
                    }
                    if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                        RingtoneService.vibrate(ringer)
                        return@ringing
                    }
                    if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                        RingtoneService.vibrate(ringer)
                    }
                }

                // Ringtones that isCustomRingtone accepts play through RingtoneManager; all others
                // play through a reused ExoPlayer. Both paths loop and use ringtone usage.
                if (PhoneHelper.isCustomRingtone(ringtoneUri)) {
                    val ringtone = RingtoneManager.getRingtone(ringer, ringtoneUri)
                    ringer.ringtone = ringtone
                    ringtone?.setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    )
                    // Ringtone looping and volume exist only from API 28, so on older versions
                    // this path plays once at the stream's volume.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        ringer.ringtone?.setLooping(true)
                    }
                    if (pending != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            // Profile volume is a percentage: 80 becomes 0.8f.
                            ringer.ringtone?.setVolume(pending.volume / 100f)
                        }
                        // Cancels the device vibration when the profile turns vibration off but
                        // the ringer would vibrate.
                        if (!pending.vibrateCalls && ringer.shouldVibrate()) {
                            ContextHelper.getVibrator(ringer)?.cancel()
                        }
                    }
                    ringer.ringtone?.play()
                } else {
                    // One ExoPlayer is kept on RingtoneService and reused. REPEAT_MODE_ONE loops
                    // the tone. playWhenReady makes prepare start playback. Passing false means
                    // the player does not request audio focus.
                    if (ringer.player == null) {
                        ringer.player = ExoPlayer.Builder(ringer).build()
                    }
                    ringer.player?.let { player ->
                        player.setMediaItem(MediaItem.fromUri(ringtoneUri))
                        player.repeatMode = Player.REPEAT_MODE_ONE
                        player.playWhenReady = true
                        player.seekTo(0, 0L)
                        player.setAudioAttributes(
                            com.google.android.exoplayer2.audio.AudioAttributes.Builder()
                                .setUsage(C.USAGE_NOTIFICATION_RINGTONE)
                                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                                .build(),
                            false
                        )
                        if (pending != null) {
                            player.volume = pending.volume / 100f
                            if (!pending.vibrateCalls && ringer.shouldVibrate()) {
                                ContextHelper.getVibrator(ringer)?.cancel()
                            }
                        }
                        player.prepare()
                    }
                }
            }
        }

        // For a ringing call with "flash_alerts" on, the flash runs on IO in the service scope and
        // its job is kept on the helper. For any other call the job is cancelled and the flash
        // turned off.
        if (isRingingCall) {
            val preferences = PrefUtils.getPreferences(ringer)
            if (preferences != null && preferences.getBoolean("flash_alerts", false)) {
                if (ringer.ringtoneTimer == null) {
                    ringer.ringtoneTimer = FlashAlertHelper(ringer)
                }
                ringer.ringtoneTimer?.let { it.flashJob = scope.launch(Dispatchers.IO) { startFlash(it) } }
            }
        } else {
            if (ringer.ringtoneTimer == null) {
                ringer.ringtoneTimer = FlashAlertHelper(ringer)
            }
            ringer.ringtoneTimer?.let { it.flashJob?.cancel(); it.turnOffFlash() }
        }
    }

    /**
     * Telecom's audio state is passed to AudioModeProvider, which is the source that
     * updateAudioButtons and the presenter read.
     */
    override fun onCallAudioStateChanged(audioState: CallAudioState) {
        AudioModeProvider.instance
            .onAudioStateChanged(audioState)
    }


    /**
     * After the presenter drops the call, ringing stops and is re-evaluated for the first
     * remaining call; a null first call returns early. Example: the active call ends while another
     * call is waiting; the waiting call is now alone and incoming, so it rings normally, and the
     * waiting tone stops because the size is 1.
     */
    override fun onCallRemoved(call: Call?) {
        CoroutineScope(Dispatchers.Main).launch {
            if (call == null) return@launch
            preloadCallConfig(call)
            InCallPresenter.getInstance()?.onCallRemoved(call)
            ringtoneService?.stopRinging(false)
            // Ring for the call that is still in the list, if any
            startRinging(InCallPresenter.getInstance()?.callList?.getFirstCall()?.telecomCall)
            playCallWaitingTone()
        }
    }


    override fun onCanAddCallChanged(canAddCall: Boolean) {
        // Listeners get no argument, so they must read the current state themselves.
        for (listener in InCallPresenter.getInstance().canAddCallListeners) {
            listener.onCanAddCallChanged()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Silences any ring telecom is already playing when the service starts; failures are
        // printed and ignored.
        try {
            val audioManager =
                ContextHelper
                    .getTelecomManager(this)
            audioManager?.silenceRinger()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Initialised here, before onBind registers this service as a listener.
        AudioModeProvider.instance.initialize(this)
        setTheme(R.style.InCallScreenTheme)
        gestureDetector = GestureDetector(this, SingleTapListener())

        // The default screen config loads after super.onCreate(), once obretiaHelper has been
        // injected; releaseResources clears it again.
        obretiaHelper.defaultConfig = CallScreenSettingsHolder.settings.loadCallConfig()

    }

    override fun onDestroy() {
        // The scope is cancelled first, so parallel call work cannot start ringing while the
        // service is being torn down.
        scope.cancel()
        hideCallCircle("Call service onDestroy")
        releaseResources()
        super.onDestroy()

    }

    /**
     * Stops the waiting tone and the RingtoneService ringing before passing the silence request to
     * the superclass.
     */
    override fun onSilenceRinger() {
        stopCallWaitingTone()
        ringtoneService?.stopRinging(false)
        stopCallWaitingTone()
        super.onSilenceRinger()
    }

    /**
     * Returning false means onRebind is never used; each new bind goes through onBind again.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        InCallPresenter.getInstance()?.onServiceUnbind()
        LogUtil.d(this, "tearDown")

        if (isServiceBound) {
            unbindService(serviceConnection)
            isServiceBound = false
        }
        CallController.getInstance().inCallService = null

        InCallPresenter.getInstance().tearDown()
        releaseResources()
        CommonUtils.log(
            "-> Show ads : $showAds && Call interacted : $callInteracted : ${joltPreference.callCount} : ${joltRemoteConfig.getAfterCallAdThreshold()}"
        )
        // Only interacted calls are counted, and only with ads enabled and showAds set. The ad
        // opens when the count before incrementing has reached the threshold. Example: threshold 3
        // and count 3 gives 4 plus the ad; count 1 gives 2 and no ad.
        if (AdsHelper.isAdsEnabled() && showAds) {
            if (callInteracted) {
                if (joltPreference.callCount >= joltRemoteConfig.getAfterCallAdThreshold()) {
                    val callCount = joltPreference.callCount + 1
                    joltPreference.inner.edit {
                        putInt("call_count", callCount)
                        apply()
                    }
                    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service
                    // context.
                    startActivity(
                        Intent(this, AfterCallAdActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } else {
                    val callCount = joltPreference.callCount + 1
                    joltPreference.inner.edit {
                        putInt("call_count", callCount)
                        apply()
                    }
                }
            }
        }

        return false
    }

    companion object {

        /**
         * Starting value for lastState.
         */
        private const val DEFAULT_ZERO = 0



        /**
         * Applies the active call-management profile to a ringing call: logs the call, then
         * either rejects it or stores the ringtone settings to use for it.
         */
        suspend fun MyCallService.prepareIncomingCall(call: Call, service: MyCallService) {
            // Cleared first, so a previous call's settings never carry over, including for calls
            // that stop at the state check.
            service.pendingRingtone = null
            // Only ringing calls go on, so other calls leave showAds and the call log untouched.
            if (call.state != Call.STATE_RINGING) return
            if (!service.showAds) {
                service.showAds = true
            }

            val db = WelviTroDb.getActiveProfile(service.applicationContext)
            // The profile applies only when it exists, its id is not 0, and the current time is
            // still before its time value.
            if (db != null && db.id != 0 && System.currentTimeMillis() < db.time) {
                val log = CallLogEntry(0)
                // Conference calls get a marker that skips the contact lookup.
                val contact: Contact? = call?.let {
                    val number: String? =
                        if (it.details.hasProperty(Call.Details.PROPERTY_CONFERENCE)) {
                            "conference_call"
                        } else {
                            val handle = CallerNameResolver.getNumber(it)
                            handle
                        }
                    if (!number.isNullOrEmpty() && number != "conference_call") {
                        service.contactsHelper.findContact(number)
                    } else null
                }
                // A found contact fills the name and number; otherwise the raw number fills both,
                // and is empty when it cannot be resolved.
                val filledFromContact = contact?.let {
                    log.name = it.name
                    it.number.let { number -> log.number = number }
                }
                if (filledFromContact == null) {
                    val number = CallerNameResolver.getNumber(call) ?: ""
                    log.name = number
                    log.number = number
                }
                log.action = db.action
                log.timestamp = System.currentTimeMillis()
                log.note = ""
                // The entry is logged before any action, whether the call is then rejected or not.
                WelviTroDb.addCallLog(service.applicationContext, log)

                if (db.action == "action_reject") {
                    // With "action_reject_unknown", a known number returns without rejecting and
                    // without a pendingRingtone, so it rings with the normal settings.
                    if (db.rejectType == "action_reject_unknown") {
                        if (service.contactsHelper.isKnownNumber(service.applicationContext, log.number))
                            return
                    }
                    // A null URI makes startRinging play the silent asset if it still runs for
                    // this call.
                    service.pendingRingtone = PendingRingtone(ringtoneUri = null)
                    if (db.rejectMessage.isNotEmpty()) {
                        // The reject message is sent only when the profile has one.
                        call.reject(true, db.rejectMessage)
                    } else call.reject(false, "")
                    return
                }
                // Any other action keeps the call and applies the profile's ringing settings.
                service.pendingRingtone = db.toCustomRinging()
            }
        }
    }
}
