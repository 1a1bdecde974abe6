/*
 * Groups callbacks for player state, subtitle cues, an activity result, toolbar menu clicks,
 * preference clicks and cue delivery in one class. owner holds the object each callback works on,
 * and only onPreferenceClick reads kind. The subtitle path encodes each batch of timed cues into a
 * sample, stores it, and writes it out depending on the extractor's seek time. The menu path
 * either shares the selected contacts or requests the contacts-write permission before deleting
 * them.
 */
package app.listeners

import utils.EventLogger
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import app.events.ListenerDispatcher.Callback
import com.google.android.exoplayer2.text.CueGroup
import utils.ViewUtils as ActivityExtensions
import androidx.media3.common.util.Consumer
import app.mediautil.ValueWatcher
import app.fragments.ContactsListCallback
import app.listeners2.SelectionManager
import app.permissionrequest.BasePermissionRequest
import app.permissionruntime.RuntimePermissionRequest
import app.permissions.PermissionRequests
import androidx.media3.extractor.text.CueEncoder
import app.subtitles.SubtitleExtractor
import androidx.media3.extractor.text.CuesWithTiming as TimedCues
import utils.AnalyticsEvent as LogEventTask
import app.utils.Utils
import biz.obretia.ctunesdialer.fragments.ContactsFragment
import com.google.android.exoplayer2.Player
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.AppearanceFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.SettingsFragment

class FragmentCallbacks(val owner: Any, val kind: Int) : ValueWatcher.Listener, Consumer<Any?>, Toolbar.OnMenuItemClickListener, Callback, androidx.activity.result.ActivityResultCallback<Any?>, Preference.OnPreferenceClickListener {

    override fun onSwitchChanged(a: Any?, b: Any?) {
        val handle = owner as PlayerReference
        val isChecked = a as Boolean?
        val isRVMode = b as Boolean
        val player = (handle as PlayerWrapper).player as PlayerImpl
        // Nothing happens once the player is released. The isChecked value is never read.
        if (!player.released) {
            // When isRVMode is true, play-when-ready is re-applied only if suppressionReason
            // equals 3. When it is false, it is always re-applied from the current playbackInfo.
            if (isRVMode) {
                val setting = player.playbackInfo
                if (setting.suppressionReason == 3) {
                    player.updatePlayWhenReady(setting.changeReason, setting.playWhenReady)
                }
            } else {
                val setting = player.playbackInfo
                player.updatePlayWhenReady(setting.changeReason, setting.playWhenReady)
            }
        }
    }

    override fun accept(a: Any) {
        val extractor = this.owner as SubtitleExtractor
        val cues = a as TimedCues

        val startTimeUs = cues.startTimeUs
        // The cue list and its duration are encoded to bytes, and the start time keys the
        // resulting Sample.
        val encoded = CueEncoder().encode(cues.cues, cues.durationUs)
        val sample = SubtitleExtractor.Sample(startTimeUs, encoded)
        // Every sample is kept in samples, whether or not it is written to output below.
        extractor.samples.add(sample)

        val seekTimeUs = extractor.seekTimeUs
        // -9223372036854775807L marks an unset seek time
        if (seekTimeUs == -9223372036854775807L || cues.endTimeUs >= seekTimeUs) {
            extractor.writeToOutput(sample)
        }
    }

    override fun onActivityResult(result: Any?) {
        val activity = owner as DialerActivityv2
        val result2 = result as ActivityResult
        // -1 is Activity.RESULT_OK, so any other code, such as RESULT_CANCELED (0), shows the
        // message.
        if (result2.resultCode != -1) {
            ActivityExtensions.showMessage(activity, activity.getString(2132083889))
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = owner as ContactsFragment
        // Both menu actions need at least one selected contact. With none selected, a toast is
        // shown only while the fragment is still attached to an activity.
        if (item.itemId == 2131428848) {
            if (fragment.contactsAdapter.countSelected() > 0) {
                Utils.runAsync(LogEventTask("MULTIPLE_CONT_SHARED"))
                Utils.shareContacts(fragment.requireActivity(), fragment.contactsAdapter.getSelectedContacts())
            } else {
                val activity = fragment.activity
                if (activity != null) {
                    Utils.showToast(activity, fragment.getString(2132084105))
                }
            }
        } else if (item.itemId == 2131427837) {
            if (fragment.contactsAdapter.countSelected() > 0) {
                EventLogger.log("MULTIPLE_CONT_DELETED")
                // The extra-permissions array is empty, so WRITE_CONTACTS is the only permission
                // requested.
                val permissions: Array<String> = emptyArray()
                val activity = fragment.requireActivity()
                val builder = PermissionRequests.forPermissions(activity, "android.permission.WRITE_CONTACTS", *permissions)
                val result = builder.build()
                // The callback is added to the request's listeners before send(), so it is
                // registered for whatever send() reports.
                val callback = ContactsListCallback(result as SelectionManager, fragment)
                (result as BasePermissionRequest).listeners.add(callback)
                (result as RuntimePermissionRequest).send()
            } else {
                val activity = fragment.activity
                if (activity != null) {
                    Utils.showToast(activity, fragment.getString(2132084105))
                }
            }
        }
        // Returns true for every item, including ids matched by neither branch, so each click
        // counts as handled.
        return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Kind 5 opens the appearance tabs. Any other kind assumes owner is a SettingsFragment and
        // opens speed dial.
        return when (kind) {
            5 -> AppearanceFragment.openTabs(owner as AppearanceFragment, preference)
            else -> SettingsFragment.openSpeedDial(owner as SettingsFragment, preference)
        }
    }

    override fun invoke(a: Any?) {
        // owner is the CueGroup, and it is passed unchanged to each listener's onCues.
        val cueGroup = owner as CueGroup
        (a as Player.Listener).onCues(cueGroup)
    }

}
