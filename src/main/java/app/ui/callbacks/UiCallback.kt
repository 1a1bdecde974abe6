/*
 * Runs one of several one-argument UI callbacks, chosen by the integer kind fixed at construction,
 * against the target object it was built with. Each branch casts both target and the argument to
 * the types that branch expects, so the caller must pair each kind with a matching target and
 * argument or a ClassCastException follows. Some branches change state directly, while others hand
 * work to a coroutine, a listener object or the UI thread.
 */
package app.ui.callbacks

import app.contacts.callbacks.ContactCallbacks
import app.contacts.callbacks.ContextAction
import app.callbacks3.DialogActionClickListener as InstallUpdateAction
import android.database.Cursor
import android.util.SparseArray
import androidx.lifecycle.viewModelScope
import app.answering.InCallAnswerFragment
import com.google.api.services.drive.model.FileList
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.dialer.fragments.NotesFragment
import com.zenvovo.phoneapp.ui.activities.background.AddCategories
import com.zenvovo.phoneapp.ui.activities.backup.RestoreBackupActivity
import com.zenvovo.phoneapp.ui.activities.pickers.CategoriePickerActivity
import contacts.Group
import com.zenvovo.phoneapp.data.model.Categories
import app.cursor.CursorUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import helpers.RemoteConfig
import kotlinx.coroutines.launch
import app.callbacks3.DialogActionClickListener
import com.google.android.play.core.appupdate.AppUpdateInfo as PurchaseResult
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import app.dispatch.UiUpdateRunnable
import unnamed.DialogClickListener
import unnamed.RingerClickListener
import app.dialer.viewmodel.ContactNameComparator
import app.dialer.viewmodel.DeleteJoltNotesListCoroutine
import app.dialer.viewmodel.DialerViewModel
import utils.hide
import utils.show

/**
 * One-argument UI callbacks for several screens. [kind] selects which
 * callback runs; [target] is the object it acts on.
 */
class UiCallback(val target: Any?, val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Kinds 1 to 7 each have their own branch; any other value, including 0 or a negative one,
        // falls through to the CategoriePickerActivity branch.
        when (kind) {
            // Stores each contact's nickname under its raw contact id.
            1 -> {
                val nicknames = target as SparseArray<String?>
                val cursor = p1 as Cursor
                // SparseArray.put replaces an existing entry, so when two rows share a raw contact
                // id the later row's nickname wins; a null nickname is stored as null.
                nicknames.put(
                    CursorUtils.getIntValue(cursor, "raw_contact_id"),
                    CursorUtils.getStringValue(cursor, "data1")
                )
            }

            // Shows or hides the update card and dot in DialerActivityv2.
            2 -> (target as DialerActivityv2).run {
                val u = p1 as PurchaseResult
                // The card and dot are shown only when both checks pass; failing either one hides
                // them in the else branch.
                if (u.updateAvailability() == 2 && u.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                    drawerMenuBinding?.card?.show()
                    binding.headerBinding.updateDot.show()

                    drawerMenuBinding?.card?.setOnClickListener(DialogActionClickListener(0, this, u))

                    val staleDays = u.clientVersionStalenessDays()
                    // A null staleness never shows the snackbar; for example, 13 days does not
                    // show it and 14 days does.
                    if (staleDays != null && staleDays >= 14) {
                        RemoteConfig.showSnackbar(
                            this,
                            getString(2132084090),
                            true,
                            2132084660,
                            InstallUpdateAction(1, this, u)
                        )
                    }
                } else {
                    drawerMenuBinding?.card?.hide()
                    binding.headerBinding.updateDot.hide()
                }
            }

            // Deletes the selected notes in NotesFragment.
            3 -> {
                val view = target as NotesFragment
                val model = view.viewModel

                val adapter = view.adapter
                // Only entries flagged true are kept, and each key is used as a position in
                // currentList, so every selected key must be a valid index into the adapter's
                // current list.
                val selected = adapter.selectedItems.entries.filter { it.value }
                    .map { adapter.currentList[it.key] as app.contacts.JoltNotes }

                // launch returns without waiting, so loading is set to false on the next line
                // before the deletion has finished.
                model.viewModelScope.launch { model.DeleteJoltNotesListCoroutine(selected) }
                view.viewModel.loading.value = false
            }

            // Sets the bottom padding of InCallAnswerFragment's root to 15dp plus the given inset.
            4 -> (target as InCallAnswerFragment).run {
                val insetBottom = p1 as Int?
                binding?.root?.apply {
                    // A null inset throws here. For example, an inset of 48 gives a bottom padding
                    // of dpToPx(15) plus 48, with the other three sides left as they are.
                    val inset = insetBottom!!
                    setPadding(
                        paddingLeft, paddingTop, paddingRight, RemoteConfig.dpToPx(
                            15,
                            requireContext()
                        ) + inset
                    )
                }
            }

            // Counts the contacts in each group, then publishes the groups sorted.
            5 -> (target as DialerViewModel).run {
                val groups = p1 as ArrayList<Group>
                // When contacts has no value, no counting happens, but the groups are still
                // published below.
                contacts.value?.let { contacts ->
                    for (contact in contacts) {
                        for (contactGroup in contact.groups) {
                            // For each contact group, find takes the first group with the same id;
                            // unmatched ids are skipped. Counts add to the existing values on the
                            // passed Group objects, so passing the same list again counts every
                            // contact a second time.
                            val group = groups.find { group ->
                                group.id == contactGroup.id
                            }
                            group?.apply {
                                count++
                            }
                        }
                    }
                }

                // The sorted result is a new list; the passed groups list keeps its order.
                favouriteContacts.value = groups.asSequence()
                    .sortedWith(ContactNameComparator())
                    .toMutableList()
            }

            // Builds the dialog shown by AddCategories.
            6 -> {
                val activity = target as AddCategories
                val builder = p1 as AlertDialogBuilder

                builder.setTitle(2132084661)
                // With a non-cancelable dialog, back presses and outside taps do not dismiss it,
                // so it closes through its buttons.
                builder.setCancelable(false)
                builder.setMessage(activity.getString(2132084456))
                activity.getString(2132084660).let { ok ->
                    builder.setPositiveButton(ok, DialogClickListener(ContextAction(activity, 1), 0))
                }
                activity.getString(2132084136).let { cancel ->
                    builder.setNegativeButton(cancel, RingerClickListener(ContactCallbacks(activity, 4), 0))
                }
            }

            // Hands the backup FileList to the UI thread of RestoreBackupActivity.
            7 -> {
                val activity = target as RestoreBackupActivity
                val fileList = p1 as FileList?

                activity.runOnUiThread(
                    UiUpdateRunnable(4, activity, fileList)
                )
            }

            // Forwards the category list into CategoriePickerActivity's adapter.
            else -> {
                val activity = target as CategoriePickerActivity
                val categories = p1 as List<*>?

                activity.categoryPickerAdapter.updateCategories(categories!! as List<Categories>)
            }
        }
        // Every branch returns Unit, so callers get no result from this callback.
        return Unit
    }
}
