/*
 * Runs one of two deferred tasks chosen by kind. Kind 0 requests the Firebase Messaging token when
 * auto-init is enabled. Any other kind fills a GroupDetailFragment header with a group contact and
 * schedules the next refresh.
 */
package app.ui

import android.widget.ImageView
import android.widget.TextView
import app.contacts.callbacks.ContactsHelper
import base.GroupDetailTimerTask
import com.google.firebase.messaging.FirebaseMessaging
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import java.util.Timer

class SwitchRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val fm = target as FirebaseMessaging
                if (fm.isAutoInitEnabled) {
                    // Only the token request matters here; the returned Task is not kept.
                    fm.token
                }
            }
            else -> {
                val fragment = target as GroupDetailFragment
                val groupContacts = fragment.allGroupContacts
                // shows a random contact of the group in the header
                val contact = if (groupContacts.isEmpty()) null else groupContacts.random()
                val name = if (contact != null) {
                    contact.displayName
                } else {
                    fragment.getString(2132083527)
                }
                val photoUri = contact?.photoUri ?: ""
                // With no contact, the header shows the fallback string and a placeholder number.
                val number = contact?.number ?: "0123 456 789"
                val avatar = fragment.view?.findViewById<ImageView>(2131428604)
                val nameText = fragment.view?.findViewById<TextView>(2131428490)
                val numberText = fragment.view?.findViewById<TextView>(2131428598)
                nameText?.text = name
                numberText?.text = number
                avatar?.background = null
                if (avatar != null) {
                    // requireContext throws when the fragment is detached, which stops the avatar
                    // load and the timer rescheduling below.
                    fragment.requireContext()
                    ContactsHelper.loadContactAvatar(photoUri, avatar, name)
                }
                // Cancelling the old timer first keeps a single pending GroupDetailTimerTask,
                // which fires once after 2000 ms on the Timer's own thread.
                fragment.reachTimer?.cancel()
                fragment.reachTimer = null
                val timer = Timer()
                fragment.reachTimer = timer
                timer.schedule(GroupDetailTimerTask(fragment), 2000L)
            }
        }
    }
}
