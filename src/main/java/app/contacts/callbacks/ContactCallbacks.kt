/*
 * Dispatches one of several handlers by `kind`: `owner` and `value` are cast to the types that
 * handler expects, and a mismatched pair throws `ClassCastException`. Kind 0 collects organization
 * data from cursor rows into a `SparseArray` keyed by raw contact id. Kind 1 opens a contacts data
 * row, and kind 2 refreshes the notes search list. Kinds 3 to 5 handle a pack click, a categories
 * dialog and a restore exit, and any other kind fills the contact picker. Most handlers change
 * state held by the owner rather than returning anything.
 */
package app.contacts.callbacks

import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.provider.ContactsContract
import android.util.SparseArray
import android.widget.EditText
import app.ui.adapters.NotesAdapter
import androidx.core.app.ActivityCompat
import androidx.work.WorkManager
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.modules.dialer.fragments.NotesSearchFragment
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import com.zenvovo.phoneapp.ui.activities.background.AddCategories
import com.zenvovo.phoneapp.ui.activities.backup.RestoreBackupActivity
import com.zenvovo.phoneapp.ui.activities.pickers.ContactPickerActivity
import contacts.ContactAction
import contacts.NameParts as Organization
import app.cursor.getIntValue
import app.cursor.getStringValue
import utils.hasPermission
import utils.showError
import app.drive.tasks.BillingPurchase as ProPack
import utils.AnalyticsEvent
import utils.gone
import utils.log
import utils.notificationManager
import utils.setVisible
import utils.toast
import utils.textValue

// [kind] selects which handler runs against [owner].
class ContactCallbacks(
    val owner: Any,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val organization = owner as SparseArray<Organization>
                val cursor = value as Cursor
                val id = cursor.getIntValue("raw_contact_id")
                val company = cursor.getStringValue("data1")
                val jobTitle = cursor.getStringValue("data4")
                // Rows with both company and job title empty are skipped. A later row with the
                // same raw contact id replaces the earlier entry, since `put` overwrites.
                if (company.isNotEmpty() || jobTitle.isNotEmpty()) {
                    val contactOrganization = Organization(company, jobTitle)
                    organization.put(id, contactOrganization)
                }
            }
            1 -> {
                val activity = owner as ContactDetailActivity
                val action = value as ContactAction
                val intent = Intent(Intent.ACTION_VIEW)
                // The action's `dataId` is appended to the Data table URI, so `dataId` 42 gives
                // that URI plus "/42". Pairing it with the action's MIME type lets the system pick
                // a viewer for that kind of row.
                val uri = ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, action.dataId)
                intent.setDataAndType(uri, action.mimeType)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                try {
                    activity.startActivity(intent)
                } catch (e: SecurityException) {
                    if (hasPermission(activity, android.Manifest.permission.CALL_PHONE)) {
                        try { activity.startActivity(intent) } catch (retryError: Exception) { showError(activity, retryError) }
                    } else {
                        ActivityCompat.requestPermissions(activity, arrayOf(android.Manifest.permission.CALL_PHONE), 101)
                    }
                } catch (e: ActivityNotFoundException) {
                    // Reached when no installed app handles this URI and type pair.
                    activity.toast(activity.getString(R.string.no_app_found))
                } catch (e: Exception) {
                    showError(activity, e)
                }
            }
            2 -> {
                val fragment = owner as NotesSearchFragment
                val list = value as List<*>
                val showError: Boolean
                // The empty text shows only when there are no results and the search field holds
                // text. An empty list with "ab" typed shows it, and an empty list with nothing
                // typed hides it.
                if (list.isEmpty()) {
                    val binding = fragment.binding
                    val editText = binding.toolbarBinding.searchInput as EditText
                    showError = editText.textValue().length > 0
                } else showError = false
                val binding = fragment.binding
                val linearLayout = binding.emptyText
                linearLayout.setVisible(showError)
                // The list is submitted even when empty, so the adapter is cleared on a search
                // with no results.
                fragment.adapter.submitList(list as List<Any>)
            }
            3 -> {
                val activity = owner as JoltProPackages
                val item = value as ProPack
                // The event name is built from the pack name, so a pack named "GOLD" logs
                // "PACK_CLICKED_GOLD". It is logged before the purchase flow starts.
                val event = AnalyticsEvent("PACK_CLICKED_${item.name}")
                event.log()
                activity.launchPurchaseFlow(item.details)
            }
            4 -> {
                val activity = owner as AddCategories
                val dialog = value as DialogInterface
                activity.toast(activity.getString(R.string.categories_created))
                activity.finish()
            }
            5 -> {
                val activity = owner as RestoreBackupActivity
                val dialog = value as DialogInterface
                AnalyticsEvent("STOP_RESTORE_EXIT").log()
                // The unique restore work is cancelled and its notification removed before the
                // activity finishes.
                WorkManager.getInstance(activity).cancelUniqueWork("RESTORE_WORKER")
                activity.notificationManager().cancel(986368)
                activity.finish()
            }
            else -> {
                val activity = owner as ContactPickerActivity
                val contacts = value as List<contacts.Contact>?
                activity.allContacts.clear()
                activity.allContacts.addAll(contacts!!)
                activity.adapter.submitList(contacts)
                // The loading layout is hidden only after the list has been submitted.
                activity.binding.loadingBinding.loadingLayout.gone()
            }
        }
    }

}
