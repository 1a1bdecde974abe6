/*
 * Holds the runnables, click listeners and callbacks that the contact detail screen hands to its
 * views, dialogs and loaders. Most of them keep the activity and read its current contact,
 * bindings or fields when they fire. Three runnables cover the load outcomes: progress shown,
 * contact missing, and contact loaded. Actions on numbers share one rule: use the only number or
 * the primary one, and otherwise offer a list. A kind argument passed in is kept as a field.
 */
package ui

import android.content.ContentValues
import android.content.Intent
import android.provider.BlockedNumberContract
import android.view.View
import android.widget.ProgressBar
import app.callbacks3.ViewActionRunnable
import app.callbacks3.FrequencySelectionListener
import app.callbacks3.RecentCallDialogAction
import app.contacts.CallerInfo
import app.dialer.calls.AppUtils
import app.models.CallEntry
import app.ui.binding.ItemCardBinding
import biz.obretia.callingtunes.modules.dialer.activities.ContactCallHistory
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.ui.activities.notes.NotesActivity
import app.callbacks3.PositiveAction
import app.callbacks3.ValueSupplier
import contacts.Contact
import contacts.ContactSource
import utils.ViewUtils

// The contact screen's own actions, under the names ContactDetailActivity gives them. Where an
// action already exists in the tree under another name, the name here is an alias of it.

/** The edit button: the assign options of the contact (kind 0 of ClickActionListener). */
typealias EditButtonClickListener = app.callbacks3.ClickActionListener

/** The call button: dials the only or primary number, or asks which one (kind 0). */
typealias StartCallClickListener = app.callbacks3.ClickActionDispatcher

/** A source row: loads the contact's raw data (type 0 of MultiClickListener). */
typealias SourceClickListener = app.callbacks3.MultiClickListener

/** The avatar of a source row: the same as tapping the row. */
typealias SourceAvatarClickListener = app.callbacks3.ContactKeyClickListener

/** Hands the linked contacts found to the activity (mode 0 of ContactsResultHandler). */
typealias LinkedContactsCallback = app.callbacks3.ContactsResultHandler

/** Run once the linked contacts are kept: renders the contact again (mode 0 of LazyFactoryAction). */
typealias LinkedContactsHandler = app.callbacks3.LazyFactoryAction

/** Shows the progress bar while the contact loads. */
class ContactLoadingRunnable(val activity: ContactDetailActivity, val kind: Int) : Runnable {
    override fun run() {
        // The bar is looked up by id; if the layout has no such view, the safe call does nothing.
        activity.findViewById<ProgressBar>(R.id.rv_progress_bar)?.visibility = View.VISIBLE
    }
}

/** The contact of the intent is gone: tells the user and closes the screen. */
class ContactNotFoundRunnable(val activity: ContactDetailActivity, val kind: Int) : Runnable {
    override fun run() {
        ViewUtils.showToast(activity, activity.getString(R.string.contact_not_found))
        // finish comes after the toast, so the message still shows as the screen closes.
        activity.finish()
    }
}

/** The contact is loaded: hides the progress bar and fills the screen. */
class ContactRefreshRunnable(val activity: ContactDetailActivity, val kind: Int) : Runnable {
    override fun run() {
        // Runs ViewActionRunnable kind 0 first, then redraws the screen from the loaded contact.
        ViewActionRunnable(activity, 0).run()
        activity.refreshContact()
    }
}

/** The SMS button: writes to the only or primary number, or asks which one. */
class SendSmsClickListener(val activity: ContactDetailActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A missing contact counts as having no numbers, and then the click does nothing.
        val numbers = activity.contact?.phoneNumbers.orEmpty()
        // With one number, that number is used. With several, the primary one is used: three
        // numbers with the second marked primary texts the second, and three with none primary
        // leave number null.
        val number = if (numbers.size == 1) numbers.first() else numbers.firstOrNull { it.isPrimary }
        if (number != null) {
            ViewUtils.sendMessage(activity, number.value)
        } else if (numbers.isNotEmpty()) {
            // With several numbers and no primary, a picker of the raw values is shown.
            // FrequencySelectionListener kind 0 gets the same array, so a tapped index maps back
            // to its number.
            val items = numbers.map { it.value }.toTypedArray()
            MaterialAlertDialogBuilder(activity)
                .setItems(items, FrequencySelectionListener(0, activity, items))
                .show()
        }
    }
}

/** The note quick action: opens a new note for the contact's numbers. */
class QuickActionHandler(val activity: ContactDetailActivity, val holder: View) : () -> Unit {
    override fun invoke() {
        // Nothing opens when no contact is loaded.
        val contact = activity.contact ?: return
        // Builds one CallerInfo per phone number, each with the contact's id and display name; a
        // contact without numbers sends an empty list.
        val callers = ArrayList(contact.phoneNumbers.map { CallerInfo(contact.id, contact.getNameToDisplay(), it.value) })
        val intent = Intent(activity, NotesActivity::class.java)
        intent.putExtra("NOTE_ACTION", "NOTE_ADD")
        intent.putExtra("CALL_NUMBER", callers)
        activity.startActivity(intent)
    }
}

