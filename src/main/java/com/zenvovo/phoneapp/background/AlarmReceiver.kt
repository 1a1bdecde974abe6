/*
 * Handles broadcasts for note reminders and pack expiry, doing the work inside
 * ReceiverAsyncLauncher.runAsync. NOTES_REMIND_NOW loads a note by id, and showReminder posts its
 * notification with actions. REMINDER_ACTION_PLUS, sent by that notification's snooze action,
 * cancels the notification and moves the note's reminder ten minutes on. A change in exact-alarm
 * permission makes the reminder scheduler reschedule. TRIAL_EXPIRED or ADS_FREE_EXPIRED posts one
 * expiry notification when the user had a pack but has none active now. The context field is set
 * at the start of each async run and is read by showReminder, so it must be assigned before that
 * call.
 */
package com.zenvovo.phoneapp.background

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.listeners.AnalyticsLogger
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.repo.JoltNotesRepo
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import utils.AnalyticsEvent
import utils.ViewUtils
import java.util.Calendar
import javax.inject.Inject
import app.backup.TrialManager
import app.contacts.JoltNotes
import app.callscreen.NotificationHelper
import app.callscreen.ReminderSchedulerHolder
import app.background.inject.AlarmReceiverBase
import app.background.inject.ReceiverAsyncLauncher

class AlarmReceiver : AlarmReceiverBase() {

    /**
     * Assigned inside the async block of onReceive; reading it before then throws because it is
     * lateinit.
     */
    lateinit var context: Context

    @Inject
    lateinit var notesRepo: JoltNotesRepo

