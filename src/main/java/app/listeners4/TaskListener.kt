/*
 * Adapts six callback interfaces to one untyped target, casting it per callback. No kind is kept,
 * so each interface has a single behavior. The callbacks clear dropped-event state in a database,
 * save a picked category, lay out an image viewer once insets are known, open the language picker
 * and pass task results on.
 */
package app.listeners4

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.preference.Preference
import app.categories.callbacks.VisibleItemListener
import app.contactpicker.AssignContactContentPicker
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.SettingsFragment
import com.zenvovo.phoneapp.ui.activities.background.FullscreenImageViewer

class TaskListener(val target: Any)
    : ConfigReader.ConfigListener, SuccessContinuation<Any?,Any?>,
    OnSuccessListener<Any?>,
    Preference.OnPreferenceClickListener,
    OnApplyWindowInsetsListener,
    ActivityResultCallback<ActivityResult> {
    override fun apply(o: Any): Any? {
        val target = target as ConfigReader
        val db = o as SQLiteDatabase

        // Empties every row of the dropped-event table, then records the clock's current time as
        // the last metrics upload.
        db.compileStatement("DELETE FROM log_event_dropped").execute()
        db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=${target.clock.getTime ()}").execute()

        return null
    }

    override fun onActivityResult(o: ActivityResult) {
        val target = target as AssignContactContentPicker
        // Anything but RESULT_OK, a missing intent or a missing CATEGORY extra leaves the
        // assignment unchanged.
        if (o.resultCode == Activity.RESULT_OK) {
            val data: Intent? = o.data
            @Suppress("DEPRECATION")
            val itemJson :  Categories? = data?.extras?.getParcelable("CATEGORY")
            itemJson?.let {

                target.saveAssignment (
                    "CB_CATEGORY", it.category_name, videoCategory = it.doesContainsVideo())
            }
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val target = target as FullscreenImageViewer
        // The insets are stored before setImages runs. The viewer's URLs are copied into a new
        // list rather than passed directly.
        target.insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        val urls = ArrayList<Any>()
        urls.addAll(target.imageUrls)
        target.setImages( urls, true, true);
        val listener = VisibleItemListener(target)
        target.binding.recyclerView.addOnScrollListener(listener)

        return WindowInsetsCompat.CONSUMED
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.openLanguagePicker(target as SettingsFragment, preference)
    }

    override fun onSuccess(o: Any?) {
        (target as Function1<Any?, Any?>).invoke(o)

    }

    /**
     * Ignores the incoming result and returns an already-completed task holding the target.
     */
    override fun then(o: Any?): Task<Any?> {
        return Tasks.forResult(target)
    }
}
