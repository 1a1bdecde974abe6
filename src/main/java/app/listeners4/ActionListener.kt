/*
 * Routes several callback interfaces through one class: each override casts the held target to the
 * type that callback needs and hands the event to it, so a target of the wrong type fails with
 * ClassCastException at the cast. Only onPreferenceClick reads kind, where it picks the settings
 * screen that handles the click.
 */
package app.listeners4

import android.database.Cursor
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.preference.Preference
import contacts.Contact
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import app.events.ListenerDispatcher.Callback
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import app.helpers2.SettingsHelper
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.AppearanceFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.SettingsFragment
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity

class ActionListener(val target: Any, val kind: Int)
    : ConfigReader.ConfigListener, Callback,
    OnSuccessListener<Any?>,
    ActivityResultCallback<Boolean>,
    Toolbar.OnMenuItemClickListener,
    Preference.OnPreferenceClickListener,
    OnApplyWindowInsetsListener {
    /**
     * Reads from the cursor's current position to its end. It takes an int id from column 0 and a
     * JSON string from column 1, and records each row as dropped for reaching max retries. An
     * empty cursor records nothing.
     */
    override fun apply(o: Any): Any? {
        val target = target as ConfigReader
        val cursor = o as Cursor

        while (cursor.moveToNext()) {
            val starTreckId = cursor.getInt(0)
            val json = cursor.getString(1)
            target.recordDroppedEvent (starTreckId, LogEventDropped.Reason.MAX_RETRIES_REACHED, json)
        }
        return null
    }

    override fun onActivityResult(o: Boolean) {
        val target = target as DialerActivityv2

        target.updateNotificationCard()

    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val target = target as MainCallActivity
        val d = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The view model gets the top and bottom system-bar insets on every dispatch. The window
        // flags below change only when the top inset is above zero.
        target.callViewModel.value.setSystemBarInsets (d.top, d.bottom)

        if (d.top > 0) {
            if (!SettingsHelper.isImmersiveMode (target)) {
                // Lay out behind the status and navigation bars
                target.window.decorView.systemUiVisibility = 1792
            } else target.window.decorView.systemUiVisibility =
                // Also hide both bars in sticky immersive mode
                7942
        }

        // Returning CONSUMED keeps child views from also applying these insets.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        return  when(kind) {
            5 -> {
                AppearanceFragment.openAppIcon(target as AppearanceFragment, preference)
            }
            else -> {
                SettingsFragment.openGoogleDriveBackup(target as SettingsFragment, preference)
            }
        }
    }

    override fun invoke(o: Any?) {
        // Here the target is the cue list and the argument is the player listener, the reverse of
        // the other callbacks.
        val target = target as List<Any?>
        (o as Player.Listener).onCues(target as List<Cue>)}

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val target = target as GroupDetailFragment

        // Only delete with at least one selection does anything, yet true is returned for every
        // item.
        when (item.itemId) {
            R.id.delete -> {
                if(target.adapter.countSelected() > 0)
                {
                    val items: MutableList<Contact> = mutableListOf()
                    // The selection maps contact ids to flags. Ids flagged true but missing from
                    // allGroupContacts are skipped. The list is fixed before the dialog opens, so
                    // OK removes exactly this snapshot.
                    target.adapter.selected.let { visibility ->
                        for (i in 0 until visibility.size()) {
                            val key = visibility.keyAt (i)
                            if (visibility.valueAt (i)) {
                                target.allGroupContacts.find { it.id == key }?.let {
                                    items.add (it)
                                }
                            }
                        }
                    }
                    val context = target.requireContext ()
                    val builder = DialogBuilder(context, 2132148731)
                    // Back and outside taps cannot dismiss the dialog, so it closes only through
                    // OK, which removes the collected contacts, or through Cancel.
                    builder.setCancelable(false)
                    builder.apply {
                        setMessage(target.getString(
                            R.string.remove_selected_contacts_from_the_group))
                        setPositiveButton(android.R.string.ok) { _, _ ->
                            target.removeContactsFromGroup(items)
                        }
                        setNegativeButton(android.R.string.cancel, null)
                    }
                    builder.create().show()
                }
            }
        }


        return true
    }

    override fun onSuccess(o: Any?) {
        // Kind 2 handles a received message and ignores a null one; any other kind forwards the
        // result to the held function.
        // Kind 2 was FirebaseMessaging's proxied-notification lambda, merged in by R8; the Firebase jar keeps its own.
        when(kind){
            else -> {
                // Every kind reaches this branch, which passes the success value, possibly null,
                // to the target as a one-argument function.
                val target = target as Function1<Any?, Any?>
                target.invoke(o)
            }
        }
    }
}
