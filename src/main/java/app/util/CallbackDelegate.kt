package app.util

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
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
    Toolbar.OnMenuItemClickListener, Continuation<Any?, Any?>,
    Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        return SettingsFragment.openContactAvatar(delegate as SettingsFragment, preference)
    }

    // b(timeUs, buffer) and a(item): Media3's SEI consumer and another library's own lambdas that R8 merged
    // here; they reach those libraries' internals; left out (README).

    /**
     * The incoming task is ignored; the result is whatever task the delegate's call() returns.
     */
    override fun then(task: Task<Any?>): Any? {
        return (delegate as Callable<*>).call() as Task<*>
    }

    // accept(p0), Media3 Transformer's own lambda that R8 merged here, reaches its internals; left out (README).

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
