/*
 * payload and mode decide what each callback does. then queues a TopicRequest for the String
 * payload through TopicManager and returns its task, and invoke hands MetadataEntries to z of a
 * w_2.c_2. onSuccess forwards the result to a function payload, and onPreferenceClick opens a
 * screen on one of two fragments.
 */
package app.callbacks

import androidx.preference.Preference
import com.google.android.exoplayer2.w_2
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.AppearanceFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.SettingsFragment
import events.ListenerRegistry
import playermeta.MetadataEntries
import app.ui.TopicManager
import app.ui.TopicRequest

class SettingsTokenListener(
    private val payload: Any,
    private val mode: Int
) : ListenerRegistry.Callback, SuccessContinuation<Any?, Void>, OnSuccessListener<Any?>, Preference.OnPreferenceClickListener {

    override fun then(o: Any?): Task<Void> {
        val topic = payload as String
        val manager = o as TopicManager
        // The request is queued first and startProcessing is called afterwards; the task from
        // enqueueOperation is what the continuation returns.
        val task = manager.enqueueOperation(TopicRequest("U", topic))
        manager.startProcessing()
        return task
    }

    override fun invoke(o: Any?) {
        payload as MetadataEntries
        (o as w_2.c_2).z(payload)
    }

    override fun onSuccess(o: Any?) {
        payload as Function1<Any?, Any?>
        payload.invoke(o)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Only mode 3 opens the contact avatar screen on an AppearanceFragment; every other mode
        // expects a SettingsFragment.
        return when (mode) {
            3 -> AppearanceFragment.openContactAvatar(payload as AppearanceFragment, preference)
            else -> SettingsFragment.openCallAccessibilitySettings(payload as SettingsFragment, preference)
        }
    }
}
