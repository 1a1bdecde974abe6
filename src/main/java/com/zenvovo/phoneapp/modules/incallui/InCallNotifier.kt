package com.zenvovo.phoneapp.modules.incallui

import app.incall.support.CallerNameResolver
import app.incall.support.Logger
import app.incall.support.NotificationBuilderFactory
import app.incall.support.NotificationChannelConfigurer
import app.incall.support.NotificationChannelFactory
import app.incall.support.NotificationPersonAdder
import app.incall.support.PersonAndCutoutHelper
import app.incall.support.PersonAndDecoderHelper
import app.incall.support.PersonBuilderFactory
import app.incall.support.PersonUriSetter
import app.incall.ui3.ContactAvatarDrawable
import app.helpers2.SettingsHelper
import app.logging.LogRouter
import app.callscreen.CallScreenSettingsHolder.CallScreenSettings
import app.callscreen.NotificationHelper
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import com.google.gson.Gson
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import com.zenvovo.phoneapp.modules.incallui.AudioModeProvider.AudioModeListener
import com.zenvovo.phoneapp.modules.incallui.Call2.CallListener
import com.zenvovo.phoneapp.modules.incallui.ContactInfoCache.ContactInfo
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter.InCallPresenterListener
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter.InCallState
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.telecom.CallAudioState
import android.telecom.PhoneAccount
import android.text.BidiFormatter
import android.text.SpannableString
import android.text.TextDirectionHeuristics
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import java.util.Objects

/**
 * Keeps the single in-call notification in step with call state, audio route and mute state. The
 * last shown values are cached so unchanged data is not posted again.
 */