/** The block quick action: unblocks the contact's numbers if any is blocked, otherwise blocks them all. */
class BlockNumbersAction(val activity: ContactDetailActivity) : () -> Unit {
    override fun invoke() {
        val contact = activity.contact ?: return
        // The blocked state is read once for the whole contact. If it is true, every number goes
        // through unblockNumber; otherwise each number is inserted into the system block list. For
        // example, with A blocked and B not, both go to unblockNumber.
        val blocked = activity.hasBlockedNumber()
        for (number in contact.phoneNumbers) {
            // Each number has its own try, so a failure on one is printed and the remaining
            // numbers are still handled.
            try {
                if (blocked) AppUtils.unblockNumber(activity, number.value)
                else activity.contentResolver.insert(
                    BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                    ContentValues().apply { put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number.value) }
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The quick actions are redrawn after the loop so that the block action shows the new
        // state.
        activity.renderQuickActions()
    }
}

/** The call log header: opens the contact's whole call history. */
class CallHistoryClickListener(val activity: ContactDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val contact = activity.contact ?: return
        // The whole contact goes in the SELECTED_CONTACT extra; nothing opens when no contact is
        // loaded.
        activity.startActivity(Intent(activity, ContactCallHistory::class.java).putExtra("SELECTED_CONTACT", contact))
    }
}

/** Lists the contact's latest calls under the call log header; a tap opens the call's dialog. */
class CallLogsObserver(val activity: ContactDetailActivity) : (List<CallEntry>) -> Unit {
    override fun invoke(calls: List<CallEntry>) {
        val holder = activity.binding.callLogsHolder
        // Old rows are removed first, so a new list replaces the rows on screen instead of adding
        // to them.
        holder.removeAllViews()
        calls.forEachIndexed { index, call ->
            val item = ItemCardBinding.inflate(activity.layoutInflater, holder)
            item.iconImage.setImageResource(2131231692)
            item.trailingIcon.visibility = View.GONE
            item.titleText.text = call.number
            // The call's date is treated as seconds and multiplied to milliseconds, so 90 becomes
            // 90,000.
            item.subtitleText.text = android.text.format.DateUtils.getRelativeTimeSpanString(call.date * 1000L)
            // A tap passes the call and its position in this list to RecentCallDialogAction.
            item.root.setOnClickListener { RecentCallDialogAction(activity).invoke(call, index) }
            holder.addView(item.root)
        }
        // The header and the list are hidden together when there are no calls and shown together
        // otherwise.
        activity.binding.callLogsHeader.visibility = if (calls.isEmpty()) View.GONE else View.VISIBLE
        holder.visibility = if (calls.isEmpty()) View.GONE else View.VISIBLE
    }
}

/** Keeps the phone's contact accounts and renders the contact again with their names. */
class ContactSourcesCallback(val activity: ContactDetailActivity) : (Any?) -> Any? {
    override fun invoke(sources: Any?): Any? {
        // The value must be an ArrayList, otherwise the cast throws, and null also throws. Element
        // types are not checked at this point.
        @Suppress("UNCHECKED_CAST")
        activity.accountSources = sources as ArrayList<ContactSource>
        // The field is set before the render is posted to the UI thread, so the render sees the
        // new sources whichever thread called this.
        activity.runOnUiThread { activity.renderContactDetails() }
        // Unit is returned as the callback's value.
        return Unit
    }
}

/** Orders the source rows by their source name. */
class SourceComparator : Comparator<Pair<Contact, String>> {
    /**
     * Names are lowercased with Kotlin's locale-independent lowercase before comparing, so "A"
     * sorts before "b".
     */
    override fun compare(a: Pair<Contact, String>, b: Pair<Contact, String>): Int =
        a.second.lowercase().compareTo(b.second.lowercase())
}

/** Fills the delete-contact dialog with [message]: delete removes the contact, cancel closes. */
class DeleteContactDialogSetup(val activity: ContactDetailActivity, val message: String) : (MaterialAlertDialogBuilder) -> Unit {
    override fun invoke(builder: MaterialAlertDialogBuilder) {
        builder.setMessage(message)
        // The delete button hands the dialog to PositiveAction kind 2.
        builder.setPositiveButton(activity.getString(R.string.delete)) { dialog, _ -> PositiveAction(activity, 2).invoke(dialog) }
        // With a null listener, cancel relies on AlertDialog's own dismissal when a button is
        // pressed.
        builder.setNegativeButton(activity.getString(R.string.cancel), null)
    }
}

/** Run when the assign picker has saved: the contact screen shows the new assignment, then its full-screen ad (ValueSupplier). */
class AssignDialogCallback(val target: Any?, val kind: Int) : () -> Unit {
    /**
     * The no-argument form has no target, so invoke does nothing.
     */
    constructor() : this(null, 1)

    /**
     * Only a ContactDetailActivity target acts: the contact is refreshed first, then ValueSupplier
     * runs with this object's kind.
     */
    override fun invoke() {
        (target as? ContactDetailActivity)?.let { it.refreshContact(); ValueSupplier(it, kind)() }
    }
}

/** A number row of the contact screen: calls that number. */
class NumberClickListener(val kind: Int, val activity: ContactDetailActivity, val number: contacts.ContactNumber) : View.OnClickListener {
    /**
     * The row's number value and the stored kind are passed to the call action.
     */
    override fun onClick(v: View?) {
        P2.StartCallAction(activity, kind).invoke(number.value)
    }
}
