/*
 * Each of the four callbacks casts target to its own type. A GroupDetailFragment applies contact
 * selections from an activity result, and a Player passes event flag sets to a listener as
 * Player.Events. A SettingsFragment handles the flash alerts preference change, and a View pads
 * its bottom edge for the system bars.
 */
package app.callbacks

import android.app.Activity.RESULT_OK
import android.view.View
import androidx.preference.Preference
import com.google.android.exoplayer2.Player
import contacts.Contact
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.SettingsFragment
import utils.ViewUtils
import app.groups.callbacks.GroupMembersUpdater
import com.google.android.exoplayer2.util.FlagSet as EventFlags
import events.ListenerRegistry
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as InsetsCompat
import java.io.Serializable
import java.util.ArrayList

class ResultInsetsListener(private val target: Any) :
    ListenerRegistry.EventsCallback, androidx.activity.result.ActivityResultCallback<Any?>, Preference.OnPreferenceChangeListener, InsetsListener {

    override fun onActivityResult(o: Any?) {
        target as GroupDetailFragment
        o as androidx.activity.result.ActivityResult
        // Any result other than RESULT_OK is dropped; an OK result with missing extras passes both
        // lists to GroupMembersUpdater as null.
        if (o.resultCode == RESULT_OK) {
            val data = o.data
            val selectedContacts = data?.getSerializableExtra("SELECTED_CONTACT") as ArrayList<Contact>?
            val deSelectedContacts = data?.getSerializableExtra("DE_SELECTED_CONTACT") as ArrayList<Contact>?
            ViewUtils.dispatch(GroupMembersUpdater(selectedContacts, target, deSelectedContacts))
        }
    }

    override fun onEvents(o: Any?, data: EventFlags) {
        target as Player
        o as Player.Listener
        // The raw flag set is wrapped in Player.Events so the listener receives the player
        // together with its events.
        o.onEvents(target, Player.Events(data))
    }

    override fun onPreferenceChange(preference: Preference, o: Any): Boolean {
        return SettingsFragment.onFlashAlertsChanged(target as SettingsFragment, preference, o)
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: InsetsCompat
    ): InsetsCompat {
        target as View
        // type mask 7: the system bars
        val innerPadding = insets.getInsets(7)

        // Only the bottom padding is replaced, and it is set to the bar inset itself, so a 48 px
        // bottom inset gives exactly 48 px. Returning CONSUMED stops the insets from being passed
        // on to child views.
        target.setPadding(
            target.paddingLeft,
            target.paddingTop,
            target.paddingRight,
            innerPadding.bottom
        )

        return InsetsCompat.CONSUMED
    }
}
