/*
 * Keeps a list of contact sources and, once every contact has loaded, rewrites each source's size
 * with its contact count, then redraws the list on the UI thread. The init block reads the saved
 * only-with-numbers flag and starts two asynchronous loads. Their finishing order does not matter:
 * both callbacks call updateCounts, which does nothing until the contacts load has set ready.
 */
package app.contactpicker2

import androidx.appcompat.app.AlertDialog
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import app.contacts.callbacks.ContactsHelper
import contacts.Contact
import contacts.ContactSource

class ContactsSettingsController(
    private val activity: DialerActivityv2,
    val preferences: JoltPreference,
    private val contactsSource: ContactsHelper,
    val onContactsChanged: () -> Unit,
) {
    val binding by lazy(LazyThreadSafetyMode.NONE, DialerBindingFactory(activity))
    var dialog: AlertDialog? = null
    val contacts = ArrayList<ContactSource>()
    private val numbers = ArrayList<Contact>()
    private var ready = false
    var filterEnabled = false
    var onlyContactsWithNumbers = true

    init {
        onlyContactsWithNumbers = preferences.sharedPreferences.getBoolean(
            "ONLY_CONTACTS_WITH_NUMBERS", true
        )
        contactsSource.getContactSources { sources ->
            contacts.clear()
            contacts.addAll(sources)
            updateCounts()
        }
        contactsSource.getContacts(true) { allContacts ->
            numbers.clear()
            numbers.addAll(allContacts)
            ready = true
            updateCounts()
        }

    }

    fun updateCounts() {
        if(!ready) return
        val newContacts = contacts.map {
            val number =
                if (filterEnabled) numbers.filter { contact ->
                    contact.source == it.name
                }.size
                else -1
            return@map it.copy(size = number)
        }
        // The list is refilled in place, so holders of this same list see the new sizes.
        contacts.clear()
        contacts.addAll(newContacts)
        val runnable = Runnable {
            binding.contactsRv.adapter?.notifyDataSetChanged()
        }
        activity.runOnUiThread(runnable)
    }
}
