/*
 * Implements one function object whose integer kind picks one of nine behaviours for a target
 * screen or DAO. The branches open call settings, read the notes table into a list, preview a
 * contact's call screen, finish the dialer activity, fill three alert builders, launch an image
 * picker and start a recording. The caller fixes target and kind at construction and passes the
 * per-call argument to invoke, which casts both to the types that branch expects. Dialog branches
 * only configure a builder they are given, and their buttons are routed to other kind-coded
 * handlers such as DialogClickHandler and PermissionDialogLambda.
 */
package app.dialer.dialogs

import android.content.Context
import app.callscreen.CallScreenSettingsHolder
import app.categories.callbacks.DialogClickHandler
import helpers.RemoteConfig
import app.contactpicker.NewUserReferralBottomSheet
import app.contacts.JoltNotes
import app.callbacks3.DialogCallbackHandler
import app.dao.NoteDaoImpl
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.helpers.ReferralHelper
import app.permissions.PermissionDialogLambda
import utils.AnalyticsEvent
import utils.ViewUtils
import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.activities.background.AddCategoriesVideos
import com.zenvovo.phoneapp.ui.activities.background.FullscreenImageViewer
import com.zenvovo.phoneapp.ui.activities.trimmer.AudioRecorder
import unnamed.CancelActionFactory as DialogButtonActions
import unnamed.DialogClickListener as DialogButtonListener
import unnamed.DialogButtons
import unnamed.DialogClickListener as NegativeButtonListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

