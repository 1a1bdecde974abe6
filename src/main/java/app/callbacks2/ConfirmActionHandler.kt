/*
 * Runs one of four confirm-step actions, chosen by kind, and always returns Unit. Kind 0 opens the
 * profile editor with the given profile as an extra. Kind 1 saves and applies a recent-list style
 * read from a shared Ref.ObjectRef. The third kind and every remaining kind use the argument p1 as
 * a MaterialAlertDialogBuilder: each adds a message and a positive button that delegates to
 * AssignedContactsDialogHandler, plus a negative button. Kinds 0 and 1 ignore p1.
 */
package app.callbacks2

import android.content.Intent
import app.background.inject.AssignedContactsDialogHandler
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import call.settings.Profile
import utils.AnalyticsEvent
import utils.ViewUtils
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.modules.welvitro.activities.EditProfileActivity
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.activities.background.AssignContactsBackground
import com.zenvovo.phoneapp.ui.activities.background.ViewAllAssignedContacts
import kotlin.jvm.internal.Ref
import unnamed.CancelActionFactory
import unnamed.DialogClickListener
import unnamed.NegativeButtons

internal class ConfirmActionHandler(
    private val kind: Int,
    private val target: Any,
    private val extra: Any,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                val context = target as ManageProfileActivity
                val profile = extra as Profile
                val editIntent =
                    Intent(context, EditProfileActivity::class.java)
                editIntent.putExtra("profile", profile)
                context.startActivity(editIntent)
            }

            1 -> {
                val targetStyle =
                    target as Ref.ObjectRef<String>
                val dialerActivity = extra as DialerActivityv2
                // When the chosen style equals the stored one, nothing is tracked, written or
                // refreshed.
                if (targetStyle.element != dialerActivity.settings.recentListStyle()) {
                    // Two events are sent: the first is named after the style value itself, for
                    // example "RECENT_STYLE_COMPACT", and the second is fixed.
                    ViewUtils.track(AnalyticsEvent(targetStyle.element))
                    ViewUtils.track(AnalyticsEvent("RECENT_STYLE_UPDATED"))
                    val preference = dialerActivity.settings
                    val editor = preference.inner.edit()
                    // The stored value is one of the style strings that DialogConfigurator
                    // compares, such as "RECENT_STYLE_DEFAULT".
                    editor.putString("RECENT_LIST_STYLE", targetStyle.element)
                    // commit writes synchronously, so the fragment calls that follow read the new
                    // value.
                    editor.commit()
                    editor.apply()
                    // The style is applied before refresh, so the reloaded rows use the new
                    // layout.
                    dialerActivity.recentsFragment().applyListStyle()
                    dialerActivity.recentsFragment().refresh()
                }
            }

            2 -> {
                val context =
                    target as AssignContactsBackground
                val assignedContacts = extra as AssignedContacts
                val assignDialog =
                    p1 as AlertDialogBuilder
                assignDialog.setMessage(context.getString(2132082803))
                val yesText = context.getString(2132083987)
                // The positive button passes the whole AssignedContacts record to handler kind 1.
                assignDialog.setPositiveButton(
                    yesText,
                    DialogClickListener(
                        AssignedContactsDialogHandler(
                            1,
                            context,
                            assignedContacts,
                        ),
                        0,
                    ),
                )
                val noText = context.getString(2132083898)
                NegativeButtons.attach(
                    CancelActionFactory.create(noText, "getString(...)"),
                    0,
                    assignDialog,
                    noText,
                )
            }

            else -> {
                val context =
                    target as ViewAllAssignedContacts
                val assignedNumber = extra as String
                val deleteDialog =
                    p1 as AlertDialogBuilder
                deleteDialog.setMessage(context.getString(2132082803))
                val deleteText = context.getString(2132083445)
                // Unlike kind 2, the handler here (kind 2 of AssignedContactsDialogHandler)
                // receives only the assigned number string.
                deleteDialog.setPositiveButton(
                    deleteText,
                    DialogClickListener(
                        AssignedContactsDialogHandler(2, context, assignedNumber),
                        0,
                    ),
                )
                val neutralText = context.getString(2132082979)
                NegativeButtons.attach(
                    CancelActionFactory.create(neutralText, "getString(...)"),
                    0,
                    deleteDialog,
                    neutralText,
                )
            }
        }
        // Callers get Unit whatever the kind, so the return value carries no result.
        return Unit
    }
}
