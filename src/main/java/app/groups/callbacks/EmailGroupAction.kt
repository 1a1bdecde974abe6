/*
 * Zero-argument callback that opens an email composer addressed to the group's members. With no
 * members it shows a message instead. When the fragment has no activity, nothing happens in either
 * case.
 */
package app.groups.callbacks

import android.content.Intent
import contacts.Contact
import contacts.Group
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment
import utils.ViewUtils

class EmailGroupAction(
    private val group: Group,
    private val fragment: GroupsFragment
) : () -> Unit {


    override fun invoke() {
        val members: ArrayList<Contact> = fragment.getContactsForGroup(group)
        if (members.isEmpty()) {
            fragment.getActivity()?.let { activity ->
                ViewUtils.showMessage(
                    activity,
                    fragment.getString(R.string.no_members_in_this_group)
                )
            }
        } else {
            fragment.getActivity()?.let { activity ->
                val emailAddressList: ArrayList<String> = ArrayList()
                for (contact in members) {
                    for (emailData in contact.emails) {
                        // Blank addresses are skipped. Members without emails add nothing, so the
                        // intent can launch with an empty recipient list even when the group has
                        // members.
                        if (emailData.value.length > 0) {
                            emailAddressList.add(emailData.value)
                        }
                    }
                }
                // SEND_MULTIPLE with the message/rfc822 type targets email apps, and the addresses
                // go into EXTRA_EMAIL as a String array.
                val emailIntent = Intent("android.intent.action.SEND_MULTIPLE")
                emailIntent.setType("message/rfc822")
                emailIntent.putExtra(
                    "android.intent.extra.EMAIL",
                    emailAddressList.toTypedArray()
                )
                ViewUtils.launchIntent(activity, emailIntent)
            }
        }
    }
}