class InCallNotifier(
    val context: Context,
    val callInfoLoader: ContactInfoCache,
    val contactInfoProvider: NotificationHelper
) : InCallPresenterListener, CallListener, AudioModeListener {

    var registeredCallId: String? = null
    var lastNotificationId = 0
    var lastContentText: String? = null
    var largeIcon: Bitmap? = null
    var lastIconRes = 0
    var lastContentTitle: String? = null
    var lastCallState = 0
    private var preference: JoltPreference? = null
    var lastRoute = 0
    var lastMuted = false
    var shouldShowFullScreen = true
    var channelName: String = CHANNEL_DEFAULT
    var vibrationStyle = -1
    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    override fun onStateChange(
        oldState: InCallState?,
        newState: InCallState?,
        call2: Call2?,
    ) {
        Logger.debug(this, "onStateChange")
        updateInCallNotification(call2)
    }

    override fun onDetailsChanged(details: CallDetails?) {
    }

    fun onPause() {
    }

    fun onResume() {
        // The old listener is dropped here. The update below registers one again if a call is
        // still present.
        if (registeredCallId != null) {
            Call2.getCallList().removeCallListener(registeredCallId!!, this)
        }
        updateInCallNotification(Call2.getCallList())
    }

    fun onDestroy() {
    }


    /**
     * Picks the call to show in this order: active, background, incoming, outgoing. With no call,
     * it unregisters the listeners and cancels any notification that is showing.
     */
    fun updateInCallNotification(callList: Call2?) {
        Logger.debug(this, "updateInCallNotification...")

        var call: CallDetails? = null
        if (callList != null) {
            call = callList.getActiveCall()
            if (call == null) call = callList.getBackgroundCall()
            if (call == null) call = callList.getIncomingCall()
            if (call == null) call = callList.getOutgoingCall()
        }

        if (call != null) {
            AudioModeProvider.getInstance().addListener(this)
            // Ringing and waiting both count as incoming for the contact lookup.
            val isIncoming: Boolean = call.state == CALL_STATE_RINGING || call
                .state == CALL_STATE_WAITING

            // Only one call is listened to at a time, so the listener for the previous call is
            // removed before the new one is registered.
            if (!TextUtils.isEmpty(registeredCallId)) {
                Call2.getCallList().removeCallListener(registeredCallId!!, this)
            }
            registeredCallId = call.id
            Call2.getCallList().addCallListener(registeredCallId!!, this)

            // The notification is posted from this callback once contact info is loaded, not
            // synchronously here.
            val callback = ContactLookupCallback(this)
            callInfoLoader.loadContactInfo(call, isIncoming, callback)
        } else {
            AudioModeProvider.getInstance().removeListener(this)
            if (!TextUtils.isEmpty(registeredCallId)) {
                Call2.getCallList().removeCallListener(registeredCallId!!, this)
                registeredCallId = null
            }
            // A notification ID of 0 means nothing is showing, so there is nothing to cancel.
            if (lastNotificationId != 0) {
                Logger.debug(this, "cancelInCall()...")
                notificationManager.cancel(lastNotificationId)
            }
            lastNotificationId = 0
        }
    }

    @SuppressLint("MissingPermission")
    fun addCallActions(
        callDetails: CallDetails,
        callState: Int,
        builder: Notification.Builder, contactName: String?,
        info: ContactInfo,
        isIncoming: Boolean,
    ) {

        // Update the elapsed time for the active call.
        if (callState == CALL_STATE_ACTIVE) {
            // The chronometer counts from the call's connect time, so the elapsed time matches the
            // call rather than the moment the notification was posted.
            builder.setUsesChronometer(true)
            builder.setWhen(callDetails.connectTimeMillis)
        } else {
            builder.setUsesChronometer(false)
        }

        // Giving the notification an empty style here so the style can be set as needed later
        // when using the CallStyle.
        builder.setStyle(null)


        when (callState) {

            CALL_STATE_ACTIVE, CALL_STATE_ONHOLD -> {

                //SET STYLE FOR ONGOING CALLS API 31
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val prefs = SettingsHelper.getPreferences(context)
                    // Missing preferences are treated as the default, which is to use the system
                    // call buttons.
                    val shouldUseCallStyle = if (prefs == null) true else {
                        prefs.getBoolean("use_system_notification_call_buttons", true)
                    }

                    if (shouldUseCallStyle && !isIncoming) {
                        val uri = getCallUri(callDetails, info)
                        val person = PersonBuilderFactory.createPersonBuilder()
                            .setName(contactName ?: context.getString(R.string.unknown_caller))
                            .let { PersonAndCutoutHelper.markNotImportant(it) }
                            .also { p -> uri?.let { PersonUriSetter.setUri(p, it.toString()) } }
                            .build()
                        builder.setStyle(
                            Notification.CallStyle.forOngoingCall(
                                person,
                                createBroadcastIntent(
                                    context,
                                    "biz.obretia.incallui.NotificationBroadcastReceiver.ACTION_HANG_UP_ONGOING_CALL"
                                )
                            )
                        )
                        NotificationPersonAdder.addPerson(builder, person)
                        addMuteAndSpeakerActions(builder)
                        // CallStyle supplies its own hang-up button, so the explicit hang-up
                        // action is skipped. Only mute and speaker are added.
                        return
                    }
                }
                addHangUpAction(builder)
            }


            CALL_STATE_RINGING, CALL_STATE_WAITING -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val prefs = SettingsHelper.getPreferences(context)
                    val shouldUseCallStyle = if (prefs == null) true else {
                        prefs.getBoolean("use_system_notification_call_buttons", true)
                    }
                    //SET STYLE FOR API 31 ONLY FOR INCOMING CALLS
                    if (shouldUseCallStyle && !isIncoming) {
                        val uri = getCallUri(callDetails, info)
                        val person = PersonBuilderFactory.createPersonBuilder()
                            .setName(contactName ?: context.getString(R.string.unknown_caller))
                            .let { PersonAndDecoderHelper.markImportant(it) }
                            .also { p -> uri?.let { PersonUriSetter.setUri(p, it.toString()) } }
                            .build()
                        builder.setStyle(
                            Notification.CallStyle.forIncomingCall(
                                person,
                                createBroadcastIntent(
                                    context,
                                    "biz.obretia.incallui.NotificationBroadcastReceiver.ACTION_DECLINE_INCOMING_CALL"
                                ),
                                createBroadcastIntent(
                                    context,
                                    "biz.obretia.incallui.NotificationBroadcastReceiver.ACTION_ANSWER_VOICE_INCOMING_CALL"
                                )
                            )
                        )
                        NotificationPersonAdder.addPerson(builder, person)
                        return
                    }
                }

                Logger.debug(
                    this,
                    "Will show \"answer\" action in the incoming call Notification"
                )
                builder.addAction(
                    R.drawable.ic_call_making,
                    buildResourceLabel(R.string.description_target_answer,
                        R.color.call_screen_button_icon_green
                    ),
                    createBroadcastIntent(
                        context,
                        "biz.obretia.incallui.NotificationBroadcastReceiver.ACTION_ANSWER_VOICE_INCOMING_CALL"
                    )
                )

                Logger.debug(
                    this,
                    "Will show \"dismiss\" action in the incoming call Notification"
                )
                builder.addAction(
                    R.drawable.round_ring_volume_24,
                    buildResourceLabel(
                        R.string.acessibility_notification_hang_up,
                        R.color.call_screen_button_icon_red
                    ), createBroadcastIntent(
                        context,
                        "biz.obretia.incallui.NotificationBroadcastReceiver.ACTION_DECLINE_INCOMING_CALL"
                    )
                )
            }

            CALL_STATE_DISCONNECTING, CALL_STATE_DISCONNECTED -> {
                addHangUpAction(builder)
            }
        }
    }


    @TargetApi(Build.VERSION_CODES.M)
    fun addHangUpAction(builder: Notification.Builder) {
        builder.addAction(
            Notification.Action.Builder(
                Icon.createWithResource(context, R.drawable.round_call_end_24),
                buildResourceLabel(R.string.notification_action_end_call,
                    R.color.call_screen_button_icon_red),
                createBroadcastIntent(
                    context,
                    "biz.obretia.incallui.NotificationBroadcastReceiver.ACTION_HANG_UP_ONGOING_CALL"
                )
            ).build()
        )
        addMuteAndSpeakerActions(builder)

    }

    @TargetApi(Build.VERSION_CODES.M)
    fun addMuteAndSpeakerActions(builder: Notification.Builder) {
        val provider = AudioModeProvider.getInstance()
        val state = provider.audioState
        Logger.debug(
            this,
            "Will show \"mute\" action in the ongoing active call Notification"
        )
        // The label offers the opposite of the current state: "unmute" while muted and "mute"
        // otherwise.
        val isMuted = provider.audioState.isMuted
        val muteString = context.getString(
            if (isMuted) R.string.call_notification_unmute
            else R.string.call_notification_mute
        )
        builder.addAction(
            R.drawable.ic_mic_off_white_24dp, buildLabel(
                if (isMuted) R.color.call_screen_button_icon_gray
                else R.color.call_notification_action_default, muteString
            ), createBroadcastIntent(
                context,
                "biz.obretia.incallui.NotificationBroadcastReceiver.ACTION_TOGGLE_MIC"
            )
        )

        // Bluetooth audio gets no speaker action at all.
        if (CallAudioState.ROUTE_BLUETOOTH == provider.audioState.route) {
            return
        }
        if (state.route == CallAudioState.ROUTE_SPEAKER) {
            builder.addAction(
                Notification.Action.Builder(
                    Icon.createWithResource(context, R.drawable.rounded_speaker_phone_24),
                    buildLabel(
                        R.color.call_screen_button_icon_gray,
                        "${context.getText(R.string.call_notification_speaker)} off"
                    ),
                    createBroadcastIntent(
                        context,
                        "biz.obretia.incallui.NotificationBroadcastReceiver.ACTION_TOGGLE_SPEAKER"
                    )
                ).build()
            )
        } else if (state.route and (CallAudioState.ROUTE_EARPIECE or CallAudioState.ROUTE_WIRED_HEADSET) != 0) {
            builder.addAction(
                Notification.Action.Builder(
                    Icon.createWithResource(context, R.drawable.rounded_speaker_phone_24),
                    buildLabel(
                        R.color.call_notification_action_default,
                        "${context.getText(R.string.call_notification_speaker)} on"
                    ),
                    createBroadcastIntent(
                        context,
                        "biz.obretia.incallui.NotificationBroadcastReceiver.ACTION_TOGGLE_SPEAKER"
                    )
                ).build()
            )
        }
    }


    override fun onAudioStateChanged(audioState: CallAudioState?) {
        updateInCallNotification(Call2.getCallList())
    }


    fun getStatusText(call: CallDetails): String {
        val isIncoming =
            (call.state == CALL_STATE_RINGING
                    || call.state == CALL_STATE_WAITING)
        if (isIncoming && call.callDirection == CALL_DIRECTION_INCOMING) {
            if(!call.name.isNullOrEmpty()) {
                return context.getString(R.string.notification_incoming_call_with_name, call.name)
            } else {
                TextUtils.isEmpty(call.label)
            }
        }


        var statusResId =
            if (call.hasProperty(PROPERTY_HIGH_DEF_AUDIO)) R.string.notification_ongoing_call_hd else R.string.notification_ongoing_call
        // When several states apply, incoming wins, then on hold, then disconnected or
        // disconnecting, then video.
        if (isIncoming) {
            statusResId =
                if (call.hasProperty(PROPERTY_HIGH_DEF_AUDIO)) R.string.notification_incoming_call_hd else R.string.notification_incoming_call
        } else if (call.state == CALL_STATE_ONHOLD) {
            statusResId = R.string.notification_on_hold
        } else if (call.state == CALL_STATE_DISCONNECTED || call.state == CALL_STATE_DISCONNECTING) {
            statusResId = R.string.notification_call_ended
        } else if (call.rawType == RAW_TYPE_VIDEO) {
            statusResId = R.string.notification_incoming_video_call
        }

        // The external-call mapping changes only the four base ongoing and incoming strings. Hold,
        // ended and video strings are left as they are.
        if (call.hasProperty(PROPERTY_IS_EXTERNAL_CALL)) {
            if (statusResId == R.string.notification_ongoing_call) {
                statusResId = R.string.notification_external_video_call
            } else if (statusResId == R.string.notification_ongoing_call_hd) {
                statusResId = R.string.notification_external_hd_video_call
            } else if (statusResId == R.string.notification_incoming_call) {
                statusResId = R.string.notification_external_incoming_video_call
            } else if (statusResId == R.string.notification_incoming_call_hd) {
                statusResId = R.string.notification_external_incoming_hd_video_call
            }
        }
        return context.getString(statusResId)
    }


    fun getChannelId(channelName: String): String {
        // Notification channel settings such as vibration cannot be changed by the app once the
        // channel exists, so the non-vibrating variant gets its own ID. For example, "Incoming
        // Calls" becomes "Incoming Calls nv" when vibration is off.
        return if (!shouldVibrate()) channelName + " nv" else channelName
    }

    /**
     * The preference object is created lazily on first use and then reused.
     */
    fun getPreference(): JoltPreference {
        if (preference == null) preference = JoltPreference(context, Gson())
        return preference!!
    }

    fun shouldVibrate(): Boolean {
        if (!notificationManager.areNotificationsEnabled()) return false
        // A value of -1 means the setting has not been read yet. Once read, it is cached for the
        // life of this notifier, so later preference changes are not picked up. The
        // notifications-disabled check above runs on every call.
        if (vibrationStyle == -1)
            vibrationStyle = getPreference().prefs.getInt(
                "VIBRATION_STYLE",
                if (CallScreenSettings.isVibrationEnabledByDefault()) 1 else 0
            )

        val sp = SettingsHelper.getPreferences(context)
        val vibrateWhenRinging =
            sp?.getBoolean(
                "vibrate_when_ringing",
                true
            ) ?: true
        // Vibration needs both the vibration style set to 1 and "vibrate_when_ringing", which
        // defaults to true when the preferences are null.
        return vibrationStyle == 1 && vibrateWhenRinging
    }

    fun buildLabel(colorRes: Int, labelRes: String): SpannableString {
        // The colour span covers the whole label.
        return SpannableString(labelRes).apply {
            setSpan(
                ForegroundColorSpan(context.getColor(colorRes)),
                0,
                length,
                0
            )
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    fun buildResourceLabel(labelRes: Int, colorRes: Int): SpannableString {
        return context.getText(labelRes).let { SpannableString(it) }.apply {
            setSpan(
                ForegroundColorSpan(context.getColor(colorRes)),
                0,
                length,
                0
            )
        }
    }

    companion object {
        @SuppressLint("MissingPermission")
        @JvmStatic
        fun showNotification(
            notifier: InCallNotifier,
            call: CallDetails,
            contactInfo: ContactInfo
        ) {


            val callList = Call2.getCallList()
            // This uses the same priority as updateInCallNotification: active, then background,
            // then incoming, then outgoing.
            val primary = callList?.run {
                getActiveCall() ?: getBackgroundCall() ?: getIncomingCall() ?: getOutgoingCall()
            }

            // Contact lookup finishes asynchronously. A result is shown only if its call is still
            // the primary call, so results for calls that are no longer primary are dropped.
            if (primary != null && primary.id == call.id) {
                val callState = primary.state

                val iconResId = if (callState == CALL_STATE_ONHOLD)
                    R.drawable.ic_pause_phone_notification else R.drawable.ic_call_white_24dp
                val context = notifier.context
                val resources = context.resources


                // Check if data has changed; if nothing is different, don't issue another
                // notification.
                val iconDrawable = contactInfo.photo
                // Only a BitmapDrawable photo is used directly. Any other non-null drawable leaves
                // the bitmap null, and no avatar is drawn in its place.
                var iconBitmap: Bitmap? =
                    if (iconDrawable is BitmapDrawable) iconDrawable.getBitmap() else null
                // A generated avatar is drawn only when there is no photo at all. It is sized to
                // the system's large notification icon.
                if (iconDrawable == null) {

                    val width =
                        resources.getDimension(android.R.dimen.notification_large_icon_width)
                            .toInt()
                     val height =
                        resources.getDimension(android.R.dimen.notification_large_icon_height)
                            .toInt()

                    val direction = primary.callDirection

                    val isConference =
                        if (primary.hasProperty(PROPERTY_CONFERENCE)
                                && !primary.hasProperty(PROPERTY_GENERIC_CONFERENCE)
                        )
                            true else false


                    val colors = ContactAvatarDrawable.AVATAR_COLORS
                    // The contact name falls back to the number when the name is null.
                    val name = contactInfo.name ?: contactInfo.number
                    val lookupKey: String? = contactInfo.lookupKey



                    // An outgoing direction takes precedence over the conference type.
                    var contactType = AVATAR_TYPE_DEFAULT
                    if (direction == CALL_DIRECTION_OUTGOING) {
                        contactType = AVATAR_TYPE_OUTGOING
                    } else if (isConference) {
                        contactType = AVATAR_TYPE_CONFERENCE
                    }
                    val drawable = ContactAvatarDrawable(
                        context
                    )
                    drawable.circular = true
                    if ((contactType == AVATAR_TYPE_DEFAULT) &&
                        (
                                ((name == null) && (lookupKey == null)) ||
                                        ((name != null) && (name == drawable.name))
                                )
                    ) {
                    } else {
                        drawable.name = name
                        drawable.contactType = contactType
                        if (contactType == AVATAR_TYPE_DEFAULT) {
                            if (lookupKey != null) {
                                drawable.setContact(name, lookupKey)
                            } else {
                                drawable.setContact(name, name)
                            }
                        } else {
                            drawable.setContact(null, null)
                        }
                    }


                    // Avatar bitmaps are drawn at the system large-icon size.
                    iconBitmap = createBitmap(width, height)
                    drawable.setBounds(0, 0, width, height)
                    drawable.draw(Canvas(iconBitmap))
                }


                val contentText = notifier.getStatusText(primary)
                val contentTitle: String? =
                    if(primary.hasProperty(PROPERTY_CONFERENCE) && !primary.hasProperty(PROPERTY_GENERIC_CONFERENCE))
                    {
                        context.resources.getString(R.string.card_title_conf_call)
                    }
                     else if (!TextUtils.isEmpty(contactInfo.name)) { contactInfo.name
                    } else if (!TextUtils.isEmpty(contactInfo.number)) {
                        // The number is wrapped as LTR so its digits and symbols keep their order
                        // in right-to-left locales.
                        BidiFormatter.getInstance().unicodeWrap(
                            contactInfo.number, TextDirectionHeuristics.LTR
                        )
                    } else null


                // Ringing and waiting calls use ID 2. Every other state uses ID 1.
                val index =
                    if (callState == CALL_STATE_RINGING || callState == CALL_STATE_WAITING) ID_CALL_RINGING else ID_CALL_ONGOING
                val displayMode = notifier.getPreference().getDisplayCallAs()
                val isFullScreenUi = InCallPresenter.getInstance().isFullScreenUi()
                val isRinging = callState == CALL_STATE_RINGING


                // The banner channel is chosen only for a ringing call when the display mode is
                // "DISPLAY_BANNER" and the full-screen UI is not showing. Waiting calls fall
                // through to the outgoing channel.
                notifier.channelName = when{isRinging ->
                                             if (displayMode == "DISPLAY_BANNER" && !isFullScreenUi)
                                                 CHANNEL_INCOMING_BANNER
                                             else CHANNEL_INCOMING
                                       else -> CHANNEL_OUTGOING}

                var notify =
                    ((notifier.lastIconRes != iconResId)
                            || !Objects.equals(
                        notifier.lastContentText,
                        contentText
                    )
                            || (notifier.lastCallState != callState)
                            || (notifier.largeIcon !== iconBitmap)
                            || (contentTitle != null && contentTitle != notifier.lastContentTitle) || (contentTitle == null && notifier.lastContentTitle != null))

                // Also compare the audio route and the mute state
                val audioModeProvider = AudioModeProvider.getInstance()
                val audioState = audioModeProvider.audioState

                notify = notify ||
                        (notifier.lastRoute != audioState.route) || notifier.lastMuted != audioState.isMuted



                // A switch between the ringing and ongoing IDs, or the first showing (ID 0),
                // always forces a notify, even if nothing else changed.
                if (notifier.lastNotificationId != index) {


                    if (notifier.lastNotificationId == 0)
                        Logger.debug(notifier, "Showing notification for first time.")

                     notify = true
                }

                //REASSIGN THE VALUES
                notifier.lastIconRes = iconResId
                notifier.lastContentText = contentText
                notifier.lastCallState = callState
                notifier.largeIcon = iconBitmap
                notifier.lastContentTitle = contentTitle
                notifier.lastRoute = audioState.route
                notifier.lastMuted = audioState.isMuted

                //SHOW THE NOTIFICATION
                if (notify) {
                    Logger.debug(notifier, "Data changed.  Showing notification")
                     // The large icon, whether a photo or an avatar, is cropped into a circle at
                     // the system large-icon size.
                     if(iconBitmap != null ) {
                        val iconSize =
                            resources.getDimension(android.R.dimen.notification_large_icon_height).toInt()
                         val iconSize1 =
                            resources.getDimension(android.R.dimen.notification_large_icon_width).toInt()


                        val output =
                            createBitmap(iconSize1, iconSize, iconBitmap.config ?: Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(output)
                         val paint = Paint()
                        // The oval is drawn first as a mask. Once SRC_IN is set, the bitmap drawn
                        // next is kept only where the oval is, which leaves transparent corners.
                        canvas.drawARGB(0, 0, 0, 0)
                        paint.setAntiAlias(true)
                        val rectF = RectF(0.0f, 0.0f, iconSize1.toFloat(), iconSize.toFloat())
                        canvas.drawOval(rectF, paint)
                        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
                        val width = iconBitmap.width
                        val height = iconBitmap.height

                        // Crops a centred region with the target's aspect ratio from the source
                        // and scales it into the circle. For example, a 256x128 source with a
                        // 64x64 icon gives f = min(4, 2) = 2, so the half-extents are 64 and 64,
                        // the centre is (128, 64), and the source rect is (64, 0, 192, 128).
                        val f =
                            Math.min(width / iconSize1.toFloat(), height / iconSize.toFloat())
                        val left = (iconSize1 * f / 2.0f).toInt()
                        val upper = (iconSize * f / 2.0f).toInt()
                        val right = width / 2
                        val bottom = height / 2
                        canvas.drawBitmap(
                            iconBitmap, Rect(
                                right - left,
                                bottom - upper,
                                right + left,
                                bottom + upper
                            ), rectF, paint
                        )
                        iconBitmap = output
                    }

                    var builder = Notification.Builder(context)


                    // Set the small icon

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On API 26 and above, a builder must be created with a channel ID. The ID
                        // follows the same vibration suffix rule as the channel created below.
                        builder =
                            NotificationBuilderFactory.createNotificationBuilder(context, notifier.getChannelId(
                                notifier.channelName
                            ))
                    }
                    builder.setOngoing(true)
                    builder.setSmallIcon(iconResId)
                        .setColor(ContextCompat.getColor(context, R.color.primary))

                    // Set the content
                    builder.setContentTitle(notifier.getStatusText(primary))

                    if (callState == CALL_STATE_ACTIVE) {
                        builder.setUsesChronometer(true)
                        builder.setWhen(primary.connectTimeMillis)
                    } else {
                        builder.setUsesChronometer(false)
                    }

                    // The result is stored on the notifier and gates the full-screen intent below.
                    notifier.shouldShowFullScreen = notifier.contactInfoProvider.shouldAllowCall(
                       contactInfo.number
                    )
                    var publicBuilder = Notification.Builder(context)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        publicBuilder =
                            NotificationBuilderFactory.createNotificationBuilder(context, notifier.getChannelId(
                                notifier.channelName
                            ))
                    }

                    publicBuilder.setOngoing(true)
                    // Priority applies only below API 26. On newer versions the channel's
                    // importance, set below, decides how prominently the notification shows.
                    val priority =
                        if (CHANNEL_INCOMING_BANNER.equals(notifier.channelName, ignoreCase = true)) Notification.PRIORITY_MAX
                        else Notification.PRIORITY_DEFAULT
                     publicBuilder.setPriority(priority)


                    // On notification tap, show the in-call screen.
                    val pendingIntent = PendingIntent.getActivity(
                        context, PENDING_REQUEST_CODE,
                        InCallPresenter.getInstance().getInCallIntent(
                            false,
                            false
                        ),
                        PendingIntent.FLAG_MUTABLE
                    )

                    // The lock-screen public version is built from the builder, whose title is the
                    // status text rather than the contact name.
                    publicBuilder.setPublicVersion(builder.build())
                    publicBuilder.setContentIntent(pendingIntent)
                    val notificationManager: NotificationManager = notifier.notificationManager


                    // A full-screen intent is set only for the ringing ID, only when the
                    // full-screen UI is not already up, and only when shouldAllowCall passed for
                    // this number.
                    val shouldShowFullScreen = index == ID_CALL_RINGING &&
                            !InCallPresenter.getInstance().isFullScreenUi()
                            && notifier.shouldShowFullScreen
                    // Set the intent as a full screen intent as well if a call is incoming
                    if (shouldShowFullScreen) {
                        Logger.debug(
                            notifier,
                            "- Setting fullScreenIntent: $pendingIntent"
                        )
                        publicBuilder.setFullScreenIntent(pendingIntent, true)
                        // For a waiting call, or a ringing call that has another call waiting, the
                        // ongoing notification is cancelled before the ringing one is posted.
                        if (primary.state == CALL_STATE_WAITING || (primary.state == CALL_STATE_RINGING &&
                                    callList?.getWaitingCall()  != null)
                        ) {
                            Logger.info(
                                notifier,
                                "updateInCallNotification: call-waiting! force relaunch..."
                            )
                            notificationManager.cancel(ID_CALL_ONGOING)
                        }
                        publicBuilder.setCategory(Notification.CATEGORY_CALL)
                    }


                    publicBuilder.setContentText(contentText)
                    publicBuilder.setContentTitle(contentTitle)
                    publicBuilder.setLargeIcon(iconBitmap)
                    publicBuilder.setColor(ContextCompat.getColor(context, R.color.primary))


                    //CREATE NOTIFICATION CHANNEL API 26
                    val channelName = notifier.channelName
                    val vibratePattern: LongArray = VIBRATE_PATTERN
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val channelDescription = "Your notification related to all of your " + channelName
                        // Only the banner channel gets high importance. All other channels use the
                        // default importance.
                        val importance =
                            if (!CHANNEL_INCOMING_BANNER.equals(
                                    channelName,
                                    ignoreCase = true
                                )
                            ) NotificationManager.IMPORTANCE_DEFAULT else NotificationManager.IMPORTANCE_HIGH
                        val channelId: String = notifier.getChannelId(channelName)
                        val notificationChannel = NotificationChannelFactory.createChannel(
                            channelId,
                            channelId, importance
                        )
                        notificationChannel.setDescription(channelDescription)


                        // Channel sound is always cleared. Ringing audio is not played through
                        // this notification.
                        NotificationChannelConfigurer.clearSound(notificationChannel)
                        if (notifier.shouldVibrate()) {
                            val vibrationPattern: LongArray? =
                                if (isRinging) vibratePattern else null
                            notificationChannel.vibrationPattern = vibrationPattern
                            notificationChannel.enableVibration(isRinging)
                        } else {
                            notificationChannel.enableVibration(false)
                            notificationChannel.enableLights(false)
                        }
                        // Re-creating a channel that already exists does not change its vibration,
                        // which is why the vibrating and non-vibrating variants use different
                        // channel IDs.
                        notificationManager.createNotificationChannel(
                            notificationChannel
                        )
                    }
                    // Sound is cleared on the builder as well, which covers versions without
                    // channels.
                    publicBuilder.setSound(null, null)


                    publicBuilder.setOngoing(true)
                    publicBuilder.setSmallIcon(iconResId)

                    notifier.addCallActions(
                        primary,
                        callState, publicBuilder, contentTitle, contactInfo, false
                    )

                        publicBuilder.setSound(null, null)
                        val callUri1 = getCallUri(primary, contactInfo)
                        if (callUri1 != null)
                            publicBuilder.addPerson(callUri1.toString())


                    val notification = publicBuilder.build()

                        // A ringing call launches the full-screen UI only when allowed above; the ongoing
                        // call keeps the intent, which a call-style notification outside a foreground
                        // service needs.
                        if (shouldShowFullScreen || index != ID_CALL_RINGING) notification.fullScreenIntent = pendingIntent
                        notification.sound = null
                        // These flags replace any set by the builder instead of being ORed in.
                        // FLAG_INSISTENT repeats the vibration until the notification is cancelled
                        // or opened.
                        if (notifier.shouldVibrate()) {
                            notification.vibrate = if (isRinging) vibratePattern else null
                            notification.flags = Notification.FLAG_ONGOING_EVENT or Notification.FLAG_INSISTENT
                        } else {
                            notification.vibrate = null
                            notification.flags = Notification.FLAG_ONGOING_EVENT
                        }


                    // When the ID switches between ringing and ongoing, the old notification is
                    // cancelled so only one call notification stays visible.
                    if (notifier.lastNotificationId != index && notifier.lastNotificationId != 0) {
                        Logger.info(
                            notifier,
                            "Previous notification already showing - cancelling " + notifier.lastNotificationId
                        )
                        notificationManager.cancel(notifier.lastNotificationId)
                    }
                    Logger.info(
                        notifier,
                        "Displaying notification for $index"
                    )
                    try {
                        // Posting with the same ID replaces the existing notification rather than
                        // adding a second one.
                        notificationManager.notify(index, notification)
                    } catch (e: Exception) {
                        notifier.addCallActions(primary, callState, publicBuilder, contentTitle, contactInfo, true)
                        val fallback = publicBuilder.build()
                        fallback.fullScreenIntent = notification.fullScreenIntent
                        fallback.sound = null
                        fallback.vibrate = notification.vibrate
                        fallback.flags = notification.flags
                        notificationManager.notify(index, fallback)
                    }
                    // The ID is recorded only after a notify, so the next update can detect a
                    // switch.
                    notifier.lastNotificationId = index
                }
            }
        }

        @JvmStatic
        fun cancelAll(context: Context) {
            LogRouter.dispatcher.logDebug(
                "%s%s",
                InCallNotifier::class.java.simpleName + " - ",
                "Something terrible happened. Clear all InCall notifications"
            )

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(ID_CALL_ONGOING)
            notificationManager.cancel(ID_CALL_RINGING)
        }

        @JvmStatic
        fun createBroadcastIntent(context: Context?, action: String?): PendingIntent {
            // Every action uses request code 0. The PendingIntents stay distinct because each has
            // a different Intent action, and the action is part of intent equality.
            return PendingIntent.getBroadcast(
                context, 0,
                Intent(action, null, context, NotificationBroadcastReceiver::class.java),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_MUTABLE else 0
            )
        }

        @JvmStatic
        fun getCallUri(call: CallDetails, info: ContactInfo): Uri? {
            val lookupUri = info.lookupUri
            if (lookupUri != null) return lookupUri

            if (!TextUtils.isEmpty(CallerNameResolver.normalizeNumber(call.number))) {
                return Uri.fromParts(PhoneAccount.SCHEME_TEL, CallerNameResolver.normalizeNumber(call.number), null)
            }
            return null
        }


        /**
         * Both IDs are nonzero, because lastNotificationId uses 0 to mean that no notification is
         * showing.
         */
        private const val ID_CALL_ONGOING = 1
        private const val ID_CALL_RINGING = 2


        @JvmField
        val VIBRATE_PATTERN: LongArray = longArrayOf(0, 1000, 1000)

        private const val PENDING_REQUEST_CODE = 0

        private const val CALL_STATE_ACTIVE = 3
        private const val CALL_STATE_RINGING = 4
        private const val CALL_STATE_WAITING = 5
        private const val CALL_STATE_DISCONNECTING = 6
        private const val CALL_STATE_DISCONNECTED = 7
        private const val CALL_STATE_ONHOLD = 8

        private const val CALL_DIRECTION_INCOMING = 1
        private const val CALL_DIRECTION_OUTGOING = 2

        private const val PROPERTY_CONFERENCE = 1
        private const val PROPERTY_GENERIC_CONFERENCE = 2
        private const val PROPERTY_HIGH_DEF_AUDIO = 8
        private const val PROPERTY_IS_EXTERNAL_CALL = 32

        private const val RAW_TYPE_VIDEO = 3

        // Contact types passed to the avatar drawable
        private const val AVATAR_TYPE_DEFAULT = 1
        private const val AVATAR_TYPE_OUTGOING = 3
        private const val AVATAR_TYPE_CONFERENCE = 5

        private const val CHANNEL_DEFAULT = "Jolt Call Notifications"
        private const val CHANNEL_INCOMING_BANNER = "Incoming Calls Banner"
        private const val CHANNEL_INCOMING = "Incoming Calls"
        private const val CHANNEL_OUTGOING = "Outgoing Calls"
    }
}