    @Inject
    lateinit var notificationUtil: NotificationHelper

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        ReceiverAsyncLauncher.runAsync(this) {
            ViewUtils.log("${this::class.java.simpleName} received action > ${intent.action}")
            // Must come before showReminder, which reads this field for strings, intents and the
            // notification manager.
            this@AlarmReceiver.context = context

            when (intent.action) {
                "NOTES_REMIND_NOW" -> {
                    ViewUtils.post(AnalyticsEvent("NR_REMINDER_SHOW_NOW"))
                    // Missing extras end the work silently. Extras without NOTES_ID make getLong
                    // return 0.
                    val data = intent.extras ?: return@runAsync
                    val id = data.getLong("NOTES_ID")
                    // May return null, in which case showReminder returns at once and nothing is
                    // posted.
                    val note = notesRepo.getNotesById(id)
                    showReminder(note)
                }

                "REMINDER_ACTION_PLUS" -> {
                    ViewUtils.post(AnalyticsEvent("NR_ACTION_PLUS_TEN"))
                    val data = intent.extras ?: return@runAsync
                    val id = data.getLong("NOTES_ID")
                    // The reminder was posted under the note id cut to Int, so this same
                    // conversion finds and removes it.
                    ViewUtils.getNotificationManager(context).cancel(id.toInt())
                    notesRepo.getNotesById(id)?.apply {
                        // Cleared so that the notified check in showReminder does not skip this
                        // note when it is reminded again.
                        this.notified = false
                        // Counted from now, not from the old reminder time. A press at 9:05 sets
                        // 9:15 even if the reminder was due at 9:00.
                        val instance = Calendar.getInstance()

                        // POSTPONE BY TEN MINUTES
                        instance.apply {
                            add(Calendar.MINUTE, 10)
                        }

                        this.reminderTimeMillis = instance.timeInMillis
                        notesRepo.updateNotes(this)
                    }
                }

                "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED" -> {
                    // Runs on every change of the exact-alarm permission state, whatever the new
                    // state is.
                    ReminderSchedulerHolder.scheduler.reschedule()
                }

                "TRIAL_EXPIRED", "ADS_FREE_EXPIRED" -> {
                    // Needs both conditions: no active pack now and a pack at some earlier point.
                    // Users who never had a pack get no notice.
                    if (!TrialManager.hasActivePack() && TrialManager.hadPack()) {
                        val intentAction = intent.action ?: ""
                        if (intentAction == "ADS_FREE_EXPIRED") {
                            AnalyticsLogger.logEvent("ADS_FREE_EXPIRED_SHOWN")
                        } else {
                            AnalyticsLogger.logEvent("TRIAL_EXPIRED_SHOWN")
                        }
                        // The title is a fixed prefix, then the expiry string, then
                        // action_required, with no separator added between the two strings.
                        val title =
                            "\uD83D\uDE14 ${context.getString(
                                if (intentAction == "ADS_FREE_EXPIRED") R.string.Expired_ads_free else R.string.trial_expired
                            )}${context.getString(R.string.action_required)}"
                        val description =
                            context.getString(if (intentAction == "ADS_FREE_EXPIRED") R.string.expired_ads_free_description else R.string.trial_expired_description)

                        val notifyIntent = Intent(context, JoltProPackages::class.java)
                        notifyIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // Request code 0 is fixed, so both expiry actions share one PendingIntent
                        // that opens JoltProPackages in a new task.
                        val pendingIntent = PendingIntent.getActivity(
                            context, 0,
                            notifyIntent, PendingIntent.FLAG_IMMUTABLE
                        )

                        val channelTitle = "Expiration Notification"
                        notificationUtil.createChannel(channelTitle, "Shows notification related to expiration of packs")
                        // channelTitle is passed here as the channel id, so it has to name the
                        // channel that createChannel set up just above.
                        val builder = NotificationCompat.Builder(context, channelTitle)
                        builder.setSmallIcon(R.drawable.ic_notification)
                        builder.setContentTitle(title)
                        builder.setContentText(description)
                        val style = NotificationCompat.BigTextStyle()
                        style.bigText(description)
                        builder.setStyle(style)
                        builder.setContentIntent(pendingIntent)
                        // auto cancel
                        builder.setAutoCancel(true)
                        // default priority
                        builder.setPriority(0)
                        val notification = builder.build()
                        // Because the id is fixed, a later expiry notice replaces an earlier one
                        // instead of stacking beside it.
                        val notificationId = 94687
                        val notificationManager = ViewUtils.getNotificationManager(context)
                        notificationManager.notify(notificationId, notification)
                    }
                }
            }
        }
    }

    /**
     *  To show the reminder notification to the user
     * @param note JoltNotes?
     */
    private suspend fun showReminder(note: JoltNotes?) {
        // A null note, for example one whose id no longer loads, posts nothing and changes
        // nothing.
        if (note == null) return
        ViewUtils.log("Show Reminder For $note")
        val channelName = context.getString(R.string.channel_notes_reminder)
        val channelDescription = context.getString(R.string.channel_notes_reminder_description)
        // On Android 13 and later, without POST_NOTIFICATIONS the note is only marked notified. A
        // later call for the same note then stops at the notified check below, even once the
        // permission is granted.
        if (SDK_INT >= TIRAMISU) {
            if (!ViewUtils.hasPermission(context, POST_NOTIFICATIONS)) {
                ViewUtils.log("Not allowed to show notification, please allow permission")
                if (!note.notified) {
                    note.notified = true
                    notesRepo.updateNotes(note)
                }
                return
            }
        }
        // Guards against posting the same reminder twice. REMINDER_ACTION_PLUS clears this flag to
        // allow another post.
        if (note.notified) {
            ViewUtils.log("We have already notified about this reminder so not doing it again!")
            return
        } else {
            val intent = Intent(context, NotesActivity::class.java)
            intent.putExtra("EXISTING_NOTE", note)
            intent.putExtra("NOTE_ACTION", "NOTE_UPDATE")
            // The note id as request code gives each note its own PendingIntent.
            // FLAG_UPDATE_CURRENT puts the newest note extras into it.
            val pendingIntent = PendingIntent.getActivity(
                context, note.id.toInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            notificationUtil.createChannel(channelName, channelDescription)
            val builder = NotificationCompat.Builder(context, channelName)
            builder.setSmallIcon(R.drawable.notification_badge)
            builder.setContentTitle(note.title)
            builder.setContentText(note.note)
            val style = NotificationCompat.BigTextStyle()
            style.bigText(note.note)
            builder.setStyle(style)
            // default priority
            builder.setPriority(0)
            builder.setContentIntent(pendingIntent)
            // auto cancel
            builder.setAutoCancel(true)
            // only alert once
            builder.setOnlyAlertOnce(true)
            // This group key ties each reminder to the summary notification posted at the end.
            builder.setGroup("Jolt Notes Group")

            val speedDialList = note.calls
            // Call and message actions appear only when the note has exactly one call; a note with
            // two or more calls gets neither action.
            if (speedDialList.isNotEmpty() && speedDialList.size == 1) {
                val call = speedDialList[0]
                val callIntent = Intent(context, DialerActivityv2::class.java).apply {
                    action = "REMINDER_ACTION_CALL"
                    putExtra("PHONE_NUMBER", call.number)
                    putExtra("NOTES_ID", note.id)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                // Uses the same request code as the content intent, but the target and action
                // differ, so Android keeps separate PendingIntents for all three.
                val callPendingIntent = PendingIntent.getActivity(
                    context, note.id.toInt(), callIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                val messageIntent = Intent(context, DialerActivityv2::class.java).apply {
                    action = "REMINDER_ACTION_MESSAGE"
                    putExtra("PHONE_NUMBER", call.number)
                    putExtra("NOTES_ID", note.id)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                val messagePendingIntent = PendingIntent.getActivity(
                    context, note.id.toInt(),
                    messageIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                builder.addAction(
                    R.drawable.ic_call_blue,
                    context.getString(R.string.call),
                    callPendingIntent
                )
                builder.addAction(
                    R.drawable.ic_message,
                    context.getString(R.string.message),
                    messagePendingIntent
                )
            }
            // Comes back to this receiver and is handled by the REMINDER_ACTION_PLUS branch, which
            // reads NOTES_ID.
            val extendedIntent = Intent(context, AlarmReceiver::class.java).apply {
                action = "REMINDER_ACTION_PLUS"
                putExtra("NOTES_ID", note.id)
            }
            val extendedPendingIntent =
                PendingIntent.getBroadcast(
                    context, note.id.toInt(), extendedIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            builder.addAction(
                R.drawable.ic_alarm,
                context.getString(R.string.extend_ten_min),
                extendedPendingIntent
            )
            val notificationManager = NotificationManagerCompat.from(context)
            // Posted under the note id as Int, which is the id the snooze branch cancels.
            notificationManager.notify(note.id.toInt(), builder.build())

            // group summary NOTES
            val summaryNotification = NotificationCompat.Builder(context, channelName)
            summaryNotification.setSmallIcon(R.drawable.notification_badge)
            summaryNotification.setGroup("Jolt Notes Group")
            // auto cancel
            summaryNotification.setAutoCancel(true)
            // group summary
            summaryNotification.setGroupSummary(true)

            // A fixed id means one summary serves every note in the group; each post replaces the
            // previous summary.
            val summaryNotificationId = 983195
            notificationManager.notify(summaryNotificationId, summaryNotification.build())
        }
        // Reached only after a post, where notified was false, so this always persists the flag as
        // true for the duplicate check above.
        if (!note.notified) {
            note.notified = true
            notesRepo.updateNotes(note)
        }
    }

    companion object {
        const val NO_ID = 0
    }
}
