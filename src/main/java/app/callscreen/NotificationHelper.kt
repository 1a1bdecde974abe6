/*
 * Creates notification channels, checks Do Not Disturb and call-filter state, and subscribes the
 * device to Firebase Cloud Messaging topics. createChannelId derives the channel id from the given
 * name and configures screening channels to ring at high importance, while other channels stay
 * low. shouldAllowCall uses the system call filter only when contacts permission, notification
 * policy access and API 33 or higher are all present, and otherwise allows the call.
 * subscribeToUserTopics subscribes to a general topic and then to a per-user topic, handing a
 * shared name holder to each completion listener.
 */
package app.callscreen

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import app.incall.support.NotificationChannelConfigurer
import com.google.firebase.messaging.FirebaseMessaging
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import android.app.Notification
import android.app.NotificationChannel
import android.provider.Settings
import kotlin.jvm.internal.Ref
import utils.ViewUtils

/**
 * The context reaches NotificationManager, and the preferences supply the user id for topic names.
 */
class NotificationHelper(
    private val context: Context,
    val preferences: JoltPreference
) {

    /**
     * Creates a default-importance channel whose visible name equals its id. Below Android 8.0
     * channels do not exist, so nothing happens.
     */
    fun createChannel(channelId: String, description: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel2 = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT)
            channel2.description = description
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel2)
        }
    }

    /**
     * Returns the uppercased id followed by its decimal hashCode, possibly negative: calls gives
     * CALLS followed by the hash of CALLS. The id is returned on every API level, but the channel
     * is registered only on 8.0 and later.
     */
    fun createChannelId(channelId: String, isScreeningChannel: Boolean): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelIdUpper = channelId.uppercase()
            val finalId = channelIdUpper + channelIdUpper.hashCode()
            val audio2 = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .build()

            // Screening channels get high importance and the default ringtone. Other channels get
            // low importance and no sound is set.
            var notificationChannel = NotificationChannel(
                finalId,
                channelIdUpper, NotificationManager.IMPORTANCE_HIGH
            )
            if (!isScreeningChannel) {
                notificationChannel = NotificationChannel(finalId, channelIdUpper, NotificationManager.IMPORTANCE_LOW)
            }
            NotificationChannelConfigurer.enableLightIndicator(notificationChannel)
            notificationChannel.setShowBadge(false)
            if (isScreeningChannel) {
                notificationChannel.setSound(Settings.System.DEFAULT_RINGTONE_URI, audio2)
            }
            notificationChannel.enableVibration(true)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationChannel.setBypassDnd(true)
            notificationChannel.importance = if (isScreeningChannel) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_LOW
            // Android keeps most settings of an existing channel, so the settings above take
            // effect mainly the first time a given id is registered.
            notificationManager.createNotificationChannel(notificationChannel)
        }

        return channelId.uppercase() + channelId.uppercase().hashCode()
    }

    @Suppress("DEPRECATION")
    fun isDndActive(): Boolean {
        // Reports DND only with policy access on API 33+; an interruption filter of 0 or 1 counts
        // as not active.
        val isDndActive: Boolean = if (ViewUtils.notificationManager(context).isNotificationPolicyAccessGranted
            && Build.VERSION.SDK_INT >= 33
        ) {
            // This makes priority-only, alarms-only and total-silence filters all count as active.
            val current = ViewUtils.notificationManager(context).currentInterruptionFilter
            current != NotificationManager.INTERRUPTION_FILTER_ALL && current != NotificationManager.INTERRUPTION_FILTER_UNKNOWN
        } else {
            false
        }
        return isDndActive
    }

    /**
     * Allows the call unless the system call filter rejects it. Missing contacts permission, a
     * null or empty number, missing policy access, or an API level below 33 each yield true.
     */
    fun shouldAllowCall(number: String?): Boolean {
        var isAllow = true
        if (!ViewUtils.hasPermission(
                context,
                Manifest.permission.READ_CONTACTS
            )
        ) {
            return true
        }

        if (!number.isNullOrEmpty()) {
            if (ViewUtils.notificationManager(context).isNotificationPolicyAccessGranted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The number is passed as a tel: URI, so 5551234 becomes tel:5551234.
                    isAllow = ViewUtils.notificationManager(context).matchesCallFilter(Uri.parse("tel:$number"))
                    ViewUtils.log("Call allowed to show $number - $isAllow")
                }
            }
        }
        return isAllow
    }

    /**
     * Always subscribes to all_jolt_users. For a positive user id it then also subscribes to
     * jolt_user_<id>, so id 42 gives jolt_user_42. A missing user counts as id 0 and gets only the
     * general topic.
     */
    fun subscribeToUserTopics() {
        val id = preferences.userData?.user?.id ?: 0
        // Shared holder: both listeners read the topic name when their task completes
        val topicName: Ref.ObjectRef<String> = Ref.ObjectRef()
        topicName.element = "all_jolt_users"
        FirebaseMessaging.getInstance().subscribeToTopic(topicName.element as String)
            .addOnCompleteListener(
                SubscribeTopicListener(topicName)
            )
        if (id <= 0) return
        topicName.element = "jolt_user_$id"
        FirebaseMessaging.getInstance().subscribeToTopic(topicName.element as String)
            .addOnCompleteListener(
                TopicSubscribeListener(topicName)
            )
    }
}
