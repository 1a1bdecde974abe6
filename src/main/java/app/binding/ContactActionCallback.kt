/*
 * Runs an SMS action chosen by kind and returns Unit on every path. Kind 0 treats first as a
 * Contact and second as a FavouritesFragment and opens the SMS composer for the contact's primary
 * number. Any other kind swaps the roles, with first a GroupsFragment and second a Group, and
 * starts one SENDTO intent addressed to all of the group's contacts.
 */
package app.binding

import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import app.dialer.calls.AppUtils
import contacts.Contact
import contacts.Group
import utils.ViewUtils
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.fragments.FavouritesFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment

class ContactActionCallback(
    val kind: Int,
    val first: Any,
    val second: Any,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val contact = first as Contact
                val fragment = second as FavouritesFragment
                // A missing primary number or a detached fragment ends the action silently.
                val number = contact.primaryNumber ?: return Unit
                val ctx = fragment.activity ?: return Unit
                AppUtils.openSmsComposer(ctx, number)
                return Unit
            }
            else -> {
                val fragment = first as GroupsFragment
                val group = second as Group

                val contacts = fragment.getContactsForGroup(group)
                // An empty group only shows a toast, and no intent is started.
                if (contacts.isEmpty()) {
                    fragment.activity?.let { act ->
                        ViewUtils.showToast(act, fragment.getString(R.string.no_contacts_in_groups_sms_send))
                    } ?: return Unit
                } else {
                    fragment.activity?.let { act ->
                        val encodedNumbers = buildString {
                            contacts.forEach { contact ->
                                // Prefer the mobile number, otherwise fall back to the first one
                                val number = contact.numbers.find { it.type == Phone.TYPE_MOBILE }
                                    ?: contact.numbers.firstOrNull()
                                number?.let { append(Uri.encode(it.number) + ";") }
                            }
                        }
                        // Dropping the trailing separator turns that example into
                        // smsto:555%201234;777.
                        val formattedString = "smsto:" + encodedNumbers.trimEnd(';')
                        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(formattedString))
                        ViewUtils.startActivitySafely(act, intent)
                    } ?: return Unit
                }
                return Unit
            }
        }
    }
}
