/*
 * Handles a menu-item tap by logging an analytics event and opening a non-cancelable list-style
 * dialog. The dialog is seeded with the style currently stored in the activity's settings.
 */
package app.callbacks3

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import android.view.MenuItem
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import app.callbacks2.DialogConfigurator
import kotlin.jvm.internal.Ref
import utils.AnalyticsEvent
import utils.ViewUtils

/**
 * Shows list-style options from the menu.
 *
 * @property activity the dialer activity.
 */
class ListStyleMenuClickListener(val activity: DialerActivityv2) : MenuItem.OnMenuItemClickListener {
    /**
     * Opens the list-style dialog.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        ViewUtils.logEvent(AnalyticsEvent("LIST_STYLE_DIALOG"))
        // Wrapping the current style in a Ref.ObjectRef gives DialogConfigurator a mutable holder
        // rather than a fixed value.
        val listStyle = Ref.ObjectRef<Any?>()
        listStyle.element = activity.settings.getListStyle()
        val dialogInit = DialogConfigurator(activity, listStyle, 1)
        val builder = MaterialAlertDialogBuilder(activity, R.style.StypeErrorDialog)
        builder.setCancelable(false)
        dialogInit.invoke(builder)
        builder.create().show()
        // Returning true marks the menu click as consumed.
        return true
    }
}
