/*
 * Runs one of several unrelated one-argument callbacks, chosen by a, each casting the captured b
 * and the argument p1 to the types that case needs. Case 0 returns the result of a captured
 * Callable. The other cases configure a dialog, store results on screens, or gate an icon change
 * behind a purchase flag, and return Unit. A b or p1 of the wrong type throws ClassCastException,
 * and codes outside 0 to 6 do nothing.
 */
package androidx.room

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import androidx.appcompat.app.AlertDialog
import app.listeners.AnalyticsLogger
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import com.zenvovo.phoneapp.data.model.AppIcon
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.ui.activities.AppIconActivity
import com.zenvovo.phoneapp.ui.activities.background.ViewCategories
import config.IconConfig
import core.AppContextHolder
import contacts.Contact
import app.host.DialogHolder
import app.dispatch.ActionRunnable
import dispatch.PairedRunnable
import app.incall.ui3.CallCardFragment
import utils.ViewUtils as PreferenceUtils
import app.contactpicker.MessageSheet as GetProDialog
import recents.RecentsAction
import unnamed.DialogButtons
import unnamed.DialogClickListener
import unnamed.CancelActionFactory as ValueChecks
import java.util.concurrent.Callable

class b_2(val b: Any?, val a: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (a) {
            0 -> {
                val callable = b as Callable<*>
                // The database argument is only cast; the value returned comes from the captured
                // callable.
                p1 as androidx.sqlite.db.SupportSQLiteDatabase
                return callable.call()
            }
            1 -> {
                val fragment = b as RecentTabFragment
                val builder = p1 as MaterialAlertDialogBuilder
                builder.setTitle(fragment.getString(2132083053))
                val message = fragment.getString(2132082800)
                builder.setMessage(message)
                val confirmText = fragment.getString(2132083052)
                val action = RecentsAction(fragment, 0)
                // The dialog is only configured on the builder passed in, not shown; confirming
                // passes control to RecentsAction code 0.
                builder.setPositiveButton(confirmText, DialogClickListener(action, 0))
                val cancelText = fragment.getString(2132083898)
                // The cancel text goes through requireValue under the label getString(...) before
                // DialogButtons adds it to the same builder.
                DialogButtons.addButton(ValueChecks.requireValue(cancelText, "getString(...)"), 0, builder, cancelText)
                return Unit
            }
            2 -> {
                val activity = b as ContactDetailActivity
                val list = p1 as ArrayList<*>
                // Items are set before the runnable is posted, so the work run on the UI thread
                // sees the new list.
                activity.items = list
                activity.runOnUiThread(ActionRunnable(activity, 3))
                return Unit
            }
            3 -> {
                val holder = b as DialogHolder
                val dialog = p1 as AlertDialog
                holder.alertDialog = dialog
                return Unit
            }
            4 -> {
                val fragment = b as CallCardFragment
                val contact = p1 as Contact?
                try {
                    // A detached fragment has no activity, so nothing is posted; any exception
                    // from posting is printed and swallowed.
                    fragment.activity?.runOnUiThread(PairedRunnable(4, contact, fragment))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return Unit
            }
            5 -> {
                val activity = b as AppIconActivity
                val icon = p1 as AppIcon
                // Free icons apply at once; any other icon needs a non-empty is_user_purchased
                // preference.
                if (IconConfig.freeIconIds.contains(icon.id)) {
                    activity.applyIcon(icon)
                } else {
                    val application = AppContextHolder.application
                    val purchased = application?.let {
                        PreferenceUtils.getPreferences(it).getString("is_user_purchased", "")
                    } ?: ""
                    if (purchased.length > 0) {
                        activity.applyIcon(icon)
                    } else {
                        // When unpurchased, it logs the event, shows the get-pro sheet under the
                        // tag getPro, then starts the packages screen.
                        AnalyticsLogger.logEvent("APP_ICON_PRO_NEEDED")
                        val title = activity.getString(2132084574)
                        GetProDialog.newInstance(title, "").show(activity.dialogFragmentManager(), "getPro")
                        activity.startActivity(android.content.Intent(activity, com.zenvovo.phoneapp.ui.activities.JoltProPackages::class.java))
                    }
                }
                return Unit
            }
            6 -> {
                val screen = b as ViewCategories
                val list = p1 as List<Categories>?
                val match = list!!.firstOrNull { it.auto_id == screen.category!!.auto_id }
                if (match != null) {
                    screen.category = match
                    screen.bindCategoryInfo()
                }
                return Unit
            }
            // Kotlin's own string-joining lambda that R8 merged here reaches the standard library's internals; left out (README).
            else -> return Unit
        }
    }
}
