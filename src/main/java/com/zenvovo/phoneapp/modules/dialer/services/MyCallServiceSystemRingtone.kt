/*
 * Connects Telecom call events to the in-call UI, applies the active blocking profile to ringing
 * calls, and shows a floating call bubble over other apps. onCreate registers the service as an
 * audio listener and loads a default call config. onBind then sets up InCallPresenter and
 * CallController. onCallAdded runs the profile rules, loads the call config and preloads a
 * full-screen ad, either in parallel or one after another, depending on isFastProcessing. onUnbind
 * tears this down and counts calls toward the after-call ad, using the showAds and callInteracted
 * flags held on the service.
 */
package com.zenvovo.phoneapp.modules.dialer.services

import android.content.Intent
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
import android.graphics.PixelFormat
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import app.helpers2.getPreferences
import app.overlay.RingtoneDragListener
import app.overlay.SystemRingtoneMuteClickListener
import app.callbacks2.MultiActionClickListener
import app.callbacks2.ProfileClickListener
import app.overlay.SystemRingtoneRightEdgeListener
import app.ads.FullScreenAdManager
import common.AdsConfig
import app.backup.DailyWorkerHelper
import app.backup.DeviceTierChecker
import app.callscreen.CallScreenSettingsHolder
import app.callscreen.NotificationHelper
import utils.AnalyticsEvent
import utils.ViewUtils
import app.contacts.callbacks.ContactsHelper
import app.dialer.calls.AppUtils
import app.dialer.CallConfigLoader
import app.dialer.viewmodel.ActionCodeCardHelper
import app.events.CallConfigEvents
import helpers.RemoteConfig
import app.helpers2.SettingsHelper
import app.incall.support.CallController
import app.incall.support.CallerNameResolver
import app.incall.support.Logger
import com.google.firebase.perf.FirebasePerformance
import call.settings.ManagedCall as CallLogEntry
import call.settings.CustomRinging
import call.settings.Profile
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.db.WelviTroDb
import com.zenvovo.phoneapp.modules.dialer.activities.AfterCallAdActivity
import com.zenvovo.phoneapp.modules.incallui.AudioModeProvider
import com.zenvovo.phoneapp.modules.incallui.CallNotifier
import com.zenvovo.phoneapp.modules.incallui.CallRegistry
import com.zenvovo.phoneapp.modules.incallui.ContactInfoCache
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter
import com.zenvovo.phoneapp.modules.incallui.ProximitySensor
import com.zenvovo.phoneapp.modules.incallui.SensorHelper
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class MyCallServiceSystemRingtone : app.overlay.HiltMyCallServiceSystemRingtoneBase(), AudioModeProvider.Listener {

    companion object {
        const val NO_INDEX = 0
    }

    @JvmField var ringtoneMode = NO_INDEX

    /** The ringing settings of the profile that let the current call through, if any. */
    var customRinging: CustomRinging? = null

    fun onRejectUnknownProfile() = ViewUtils.log("Reject-unknown profile: checking the caller against contacts")

    @Inject
    lateinit var joltPreference: JoltPreference

    @Inject
    lateinit var joltRemoteConfig: DailyWorkerHelper

    @Inject
    lateinit var obretiaHelper: CallConfigLoader

    @Inject
    lateinit var contactsHelper: ContactsHelper

    @Inject
    lateinit var notificationUtil: NotificationHelper

    /**
     * Holds the inflated bubble while showCallCircle has added it. showCallCircle does nothing
     * while this view has a parent, and updateAudioButtons returns early while it is null.
     * hideCallCircle removes the view from the window but keeps this reference.
     */
    var callCircleView: View? = null
    var tapGestureDetector: GestureDetector? = null
    /**
     * handleCallRules sets this to true for each ringing call, and nothing in this class sets it
     * back to false. onUnbind reads it to decide whether this call counts toward the after-call
     * ad.
     */
    var showAds: Boolean = false
    /**
     * Exposed as a plain field to Java code. In this class it is only read, in onUnbind, as the
     * second condition for counting the call toward the after-call ad.
     */
    @JvmField var callInteracted: Boolean = false

    /**
     * Returning true from onSingleTapUp reports every single tap as handled. onCreate builds
     * tapGestureDetector with this listener.
     */
    class ConsumeTapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Consume the tap event
            return true
        }
    }

    /**
     * A SupervisorJob keeps one failing child from cancelling the others. onDestroy cancels it,
     * which stops every coroutine started in managerScope. Scopes built with
     * CoroutineScope(Dispatchers.Main) elsewhere in this class are not tied to it.
     */
    private val coroutineScope = SupervisorJob()
    private val managerScope = CoroutineScope(Dispatchers.Main + coroutineScope)

    /**
     * Result of the profile check, passed from the background coroutine
     * back to the main thread.
     */
    data class CheckResult(
        val action: CustomRinging?,
        val rejected: Boolean,
        val silent: Boolean,
        val ringtone: String
    ) {
        /** The active profile's reply text, sent with the rejection (set by MyCallService's profile check). */
        var rejectMessage = ""
        // shouldReject and pendingRingtone are read-only aliases of rejected and action.
        // rejectWithMessage is true only once rejectMessage holds at least one character.
        val shouldReject get() = rejected
        val rejectWithMessage get() = rejectMessage.isNotEmpty()
        val pendingRingtone get() = action
    }

    /**
     * The fast path of onCallAdded reads shouldReject, rejectSilently and rejectMessage from this
     * value to reject the call on the main thread.
     */
    data class ManageProfileResult(
        val customRinging: CustomRinging?,
        val shouldReject: Boolean,
        val rejectSilently: Boolean,
        val rejectMessage: String
    )

    /**
     * A null call returns before any trace starts. Both branches only launch coroutines, so the
     * outer trace measures the dispatch work and not the rule checks or config loading.
     */
    override fun onCallAdded(call: Call?) {
        if (call == null) return
        ActionCodeCardHelper.getFirebaseInstance()
        val trace: com.google.firebase.perf.metrics.Trace =
            FirebasePerformance.getInstance().newTrace("JT_OnCallAdded")
        trace.start()
        /**
         * The system trace section opened here is closed in the finally block on the same thread.
         * That keeps the begin and end calls paired even if launching throws.
         */
        android.os.Trace.beginSection("JT_OnCallAdded")
        try {
        // Fast path: the presenter sees the call at once, and the rules, config loading and ad
        // preload run in parallel. Normal path: the rules and config are awaited in order before
        // the presenter is told about the call.
        if (isFastProcessing()) {
            // Update the UI first, before call config or screening is done.
            InCallPresenter.getInstance()?.onCallAdded(call)
            ViewUtils.postEvent(AnalyticsEvent("CALL_ADDED"))

            // Background tasks run in parallel off the main thread.
            managerScope.launch {
                // handleCallRules runs on the IO dispatcher, and the block yields null once it
                // returns. Any Throwable is logged and turned into null, so a failing rule check
                // does not cancel the surrounding launch or the config work beside it.
                val manageResultDeferred = async(Dispatchers.IO) {
                    try {
                        runBlocking<ManageProfileResult?>(Dispatchers.IO) {
                            handleCallRules(call, this@MyCallServiceSystemRingtone)
                            null
                        }
                    } catch (e: Throwable) {
                        RemoteConfig.logMessage("checkManageCallProfile failed: ${e.message}")
                        null
                    }
                }
                // Only success matters here: Unit marks a loaded config and null marks a failure
                // that has already been logged. The result is awaited further down before the
                // config event is emitted.
                val obretiaDeferred = async(Dispatchers.IO) {
                    try {
                        obretiaHelper.getCallConfig(call)
                        Unit
                    } catch (e: Throwable) {
                        RemoteConfig.logMessage("getCallConfig failed: ${e.message}")
                        null
                    }
                }
                // The ad preload starts on Main without waiting for the other jobs. Its flag is
                // true when the presenter's call has state 4 or 5. If the lookup throws, the
                // preload runs with a null flag instead.
                launch(Dispatchers.Main) {
                    try {
                        val dialerCall = InCallPresenter.getInstance().callList.getCall(call)
                        FullScreenAdManager.preloadFullScreenAd(
                            this@MyCallServiceSystemRingtone,
                            dialerCall?.getState() == 4 || dialerCall?.getState() == 5
                        ) { }
                    } catch (e: Throwable) {
                        FullScreenAdManager.preloadFullScreenAd(this@MyCallServiceSystemRingtone, null) { }
                    }
                }

                // The rule check must finish before deciding on a rejection. A failed await counts
                // as no result, so the call is left alone.
                val manageResult = try {
                    manageResultDeferred.await()
                } catch (e: Throwable) {
                    null
                }
                // The rejection runs on the main thread. The first argument to reject comes from
                // rejectSilently, and an exception from reject is only printed.
                withContext(Dispatchers.Main) {
                    if (manageResult != null && manageResult.shouldReject) {
                        try {
                            if (manageResult.rejectSilently) call.reject(true, manageResult.rejectMessage)
                            else call.reject(false, manageResult.rejectMessage)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Runs after the rejection step. Once the config job completes, a single Unit is
                // emitted on CallConfigEvents from that object's own scope so that its collectors
                // can react.
                launch(Dispatchers.Default) {
                    try {
                        obretiaDeferred.await()
                        CallConfigEvents.scope.launch { CallConfigEvents.events.emit(Unit) }
                    } catch (e: Throwable) {
                        RemoteConfig.logMessage("obretiaDeferred failed: ${e.message}")
                    }
                }
            }
        } else {
            // This scope is created for the call and is not cancelled by onDestroy. Every step
            // runs in order on Main. If handleCallRules or getCallConfig throws, the presenter
            // update, analytics event and ad preload are skipped, while the finally block still
            // stops the inner trace.
            CoroutineScope(Dispatchers.Main).launch {
                ActionCodeCardHelper.getFirebaseInstance()
                val callTrace: com.google.firebase.perf.metrics.Trace =
                    FirebasePerformance.getInstance().newTrace("JT_onCallAdded")
                callTrace.start()
                android.os.Trace.beginSection("JT_onCallAdded")
                try {
                    handleCallRules(call, this@MyCallServiceSystemRingtone)
                    val obretiaAd = obretiaHelper.getCallConfig(call)
                    // Update all UI related operations once the call config is loaded
                    InCallPresenter.getInstance()?.onCallAdded(call)
                    ViewUtils.postEvent(AnalyticsEvent("CALL_ADDED"))

                    try {
                        // If the presenter has no matching call, or getState throws, the catch
                        // below still preloads the ad with a null flag.
                        val config = InCallPresenter.getInstance().callList.getCall(call)
                        FullScreenAdManager.preloadFullScreenAd(
                            this@MyCallServiceSystemRingtone,
                            config.getState() == 4 || config.getState() == 5
                        ) { }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        FullScreenAdManager.preloadFullScreenAd(this@MyCallServiceSystemRingtone, null) { }
                    }
                } finally {
                    callTrace.stop()
                    android.os.Trace.endSection()
                }
            }
        }
        } finally {
            trace.stop()
            android.os.Trace.endSection()
        }
    }

    /**
     * Runs only for ringing calls. The active profile applies when its id is not 0 and the current
     * time is before profile.time. For example, a profile.time one hour ahead applies for that
     * hour, and a time in the past skips all handling. A matching call is always logged first.
     * Then the call is either rejected or the profile's ringing is stored in customRinging.
     */
    suspend fun handleCallRules(
        call: Call,
        service: MyCallServiceSystemRingtone
    ) {
        if (call.state == Call.STATE_RINGING) {

            // Calls in any other state leave showAds unchanged and get no profile handling.
            if (!service.showAds) {
                service.showAds = true // Set ads to show
            }

            val profile: Profile? = WelviTroDb.getActiveProfile(service.applicationContext)
            if (profile != null && profile.id != 0) {
                val currentTime: Long = System.currentTimeMillis()
                if (currentTime < profile.time) {
                    val callLogEntry = CallLogEntry(0)
                    // A conference call gets the marker name and skips the contact lookup. A
                    // missing or empty number also skips the lookup.
                    val callerName: String? = if (call.details.hasProperty(Call.Details.PROPERTY_CONFERENCE)) "conference_call" else CallerNameResolver.getCallNumber(call)
                    val contact = if (!callerName.isNullOrEmpty() && callerName != "conference_call") service.contactsHelper.getContactByNumber(callerName) else null
                    var resolved = false
                    if (contact != null) {
                        callLogEntry.name = contact.getDisplayName()
                        val contactNumber = contact.getNumber()
                        if (contactNumber != null) {
                            callLogEntry.number = contactNumber
                            resolved = true
                        }
                    }
                    // A contact without a number, or no contact at all, falls back to the raw
                    // number. For example, an unknown caller 5551234 is logged with name and
                    // number both 5551234, and a call with no number is logged with empty strings.
                    if (!resolved) {
                        // Fall back to the raw number for both name and number
                        val name = CallerNameResolver.getCallNumber(call) ?: ""
                        callLogEntry.name = name
                        callLogEntry.number = name
                    }
                    callLogEntry.action = profile.action
                    callLogEntry.message = ""
                    callLogEntry.time = System.currentTimeMillis()
                    WelviTroDb.addCallLog(
                        service.applicationContext,
                        callLogEntry
                    )
                    if (profile.action == "action_reject") {
                        // For a reject-unknown profile, a saved contact is let through and returns
                        // here. The call log entry is already written at this point, and
                        // customRinging is not set.
                        if (profile.rejectType == "action_reject_unknown") {
                            if (service.contactsHelper.isSavedContact(
                                    service.applicationContext,
                                    callLogEntry.number
                                )
                            ) {
                                return
                            }
                        }
                        // The ringer is silenced before rejecting. In Telecom's reject(boolean,
                        // String), true sends the profile's reply text to the caller. With no
                        // text, the call is rejected without a message.
                        AppUtils.getTelecomManager(service)?.silenceRinger()
                        if (profile.rejectMessage.isNotEmpty()) {
                            call.reject(true, profile.rejectMessage)
                        } else {
                            call.reject(false, "")
                        }
                        return
                    }
                    // Only calls that are not rejected get here, and the stored ringing stays on
                    // the service after this call ends.
                    service.customRinging = profile.toCustomRinging()
                }
            }
        }
    }

    /**
     * OPTIMIZED always gives true. AUTO gives true only on a LOW or MID device tier, and false if
     * the application is not an AppClass or the tier is any other value. Any other mode string
     * gives false, so onCallAdded takes the normal sequential path.
     */
    fun isFastProcessing(): Boolean {
        val fastProcessing =
            if (joltPreference.getPerformanceMode() == "PERFORMANCE_OPTIMIZED") {
                true
            } else if (joltPreference.getPerformanceMode() == "PERFORMANCE_AUTO") {
                if (application is AppClass) {
                    (application as AppClass).deviceTier == DeviceTierChecker.Tier.LOW || (application as AppClass).deviceTier == DeviceTierChecker.Tier.MID
                } else {
                    false
                }
            } else {
                false
            }
        ViewUtils.log("Call Performance : " + if(fastProcessing) "Fast Parallel Processing" else "Normal High End Device Like")
        return fastProcessing
    }

    /**
     * Acts only when overlay permission and the bubble setting are both on. Any exception from
     * removeView, such as the view not being attached, is printed and not thrown, so the teardown
     * in onUnbind and onDestroy can call this safely more than once.
     */
    fun hideCallCircle(tag: String) {
        try {
            RemoteConfig.logMessage("$tag Hiding call circle")
            if (Settings.canDrawOverlays(this) && SettingsHelper.isCallBubble(this)) {
                try {
                    val manager =
                        applicationContext.getSystemService(WINDOW_SERVICE) as WindowManager?
                    manager?.removeView(callCircleView)
                    manager?.removeView(callCircleView)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Puts the floating call bubble over other apps as MyCallService.showCallCircle does: dragging moves it and it
     * snaps to the nearer edge, a tap opens or closes its card with mute and the audio route.
     */
    fun showCallCircle() {
        // Returns without doing anything when overlay permission is missing, the bubble setting is
        // off, or the bubble is already attached to a window.
        if (!Settings.canDrawOverlays(this) || !SettingsHelper.isCallBubble(this) || callCircleView?.parent != null) return
        val windowManager = applicationContext.getSystemService(WINDOW_SERVICE) as WindowManager
        val view = LayoutInflater.from(this).inflate(R.layout.call_circle_system_ringtone, null) as LinearLayout
        // FLAG_NOT_FOCUSABLE keeps key input with the app underneath. The saved paramX and paramY
        // preferences restore the last position, and with nothing saved the bubble starts at the
        // top-left corner.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.TOP or Gravity.START
            x = getPreferences()?.getInt("paramX", 0) ?: 0
            y = getPreferences()?.getInt("paramY", 0) ?: 0
        }
        val card = view.findViewById<CardView>(R.id.call_circle_card)
        // The drag listener gets the card, the layout params and the window manager so that it can
        // move the bubble window.
        view.findViewById<View>(R.id.call_circle).setOnTouchListener(RingtoneDragListener(this, card, params, windowManager))
        view.findViewById<View>(R.id.btn_mute).setOnClickListener(SystemRingtoneMuteClickListener())
        view.findViewById<View>(R.id.call_circle_back).setOnClickListener(MultiActionClickListener(this, MultiActionClickListener.ACTION_OPEN_CALL_SCREEN))
        view.findViewById<View>(R.id.call_circle_end).setOnClickListener(ProfileClickListener(this, ProfileClickListener.ACTION_END_CALL))
        // The screen size is read once here and passed to the layout listener that places the
        // bubble against an edge.
        val screenSize = Point().also { windowManager.defaultDisplay.getSize(it) }
        view.viewTreeObserver.addOnGlobalLayoutListener(SystemRingtoneRightEdgeListener(view, this, screenSize))
        // callCircleView must be set before updateAudioButtons runs, since that method returns
        // early while it is null.
        callCircleView = view
        windowManager.addView(view, params)
        updateAudioButtons()
    }

    /**
     * The call config is loaded before the presenter is told that the call was removed. A null
     * call ends the coroutine before either step.
     */
    override fun onCallRemoved(call: Call?) {
        CoroutineScope(Dispatchers.Main).launch {
            if (call == null) return@launch
            val obretiaAd = obretiaHelper.getCallConfig(call)
            InCallPresenter.getInstance()?.onCallRemoved(call)
        }
    }

    /**
     * The service is itself an AudioModeProvider listener, registered in onCreate, and its
     * onAudioStateChanged redraws the bubble buttons.
     */
    override fun onCallAudioStateChanged(audioState: CallAudioState) {
        AudioModeProvider.instance.setAudioState(audioState)
    }

    override fun onCanAddCallChanged(canAddCall: Boolean) {
        for (listener in InCallPresenter.getInstance().canAddCallListeners) {
            listener.onCanAddCallChanged()
        }
    }

    /**
     * A single ContactInfoCache instance is shared by CallNotifier and the presenter.
     * CallController gets this service before the binder is returned, so calls can be controlled
     * as soon as Telecom binds.
     */
    override fun onBind(intent: Intent?): IBinder? {
        val call = ContactInfoCache.getInstance(applicationContext)
        AudioModeProvider.instance.initialize(this)
        InCallPresenter.getInstance().setUp(
            this,
            applicationContext,
            CallRegistry.instance,
            AudioModeProvider.instance,
            CallNotifier(applicationContext, call, notificationUtil),
            call,
            ProximitySensor(applicationContext, AudioModeProvider.instance, SensorHelper(applicationContext)),
            joltPreference,
            notificationUtil
        )
        InCallPresenter.getInstance()
        CallController.getInstance().inCallService = this
        return super.onBind(intent)
    }

    /**
     * Teardown order: the presenter unbind, then the controller detach, presenter tearDown,
     * listener removal, config cache reset, and finally the bubble removal. Returning false means
     * onRebind is not requested.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        if (InCallPresenter.getInstance() != null) {
            InCallPresenter.getInstance().onServiceUnbind()
        }
        Logger.debug(this, "tearDown")
        CallController.getInstance().inCallService = null
        InCallPresenter.getInstance().tearDown()
        AudioModeProvider.instance.removeListener(this)
        obretiaHelper.configCache.clear()
        obretiaHelper.defaultConfig = null
        hideCallCircle("cleanUp")

        ViewUtils.log("-> Show ads : $showAds && Call interacted : $callInteracted : ${joltPreference.getCallCount()} : ${joltRemoteConfig.getAfterCallAdThreshold()}")

        // The count grows only when ads are enabled and both flags are set. For example, with a
        // threshold of 3, a count of 3 becomes 4 and opens the ad activity, while a count of 1
        // becomes 2 with no ad. NEW_TASK is needed to start an activity from a service.
        if(AdsConfig.isAdsEnabled() && showAds && callInteracted) {
            if (joltPreference.getCallCount() >= joltRemoteConfig.getAfterCallAdThreshold()) {
                val preference = joltPreference
                val editor = preference.inner.edit()
                editor.putInt("call_count", preference.getCallCount() + 1)
                editor.apply()
                editor.apply()
                val intent = Intent(this, AfterCallAdActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {
                val preference = joltPreference
                val editor = preference.inner.edit()
                editor.putInt("call_count", preference.getCallCount() + 1)
                editor.apply()
                editor.apply()
            }
        }

        return false
    }

    override fun onBringToForeground(showDialpad: Boolean) {
        val presenter = InCallPresenter.getInstance()
        Logger.info(presenter, "Bringing UI to foreground.")
        // The UI is brought up only when it is hidden and the presenter still has calls.
        if (!presenter.isShowingInCallUi() && presenter.inCallState != InCallPresenter.InCallState.NO_CALLS) {
            presenter.bringToForeground(showDialpad, false)
        }
    }

    /**
     * Registering here means that onUnbind and onDestroy both remove the listener. The default
     * config is loaded once per service instance and cleared again on unbind and destroy.
     */
    override fun onCreate() {
        super.onCreate()
        AudioModeProvider.instance.addListener(this)
        setTheme(R.style.Theme_MaterialComponents_Dialog)
        tapGestureDetector = GestureDetector(this, ConsumeTapListener())
        obretiaHelper.defaultConfig = CallScreenSettingsHolder.settings.loadCallConfig()
    }

    override fun onDestroy() {
        // Cancelling the job stops fast-path work that is still running in managerScope.
        coroutineScope.cancel()
        hideCallCircle("Call service onDestroy")
        AudioModeProvider.instance.removeListener(this)
        obretiaHelper.configCache.clear()
        obretiaHelper.defaultConfig = null
        hideCallCircle("cleanUp")
        super.onDestroy()
    }

    override fun onAudioStateChanged(audioState: CallAudioState?) {
        updateAudioButtons()
    }

    /**
     * Does nothing without a bubble. The colours are reset first and then accented by state. When
     * Bluetooth is supported, the route button shows the current route: Bluetooth as an accented
     * headset, speaker as the speaker, and anything else as the earpiece. Without Bluetooth it
     * always shows the speaker, accented only while routed there. Exceptions are printed and kept
     * in a Result.
     */
    fun updateAudioButtons() {
        val outcome = try {
            val callCircleView = callCircleView ?: return

            val muteIconButton: ImageView = callCircleView.findViewById(R.id.btn_mute)
            val muteTextButton: TextView = callCircleView.findViewById(R.id.btn_mute_txt)
            val speakerIconButton: ImageView = callCircleView.findViewById(R.id.btn_speaker)
            val speakerTextButton: TextView = callCircleView.findViewById(R.id.btn_speaker_txt)

            val defaultButtonColor = getColor(R.color.calls_grey_dark)
            val defaultButtonTextColor = getColor(R.color.text_color)

            // audio route button
            ViewUtils.setTint(speakerIconButton, defaultButtonColor)
            speakerTextButton.setTextColor(defaultButtonTextColor)

            // mute button
            ViewUtils.setTint(
                muteIconButton,
                if (AudioModeProvider.instance.audioState.isMuted) ViewUtils.getAccentColor(this) else defaultButtonColor
            )
            muteTextButton.setTextColor(if (AudioModeProvider.instance.audioState.isMuted) ViewUtils.getAccentColor(this) else defaultButtonTextColor)

            val audioMode: Int = AudioModeProvider.instance.supportedRoutes

            // isHold only decides whether the log line below is written. It is true when the
            // speaker route is among the supported routes.
            val isHold = (audioMode and CallAudioState.ROUTE_SPEAKER) == CallAudioState.ROUTE_SPEAKER
            var supportsWiredHeadset = false
            var supportsEarpiece = false
            var supportsSpeaker = false
            if ((audioMode and CallAudioState.ROUTE_BLUETOOTH) == CallAudioState.ROUTE_BLUETOOTH) {
                // For example, with Bluetooth supported and the route on the earpiece, the button
                // shows the earpiece icon in the default grey.
                if (CallAudioState.ROUTE_BLUETOOTH == AudioModeProvider.instance.audioState.route) {
                    supportsWiredHeadset = true
                } else if (CallAudioState.ROUTE_SPEAKER == AudioModeProvider.instance.audioState.route) {
                    supportsSpeaker = true
                } else {
                    supportsEarpiece = true
                }
            } else {
                if (!isHold) {
                    Logger.log(this, "updateAudioButtons - disabled...")
                }
                supportsSpeaker = true
            }
            if (supportsWiredHeadset) {
                speakerIconButton.setImageResource(R.drawable.headset)
                speakerTextButton.text = getString(R.string.headset)

                ViewUtils.setTint(speakerIconButton, ViewUtils.getAccentColor(this))
                speakerTextButton.setTextColor(ViewUtils.getAccentColor(this))
            } else if (supportsEarpiece) {
                speakerIconButton.setImageResource(R.drawable.call_earpiece)
                speakerTextButton.text = getString(R.string.earpiece)
            } else if (supportsSpeaker) {
                speakerIconButton.setImageResource(R.drawable.volume_high)
                speakerTextButton.text = getString(R.string.speaker)
                ViewUtils.setTint(
                    speakerIconButton, if (CallAudioState.ROUTE_SPEAKER == AudioModeProvider.instance.audioState.route) ViewUtils.getAccentColor(
                        this
                    ) else defaultButtonColor
                )
                speakerTextButton.setTextColor(if (CallAudioState.ROUTE_SPEAKER == AudioModeProvider.instance.audioState.route) ViewUtils.getAccentColor(this) else defaultButtonTextColor)
            }
            Result.success(Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
        outcome.exceptionOrNull()?.printStackTrace()
    }
}
