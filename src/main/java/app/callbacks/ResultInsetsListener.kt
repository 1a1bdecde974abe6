package app.callbacks

import android.app.Activity.RESULT_OK
import android.view.View
import androidx.preference.Preference
import com.google.android.exoplayer2.k_2
import com.google.android.exoplayer2.w_2
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.SettingsFragment
import utils.ViewUtils
import app.groups.callbacks.GroupMembersUpdater
import com.google.android.exoplayer2.util.FlagSet as EventFlags
import events.ListenerRegistry
import viewcompat.InsetsCompat
import viewcompat.InsetsListener
import java.io.Serializable
import java.util.ArrayList

/**
 * Each override casts target or its argument to the type that callback needs, so a mismatch throws
 * ClassCastException.
 */
class ResultInsetsListener(private val target: Any) :
    ListenerRegistry.EventsCallback, androidx.activity.result.b_2<Any?>, Preference.d_2, InsetsListener {

    /**
     * Only RESULT_OK changes group members. Either extra may be absent, in which case null is
     * passed on for it.
     */
    override fun c(o: Any?) {
        target as GroupDetailFragment
        o as androidx.activity.result.a_2
        if (o.a == RESULT_OK) {
            val data = o.b
            val selectedContacts = data?.getSerializableExtra("SELECTED_CONTACT") as ArrayList<*>?
            val deSelectedContacts = data?.getSerializableExtra("DE_SELECTED_CONTACT") as ArrayList<*>?
            ViewUtils.dispatch(GroupMembersUpdater(selectedContacts, target, deSelectedContacts))
        }
    }

    override fun onEvents(o: Any?, data: EventFlags) {
        target as k_2
        o as w_2.c_2
        o.U(w_2.b_2(data))
    }

    override fun e(preference: Preference, o: Serializable?): Boolean {
        return SettingsFragment.onFlashAlertsChanged(target as SettingsFragment, preference, o)
    }

    override fun onApplyInsets(
        v: View,
        insets: InsetsCompat
    ): InsetsCompat {
        // Here target must be the View whose padding is adjusted.
        target as View
        // type mask 7: the system bars
        val innerPadding = insets.impl.getInsets(7)

        // Bottom padding is replaced by the inset, not added to it, so repeated calls give the
        // same result.
        target.setPadding(
            target.paddingLeft,
            target.paddingTop,
            target.paddingRight,
            innerPadding.bottom
        )

        return InsetsCompat.CONSUMED
    }
}
