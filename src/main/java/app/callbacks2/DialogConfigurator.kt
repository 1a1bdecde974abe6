/*
 * Fills in a MaterialAlertDialogBuilder handed in by the caller, choosing the content by kind.
 * Kind 0 builds a confirmation for a profile, with a positive DialogConfirmListener and a cancel
 * button. Every other kind inflates a recent-list style picker, checks that its five required
 * child views exist, and throws NullPointerException naming the first one missing. The style lives
 * in a Ref.ObjectRef that is shared by three parts: the toggle listener writes it, and the
 * positive button's ConfirmActionHandler reads it when confirmed. The dialog therefore applies the
 * last toggled style.
 */
package app.callbacks2

import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.callbacks3.RecentStyleToggleListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import call.settings.Profile
import app.ui.base.BaseActivity
import app.ui.binding.LinearHolderBinding
import app.ui.binding.LinearRootBinding
import app.ui.binding.RecentStyleBinding
import utils.ViewUtils
import com.google.android.material.button.MaterialButtonToggleGroup
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import kotlin.jvm.internal.Ref
import unnamed.DismissDialogAction
import unnamed.CancelActionFactory
import unnamed.DialogClickListener
import unnamed.NegativeButtons

internal class DialogConfigurator(
    private val target: BaseActivity,
    private val payload: Any,
    private val kind: Int,
) : (AlertDialogBuilder) -> Unit {
    override fun invoke(p1: AlertDialogBuilder) {
        when (kind) {
            0 -> {
                // target is declared as BaseActivity, so it is cast down here. A different
                // subclass throws ClassCastException.
                val activity = target as ManageProfileActivity
                val selectedProfile = payload as Profile
                p1.setTitle(activity.getString(2132083433))
                // The profile's name is passed as the format argument of the message string.
                p1.setMessage(
                    activity.getString(
                        2132083432,
                        selectedProfile.name,
                    )
                )
                val restorePositiveButtonText =
                    activity.getString(2132083431)
                val restoreDialogClickListener =
                    DialogConfirmListener(activity, 0)
                p1.setPositiveButton(restorePositiveButtonText, DialogClickListener(restoreDialogClickListener, 0))
                val neutralButtonText = activity.getString(2132082979)
                NegativeButtons.attach(
                    CancelActionFactory.create(neutralButtonText, "getString(...)"),
                    0,
                    p1,
                    neutralButtonText,
                )
            }

            else -> {
                val activity = target as DialerActivityv2
                val newStyle = payload as Ref.ObjectRef<String>
                // The layout is inflated with no parent and is not attached. It becomes the
                // dialog's content through setView below.
                val customView = activity.layoutInflater.inflate(2131624127, null, false)
                // Id of the first required child view that is missing from the inflated layout
                val missingId: Int
                // The checks run in a fixed order: compact container, compact button, default
                // container, default button, toggle. The first null decides missingId. For
                // example, if the compact container exists but recentStyleCompact does not, the
                // error names recentStyleCompact and the later views are never checked.
                val compact = ViewBindings.findChildViewById<LinearLayout>(customView, R.id.recentCompactStyle)
                if (compact != null) {
                    val compactBinding = LinearHolderBinding(compact)
                    if (ViewBindings.findChildViewById<Button>(customView, R.id.recentStyleCompact) != null) {
                        val default = ViewBindings.findChildViewById<LinearLayout>(customView, R.id.recentDefaultStyle)
                        if (default != null) {
                            val defaultBinding = LinearRootBinding(default)
                            if (ViewBindings.findChildViewById<Button>(customView, R.id.recentStyleDefault) != null) {
                                val toggle =
                                    ViewBindings.findChildViewById<MaterialButtonToggleGroup>(
                                        customView,
                                        R.id.recentStyleToggle,
                                    )
                                if (toggle != null) {
                                    // The root must itself be a LinearLayout, otherwise the cast
                                    // throws ClassCastException.
                                    val root = customView as LinearLayout
                                    val binding = RecentStyleBinding(root, compactBinding, defaultBinding, toggle)
                                    // At most one panel shows. For a value other than the two
                                    // style strings, both panels are hidden, and the toggle below
                                    // still checks the compact button.
                                    ViewUtils.showIf(default, newStyle.element == "RECENT_STYLE_DEFAULT")
                                    ViewUtils.showIf(compact, newStyle.element == "RECENT_STYLE_COMPACT")
                                    toggle.check(
                                        if (newStyle.element == "RECENT_STYLE_DEFAULT") R.id.recentStyleDefault else R.id.recentStyleCompact,
                                    )
                                    val toggleListener = RecentStyleToggleListener(newStyle, binding)
                                    // The listener is added after check(), so the initial
                                    // selection is not reported to it as a user change.
                                    toggle.addOnButtonCheckedListener(toggleListener)
                                    p1.setView(root)
                                    val neutralButtonText = activity.getString(2132082979)
                                    NegativeButtons.attach(DismissDialogAction(), 0, p1, neutralButtonText)
                                    val positiveButtonText = activity.getString(2132084397)
                                    // The same ObjectRef goes to the toggle listener and to this
                                    // handler. Confirming therefore applies whichever style was
                                    // toggled last.
                                    val applyDialogClickListener = ConfirmActionHandler(1, newStyle, activity)
                                    p1.setPositiveButton(positiveButtonText, DialogClickListener(applyDialogClickListener, 0))
                                    // Returning here skips the missing-view error that follows.
                                    return
                                }
                                missingId = R.id.recentStyleToggle
                            } else {
                                missingId = R.id.recentStyleDefault
                            }
                        } else {
                            missingId = R.id.recentDefaultStyle
                        }
                    } else {
                        missingId = R.id.recentStyleCompact
                    }
                } else {
                    missingId = R.id.recentCompactStyle
                }
                // getResourceName gives the full "package:type/name" form, so the message
                // identifies the exact view.
                val resourceName = customView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
