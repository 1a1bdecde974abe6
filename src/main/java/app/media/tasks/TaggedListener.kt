/*
 * Routes several unrelated callbacks through one object that holds an untyped target and a kind
 * code. The preference and invoke callbacks branch on kind, while the menu callback and both task
 * continuations cast target directly to the type they need. An instance is therefore usable only
 * through the interface that matches the target it was built with; any other call fails with
 * ClassCastException.
 */
package app.media.tasks

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.media3.transformer.H_2
import androidx.preference.Preference
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.AppearanceFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.SettingsFragment
import dialogs.DialogConfigurator
import events.EventDispatcher
import snapshots.SnapshotBundle
import topics.TopicManager
import topics.TopicRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import views.QueryViewState

class TaggedListener(
    val target: Any?,
    val kind: Int,
) : H_2.a_2,
    EventDispatcher.Callback, Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Void>,
    Toolbar.OnMenuItemClickListener, Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference) = when (kind) {
        // Kind 6 goes to the appearance handler; every other kind, unknown ones included, counts
        // as a settings click, so target must then be a SettingsFragment.
        6 -> AppearanceFragment.onAppearancePreferenceClick(target as AppearanceFragment, preference)
        else -> SettingsFragment.onSettingsPreferenceClick(target as SettingsFragment, preference)
    }

    override fun invoke(o: Any?) {
        when (kind) {
            1 -> {
                val source = target as com.google.android.exoplayer2.k_2.b_2
                (o as com.google.android.exoplayer2.w_2.c_2).R(source.`this$0`.O)
            }
            // Other listeners are not notified.
            else -> {}
        }
    }

    override fun onMenuItemClick(item: MenuItem) = when (item.itemId) {
        R.id.menu_delete -> {
            val fragment = target as GroupDetailFragment
            val context = fragment.requireContext()
            val configure = DialogConfigurator(fragment, 4)
            // Dialog theme style
            val builder = AlertDialogBuilder(context, 2132148731)
            // Not cancelable, so back press and outside touches do not dismiss the dialog;
            // configuration is applied before create so it takes effect.
            builder.setCancelable(false)
            configure.invoke(builder)
            builder.create().show()
            // Both branches return true, so every menu item click is reported as handled.
            true
        }
        else -> true
    }

    override fun then(result: Any?): Task<Void> {
        val name = target as String
        val topicManager = result as TopicManager
        // The operation is scheduled before sync is started, and the returned task belongs to the
        // scheduled operation.
        val task = topicManager.scheduleOperation(TopicRequest("S", name))
        topicManager.startSyncIfNeeded()
        return task
    }

    override fun then(task: Task<Any?>): Any? {
        val query = target as com.google.firebase.firestore.c_2
        val firestore: FirebaseFirestore = query.b
        val queryCopy = com.google.firebase.firestore.c_2(query.a, firestore)
        // task.result throws if the task failed, so a failure propagates out of this continuation.
        return SnapshotBundle(queryCopy, task.result as QueryViewState, firestore)
    }
}