// One callback class for several screens; [kind] selects the behaviour and [target] is the owning object.
class CallDialogLambda(
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Returns Unit for every kind except 1, which returns the list of notes. A target or argument
     * of the wrong type makes that branch's cast throw.
     */
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            0 -> {
                val dialer = target as DialerFragment
                // Passes the telecom ACTION_SHOW_CALL_SETTINGS action to
                // RemoteConfig.openSystemAction with the fragment's context; requireContext throws
                // if the fragment is not attached.
                RemoteConfig.openSystemAction(dialer.requireContext(), android.telecom.TelecomManager.ACTION_SHOW_CALL_SETTINGS)
                Unit
            }
            // Loads all notes, newest first
            1 -> {
                // Kind 1 runs on a SQLiteConnection passed as the argument and reads from the
                // note DAO's table.
                val dao = target as NoteDaoImpl
                // The caller supplies the connection. This branch prepares and closes its own
                // statement but does not close the connection.
                val connection = argument as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM jolt_notes_table order by id desc")
                try {
                    // Column indexes are resolved once by name before stepping, so the query's
                    // column order does not matter, and a missing column throws before any row is
                    // read.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val titleIndex = getColumnIndexOrThrow(statement, "title")
                    val noteIndex = getColumnIndexOrThrow(statement, "note")
                    val notesFromIndex = getColumnIndexOrThrow(statement, "notesFrom")
                    val reminderTimeIndex = getColumnIndexOrThrow(statement, "reminderTimeMillis")
                    val reminderTypeIndex = getColumnIndexOrThrow(statement, "reminderType")
                    val reminderValueIndex = getColumnIndexOrThrow(statement, "reminderValue")
                    val callsIndex = getColumnIndexOrThrow(statement, "calls")
                    val callTypeIndex = getColumnIndexOrThrow(statement, "callType")
                    val callTimeIndex = getColumnIndexOrThrow(statement, "callTimeInMillis")
                    val createdOnIndex = getColumnIndexOrThrow(statement, "createdOn")
                    val updatedOnIndex = getColumnIndexOrThrow(statement, "updatedOn")
                    val notifiedIndex = getColumnIndexOrThrow(statement, "notified")
                    // Rows are appended in the order the query returns them, so the list keeps
                    // descending ids: ids 3, 1, 2 in the table come back as 3, 2, 1.
                    val notes = ArrayList<JoltNotes>()
                    // step() advances one row per call and returns false after the last row, so an
                    // empty table yields an empty list.
                    while (statement.step()) {
                        val id = statement.getLong(idIndex)
                        // Nullable text columns are checked with isNull first and read as null
                        // instead of calling getText on a NULL cell.
                        val title = if (statement.isNull(titleIndex)) null else statement.getText(titleIndex)
                        val note = if (statement.isNull(noteIndex)) null else statement.getText(noteIndex)
                        val notesFrom = if (statement.isNull(notesFromIndex)) null else statement.getText(notesFromIndex)
                        val reminderTimeMillis = statement.getLong(reminderTimeIndex)
                        val reminderType = if (statement.isNull(reminderTypeIndex)) null else statement.getText(reminderTypeIndex)
                        val reminderValue = if (statement.isNull(reminderValueIndex)) null else statement.getText(reminderValueIndex)
                        val callsJson = if (statement.isNull(callsIndex)) null else statement.getText(callsIndex)
                        // The calls column holds serialized text that the DAO's
                        // callerInfoConverter turns back into objects through fromJson2; a NULL
                        // cell is passed to it as null.
                        val calls = dao.callerInfoConverter.fromJson2(callsJson)
                        val callType = statement.getLong(callTypeIndex).toInt()
                        val callTimeInMillis = statement.getLong(callTimeIndex)
                        val createdOn = statement.getLong(createdOnIndex)
                        val updatedOn = statement.getLong(updatedOnIndex)
                        // SQLite has no boolean type, so notified is stored as an integer and any
                        // non-zero value reads as true: 1 gives true, 0 gives false.
                        val notified = statement.getLong(notifiedIndex).toInt() != 0
                        notes.add(
                            JoltNotes(
                                id, title!!, note!!, notesFrom!!, reminderTimeMillis, reminderType!!, reminderValue!!,
                                calls, callType, callTimeInMillis, createdOn, updatedOn, notified
                            )
                        )
                    }
                    // The list is this branch's return value; the finally block still runs before
                    // it is returned.
                    notes
                } finally {
                    // Closing in finally releases the statement even when a column lookup or a row
                    // conversion throws.
                    statement.close()
                }
            }
            2 -> {
                val activity = target as ContactDetailActivity
                // The argument may be null, and it is stored on the activity either way before a
                // preview starts.
                val contacts = argument as AssignedContacts?
                activity.assignedContact = contacts
                // A non-null assignment with an empty type is treated like no assignment, so type
                // "" also falls back to the global config below.
                if (contacts != null && contacts.type.isNotEmpty()) {
                    activity.startPreview(
                        contacts.type, contacts.categoryName, contacts.mediaType, contacts.mediaPath
                    )
                } else {
                    // No assignment for this contact: fall back to the global call screen
                    val config = CallScreenSettingsHolder.getCallScreenConfig()
                    activity.startPreview(
                        config.type, config.categoryName, config.mediaType, config.mediaPath
                    )
                }
                Unit
            }
            3 -> {
                val activity = target as DialerActivityv2
                // finishAffinity finishes this activity and every activity below it in the current
                // task that shares its affinity.
                activity.finishAffinity()
                Unit
            }
            4 -> {
                val context = target as AddCategoriesVideos
                // Kinds 4 and 7 and the else branch only configure a builder the caller created;
                // showing the dialog is left to the caller.
                val builder = argument as AlertDialogBuilder
                builder.setTitle(2132084661)
                // The message is read through the builder's own context, and the button labels
                // through the activity.
                builder.setMessage(builder.context.getText(2132084456))
                val positiveText = context.getString(2132084660)
                // The positive button goes to DialogClickHandler kind 0 and the negative button to
                // DialogCallbackHandler kind 1.
                builder.setPositiveButton(positiveText, DialogButtonListener(DialogClickHandler(context, 0), 0))
                val negativeText = context.getString(2132084136)
                builder.setNegativeButton(negativeText, NegativeButtonListener(DialogCallbackHandler(context, 1), 0))
                Unit
            }
            5 -> {
                val viewer = target as FullscreenImageViewer
                val imageUrl = argument as String
                // The URL is stored on the viewer first, and it stays set even if the launch below
                // fails.
                viewer.selectedImageUrl = imageUrl
                try {
                    ViewUtils.logEvent(AnalyticsEvent("ASSIGNED_CONTACT_PICKER_FULL_CAT"))
                    // Any exception from logging or launching is caught, printed and reported with
                    // a toast instead of reaching the caller.
                    viewer.pickerLauncher.launch(null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ViewUtils.showToast(viewer, viewer.getString(2132083136))
                }
                Unit
            }
            6 -> {
                val recorder = target as AudioRecorder
                recorder.startRecording()
                Unit
            }
            7 -> {
                val fragment = target as NewUserReferralBottomSheet
                val builder = argument as AlertDialogBuilder
                // The dialog is not cancelable, so back and outside taps do not close it and only
                // its single positive button, routed to DialogClickHandler kind 1, does.
                builder.setCancelable(false)
                builder.setTitle("\ud83d\ude80 \ud83d\udd25 \ud83d\ude0e")
                val message = fragment.getString(2132083128) + "\n\n" +
                    fragment.getString(2132083548, ReferralHelper.getReferralCode())
                builder.setMessage(message)
                val positiveText = fragment.getString(2132083143)
                builder.setPositiveButton(positiveText, DialogButtonListener(DialogClickHandler(fragment, 1), 0))
                Unit
            }
            else -> {
                // The else branch accepts any Context as target, while the other branches need a
                // specific screen type.
                val context = target as Context
                val builder = argument as AlertDialogBuilder
                builder.setCancelable(true)
                builder.setTitle(context.getString(2132084246))
                builder.setMessage(context.getString(2132082756))
                val positiveText = context.getString(2132082762)
                // The positive button goes to PermissionDialogLambda kind 2. The cancel button is
                // attached through DialogButtons.add with an action from
                // DialogButtonActions.create.
                builder.setPositiveButton(positiveText, DialogButtonListener(PermissionDialogLambda(context, 2), 0))
                val cancelText = context.getString(2132083061)
                DialogButtons.add(DialogButtonActions.create(cancelText, "getString(...)"), 0, builder, cancelText)
                Unit
            }
        }
    }
}
