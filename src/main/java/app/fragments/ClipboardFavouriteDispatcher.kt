package app.fragments

import app.models.CallEntry
import contacts.Contact
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.contacts.callbacks.ContactsDeleteTask
import com.zenvovo.phoneapp.modules.dialer.fragments.FavouritesFragment
import utils.ViewUtils

/**
 * Kind 0: copies the captured call's number to the clipboard and shows a toast.
 * Other kinds: removes the captured contact from the favourites and refreshes them.
 */
class ClipboardFavouriteDispatcher(
    private val callback: Int,
    private val call: Any,
    private val selectedContact: Any?
) : () -> Unit {
    override fun invoke() {
        when (callback) {
            0 -> {
                val call = call as CallEntry
                // In this branch the third argument is the activity used as a Context, not a
                // contact.
                val context = selectedContact as FragmentActivity
                val phoneNumber = call.number
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Replaces whatever clip was on the clipboard with the number as plain text.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Phone number", phoneNumber))
                ViewUtils.showToast(context, context.getString(2132083146))
            }
            else -> {
                val favouriteFragment = call as FavouritesFragment
                // Here the second argument is the fragment and the third is the contact to remove.
                val contact = selectedContact as Contact
                val helper = favouriteFragment.contactsHelper
                val contacts = arrayListOf(contact)
                // The delete task is queued only while the helper still has a context. The refresh
                // below runs in either case; its load waits for the queued delete to end.
                if (helper.context != null) {
                    ViewUtils.runInBackground(ContactsDeleteTask(0, helper, contacts))
                }
                favouriteFragment.viewModel.refreshFavourites()
            }
        }
    }
}
