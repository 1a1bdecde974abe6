/*
 * A Runnable whose kind picks one of three tasks. Kind 0 works on a SideSheetBehavior runnable.
 * Kind 1 takes a read-only copy of a String map once, while a mark is set, and hands it on outside
 * the lock. Other kinds build and show a progress dialog unless the fragment's activity is gone,
 * and any exception is printed and recorded with Crashlytics instead of propagating.
 */
package app.tasks2

import com.google.android.material.sidesheet.SideSheetBehavior
import java.util.HashMap
import app.dialogs.ProgressDialogFragment
import app.dialer.calls.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics

class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val runnable = target as SideSheetBehavior.c_2
                runnable.b = false
                val behavior = runnable.`this$0`
                val viewDragHelper = behavior.i
                // The a(a) call runs only when i exists and g() returns true. Otherwise s(a) runs
                // only when h is 2, and any other h does nothing.
                if (viewDragHelper != null && viewDragHelper.g()) {
                    runnable.a(runnable.a)
                } else if (behavior.h == 2) {
                    behavior.s(runnable.a)
                }
            }

            1 -> {
                val entry = target as T8.n_2.a_2
                entry.b.set(null)
                var snapshot: Map<String, String>? = null
                // Copy the keys only while marked, then clear the mark; the write happens outside the lock
                synchronized(entry) {
                    if (entry.a.isMarked) {
                        val cache = entry.a.reference
                        // The map is copied under the cache's own lock into a new HashMap and then
                        // wrapped read-only. Later changes to cache.a therefore don't reach the
                        // snapshot; for example, a key added after this line is absent from it.
                        synchronized(cache) { snapshot = java.util.Collections.unmodifiableMap(HashMap(cache.a)) }
                        entry.a.set(entry.a.reference, false)
                    }
                }
                // snapshot stays null when the mark was not set, so a run after the mark has been
                // cleared hands nothing on.
                snapshot?.let { entry.`this$0`.a.h(entry.`this$0`.c, it, entry.c) }
            }

            else -> {
                val fragment = target as ProgressDialogFragment
                try {
                    // requireActivity throws when the fragment is not attached, and the catch
                    // below logs and records that instead of crashing.
                    val context = fragment.requireActivity()
                    if (!AppUtils.isActivityGone(context)) {
                        fragment.initDialog()
                        // The safe call skips show() if progressDialog is still null after
                        // initDialog.
                        fragment.progressDialog?.show()
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e2)
                }
            }
        }
    }

}
