/*
 * Runs one of several unrelated callbacks, chosen by an integer kind, and casts payload and param
 * to the types that kind expects. Kinds 0 and 1 read a cursor row and append it to a collection in
 * the payload: blocked numbers, or emails grouped by raw contact id. Kind 2 stars a contact's
 * numbers and shows a toast, kind 3 fills a dialog builder, and any other kind opens a note for
 * editing. The casts are not checked ahead of time, so a mismatched kind and payload throws
 * ClassCastException when invoked.
 */
package app.dialer.calls

import android.content.DialogInterface
import android.database.Cursor
import android.os.Parcelable
import android.content.Intent
import android.provider.ContactsContract
import android.util.SparseArray
import app.actions.ActivityAction
import unnamed.RingerClickListener
import unnamed.DismissDialogAction
import unnamed.DialogClickListener as ButtonClickAdapter
import app.helpers2.normalizeNumber
import app.contacts.JoltNotes
import app.cursor.CursorUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import models.BlockedNumber
import contacts.EmailEntry
import utils.ViewUtils
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.dialer.fragments.NotesFragment
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity

class SwitchCallback(private val kind: Int, private val payload: Any?) : (Any?) -> Unit {
    /** The (payload, kind) order the notes list builder uses. */
    constructor(payload: Any?, kind: Int) : this(kind, payload)

    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val blockedNumbers = payload as ArrayList<BlockedNumber>
                val cursor = param as Cursor
                val id = CursorUtils.getLong(cursor, "_id")
                val originalNumber = CursorUtils.getString(cursor, "original_number")
                val e164Number = CursorUtils.getString(cursor, "e164_number")
                // For example, a normalized number of 12 digits keeps only its last 9, while a
                // 7-digit one stays whole because the start index is clamped to 0.
                val normalized = e164Number.normalizeNumber()
                // Keep only the last nine digits for matching
                val lastNine = normalized.substring(Math.max(0, normalized.length - 9))
                blockedNumbers.add(BlockedNumber(id, originalNumber, e164Number, lastNine))
            }
            1 -> {
                val emailMap = payload as SparseArray<ArrayList<EmailEntry>>
                val cursor = param as Cursor
                val contactId = CursorUtils.getInt(cursor, "raw_contact_id")
                val address = CursorUtils.getString(cursor, ContactsContract.CommonDataKinds.Email.ADDRESS)
                val type = CursorUtils.getInt(cursor, ContactsContract.CommonDataKinds.Email.TYPE)
                val label = CursorUtils.getString(cursor, ContactsContract.CommonDataKinds.Email.LABEL)
                // The first email for a raw contact creates its list and later ones are appended
                // to it, so duplicate addresses are kept.
                if (emailMap.get(contactId) == null) {
                    emailMap.put(contactId, ArrayList())
                }
                emailMap.get(contactId)!!.add(EmailEntry(address, type, label))
            }
            2 -> {
                val detailActivity = payload as ContactDetailActivity
                val dialog = param as DialogInterface
                val contact = detailActivity.contact
                // A null contact or a null numbers list yields null here, which the check below
                // treats the same as empty.
                val contactNumbers = contact?.numbers?.map { it.number }
                contactNumbers?.forEach { number ->
                    if (number.length > 0) {
                        // addToFavorites ignores its number argument, so the starring task runs
                        // once for each non-empty number.
                        addToFavorites(detailActivity, number)
                    }
                }
                // The success toast appears whenever the list has entries, even if every number in
                // it was empty and nothing was starred.
                if (!contactNumbers.isNullOrEmpty()) {
                    ViewUtils.showToast(detailActivity, detailActivity.getString(R.string.message_added_to_favourites))
                    detailActivity.renderQuickActions()
                } else {
                    ViewUtils.showToast(detailActivity, detailActivity.getString(R.string.contact_not_saved))
                }
            }
            3 -> {
                val dialerActivity = payload as DialerActivityv2
                val alertBuilder = param as AlertDialogBuilder
                alertBuilder.setTitle(dialerActivity.getString(R.string.edit_suggestions))
                alertBuilder.setMessage(dialerActivity.getString(R.string.add_edit_suggestions_info))
                alertBuilder.setPositiveButton(dialerActivity.getString(R.string.proceed), ButtonClickAdapter(ActivityAction(dialerActivity, 3), 0))
                alertBuilder.setNegativeButton(dialerActivity.getString(R.string.not_now), RingerClickListener(DismissDialogAction(), 0))
            }
            else -> {
                // Every kind other than 0 to 3, including negative values, lands here.
                val notesFragment = payload as NotesFragment
                // A param that is not a JoltNotes is ignored.
                if (param is JoltNotes) {
                    val intent = Intent(notesFragment.getContext(), NotesActivity::class.java)
                    intent.putExtra("EXISTING_NOTE", param as Parcelable)
                    intent.putExtra("NOTE_ACTION", "NOTE_UPDATE")
                    notesFragment.startActivity(intent)
                }
            }
        }
    }
}

/** Stars the shown contact, which owns [number], so it joins the favourites. */
private fun addToFavorites(activity: ContactDetailActivity, number: String) = app.callbacks3.StarredUpdateTask(activity, 1)()
