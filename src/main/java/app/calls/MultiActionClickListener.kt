/*
 * Handles secondary clicks for several screens, choosing the action by actionId and casting target
 * to the matching type. Any id other than 0 to 7 expects a CustomizeCallScreen, so a mismatched
 * target throws ClassCastException. The actions open a contact or number options, collapse the
 * in-call layout, or show profile option and backup frequency dialogs. Others activate a profile
 * event or start a new-contact insert. The rest call or list selected notes, dismiss a choice, or
 * finish the intro and open the dialer. Most dialog branches follow one pattern: a non-cancelable
 * builder is filled by a function object and then shown.
 */
package app.calls

import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backup.ui.BackupFrequencyDialog
import utils.getPrefs
import utils.toast
import utils.hideKeyboard
import app.contactpicker.ChoiceFragment
import contacts.Contact
import app.contacts.CallerInfo
import core.AppContextHolder
import app.dao.NumberOptionsDialogAction
import app.fragments.ProfileDialogAction
import app.fragments.NoteLayoutDialogAction as SettingsResultFunction
import app.incall.ui.InCallFragment
import profilesheet.ProfileCategorySheet
import app.ui.adapters.ContactsAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.ui.binding.RecyclerListBinding
import app.utils.call
import biz.obretia.callingtunes.modules.dialer.activities.CallHistory
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.activities.EditProfileActivity
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.activities.backup.GoogleDriveBackup
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import com.zenvovo.phoneapp.ui.fragments.CustomizeCallScreen

class MultiActionClickListener(val target: Any,
                               val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                val history = target as CallHistory
                // entry!! throws if the history has no entry. A real contact id is passed to
                // call(). Otherwise the number gets an options dialog, and nothing happens if that
                // number is null.
                val contactId = history.entry!!.contactId
                // -1 and -404 are not contact ids
                if (contactId != -1 && contactId != -404) {
                    call(history.entry!!.contactId, history)
                } else {
                    history.entry?.number?.let { number ->
                        val message = NumberOptionsDialogAction(1, history, number)
                        val builder = AlertDialogBuilder(history, R.style.localAlertDialogTheme)
                        builder.setCancelable(false)
                        message(builder)
                        builder.create().show()
                    }
                }
            }
            1 -> {
                val fragment = target as InCallFragment
                fragment.apply {
                    // The field is cleared first, so setFullLayoutVisible receives false and the
                    // flag matches the visible state.
                    showFullLayout = false
                    setFullLayoutVisible(showFullLayout)
                    callbacks?.onDismiss()
                }
            }
            2 -> {
                val context = target as EditProfileActivity
                // The five localized titles are passed to ProfileDialogAction in exactly this
                // order.
                val options = listOf(context.getString(R.string.default_title), context.getString(R.string.contacts_custom_title), context.getString(R.string.title_stream_volume), context.getString(R.string.reminder_title), context.getString(R.string.symbol))

                val message = ProfileDialogAction(1, options, context)
                val builder = AlertDialogBuilder(context, R.style.localAlertDialogTheme)
                builder.setCancelable(false)
                message(builder)
                builder.create().show()
            }
            3 -> {
                val sheet = target as ProfileCategorySheet
                sheet.dismiss()
                sheet.activity.onEventSelected(ProfileCategorySheet.ProfileEvent.ActivateEvent())
            }
            4 -> {
                val context = target as DialerActivityv2
                // startActivity throws when no app handles ACTION_INSERT for raw contacts. Any
                // exception here becomes a toast instead of escaping the click.
                try {
                    val intent = Intent(Intent.ACTION_INSERT)
                    intent.type = ContactsContract.RawContacts.CONTENT_TYPE
                    context.startActivity(intent)
                } catch (e: Exception) {
                    context.toast(context.getString(R.string.contacts_toast))
                }
            }
            5 -> {
                val backup = target as GoogleDriveBackup
                // While a backup is in progress, only a toast is shown and no frequency dialog
                // opens.
                if (backup.backupInProgress) {
                    backup.toast(backup.getString(R.string.upload_in_progress))
                } else {
                    backup.prepareForDialog()
                    // (0..4).toList() produces [0, 1, 2, 3, 4], the five values passed to the
                    // dialog as backupFrequency.
                    val backupFrequency = (0..4).toList()

                    val message = BackupFrequencyDialog(backupFrequency, backup)
                    val builder = AlertDialogBuilder(backup, R.style.localAlertDialogTheme)
                    builder.setCancelable(false)
                    message(builder)
                    builder.create().show()
                }
            }
            6 -> {
                val activity = target as NotesActivity
                when {
                    // One selected item is called directly by its id, and more than one opens a
                    // dialog listing them. An empty selection matches neither case, so the click
                    // does nothing.
                    activity.viewModel.selectedItems.size == 1 -> {
                        call(activity.viewModel.selectedItems.first().id, activity)
                    }
                    activity.viewModel.selectedItems.size > 1 -> {
                        // Selection mode is stopped before the contacts are gathered and the
                        // dialog is built, yet selectedItems is still read afterwards.
                        activity.stopSelection()

                        val contacts = ArrayList<Contact>()
                        activity.viewModel.selectedItems.forEach {
                            // Ids that getContactById cannot resolve are skipped, so contacts can
                            // be shorter than the selection.
                            activity.contactsHelper.getContactById(it.id)?.let { contact ->
                                contacts.add(contact)
                            }
                        }

                        activity.hideKeyboard()
                        // Tapping a row passes its CallerInfo to an ActionDispatcher created with
                        // action 3.
                        val callback: (CallerInfo) -> Unit = ActionDispatcher(activity, 3)::invoke

                        val adapter = ContactsAdapter(activity.contactsHelper, activity, contacts, callback)
                        // The layout is inflated with no parent because it goes into a dialog. Its
                        // root must be a RecyclerView, or the cast below throws.
                        activity.layoutInflater.inflate(R.layout.recycler_list, null, false).let { root ->
                            val binding = RecyclerListBinding(root as RecyclerView, root)

                            binding.rootView.let {
                                it.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                                it.adapter = adapter
                            }

                            // The displayed list comes from selectedItems through submitList,
                            // while contacts is only given to the adapter's constructor.
                            adapter.submitList(activity.viewModel.selectedItems)

                            val message = SettingsResultFunction(1, activity, binding)
                            val builder = AlertDialogBuilder(activity, R.style.localAlertDialogTheme)
                            builder.setCancelable(false)
                            message(builder)
                            builder.create().show()
                        }
                    }
                }
            }
            7 -> {
                val fragment = target as ChoiceFragment
                fragment.dismiss()
                // After the dismissal, DismissAction is reported only if a callback is set.
                fragment.callback?.let { dialog ->
                    dialog.onChoice(ChoiceFragment.ChoiceAction.DismissAction)
                }
            }
            else -> { //Call Screen
                val fragment = target as CustomizeCallScreen
                // INTRO_SHOWN is written only when an app context is available. apply() commits
                // the change asynchronously.
                AppContextHolder.appContext?.let {
                    getPrefs(it).edit().putBoolean("INTRO_SHOWN", true).apply()
                }
                fragment.startActivity(Intent(fragment.activity, DialerActivityv2::class.java))
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, so pressing back from the dialer does not return here.
                fragment.activity?.finishAffinity()
            }
        }
    }
}
