package app.util

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import B1.G_2
import android.view.MenuItem
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.CeaUtil
import androidx.appcompat.widget.Toolbar
import androidx.media3.transformer.ExportException
import androidx.preference.Preference
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.SettingsFragment
import java.util.concurrent.Callable

/**
 * Each callback casts the delegate to a different type, so a delegate of the wrong type throws
 * ClassCastException on the first call.
 */
class CallbackDelegate(private val delegate: Any) :
    H0.i_2.b_2, Consumer<Any?>, Toolbar.OnMenuItemClickListener, Continuation<Any?, Any?>, ne.h_2,
    Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.openContactAvatar(delegate as SettingsFragment, preference)
    }

    override fun b(timeUs: Long, buffer: ParsableByteArray) {
        CeaUtil.consume(timeUs, buffer, (delegate as G_2).b)
    }

    override fun a(item: ye.c_2.b_2) {
        // Only checks that the captured value is not null.
        (delegate as H9.A_2).a.javaClass
    }

    /**
     * The incoming task is ignored; the result is whatever task the delegate's call() returns.
     */
    override fun then(task: Task<Any?>): Any? {
        return (delegate as Callable<*>).call() as Task<*>
    }

    override fun accept(p0: Any) {
        (delegate as androidx.media3.transformer.C_2.c_2).c(p0 as ExportException)
    }

    /**
     * Returns true for every item, so clicks that match no branch are still treated as handled.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val activity = (delegate as RecentTabFragment)
        when (menuItem.itemId) {
            R.id.deleteRecentMenu -> {
                activity.requireContext().run {
                    val builder = MaterialAlertDialogBuilder(this, R.style.DialogStyle2)
                    // The dialog's field m is set to false before the builder is passed on and the
                    // dialog is created.
                    builder.setCancelable(false)
                    androidx.room.b_2(activity, 1).invoke(builder)
                    builder.create().show()
                }
            }
        }
        return true
    }
}
