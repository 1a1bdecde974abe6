/*
 * Inflates `dialpad_layout` and looks up its sixteen required child views in a fixed order,
 * nesting each lookup inside the null check of the one before. Just before each lookup, `id` is
 * set to the view being searched for. When a lookup returns null, control drops out of the nesting
 * with `id` naming that view, and the method throws. When every view is found, they are passed by
 * position to `DialpadLayoutBinding` together with the root. The class is a `() ->
 * DialpadLayoutBinding`, so an instance can be passed wherever a function that builds the binding
 * is expected.
 */
package app.incall.controls

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import app.ui.binding.DialpadLayoutBinding
import com.google.android.material.chip.Chip
import com.zenvovo.phoneapp.R

// Inflates the in-call button layout; throws naming the first required view that is missing.
class LayoutBindingFactory(val fragment: DialpadFragment3) : () -> DialpadLayoutBinding {
    override fun invoke(): DialpadLayoutBinding {
        // With a null parent and `attachToRoot` false, the returned view is the layout's own root
        // and is not attached to any container.
        val view = this.fragment.layoutInflater.inflate(R.layout.dialpad_layout, null as ViewGroup?, false)
        // This starting value matches the first lookup, so a missing `call_log_layout` is reported
        // under its own ID.
        var id = R.id.call_log_layout
        // `findChildViewById` searches the inflated view's descendants. A view that exists but has
        // another type makes the `as LinearLayout?` cast throw `ClassCastException` instead of the
        // missing-view error.
        val callLogLayout = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.call_log_layout) as LinearLayout?
        if (callLogLayout != null) {
            id = R.id.e911
            // If `e911` is absent, `id` was already moved to `R.id.e911` on the previous line, so
            // the exception names `e911` and not `call_log_layout`.
            val e911Chip = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.e911) as Chip?
            if (e911Chip != null) {
                id = R.id.et_enter_name
                val enterNameText = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.et_enter_name) as TextView?
                if (enterNameText != null) {
                    id = R.id.hangup_layout
                    val hangupLayout = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.hangup_layout) as LinearLayout?
                    if (hangupLayout != null) {
                        id = R.id.ll_linked_lead
                        val linkedLeadLayout = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.ll_linked_lead) as LinearLayout?
                        if (linkedLeadLayout != null) {
                            id = R.id.ll_manual_save
                            val manualSaveLayout = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.ll_manual_save) as LinearLayout?
                            if (manualSaveLayout != null) {
                                id = R.id.scripts
                                val scriptsChip = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.scripts) as Chip?
                                if (scriptsChip != null) {
                                    id = R.id.secondCallButtons
                                    val secondCallButtons = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.secondCallButtons) as LinearLayout?
                                    if (secondCallButtons != null) {
                                        id = R.id.singleCallButtons
                                        val singleCallButtons = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.singleCallButtons) as LinearLayout?
                                        if (singleCallButtons != null) {
                                            // From here on, the lookups are for the call-control
                                            // buttons, and their casts are a mix of `ImageButton`
                                            // and `ToggleButton`. Each cast must match the widget
                                            // type declared in the layout.
                                            id = R.id.switch_adapt_mediaroute_button
                                            val mediaRouteButton = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.switch_adapt_mediaroute_button) as ImageButton?
                                            if (mediaRouteButton != null) {
                                                id = R.id.switch_adapt_mixer_mute_button
                                                val mixerMuteButton = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.switch_adapt_mixer_mute_button) as ToggleButton?
                                                if (mixerMuteButton != null) {
                                                    id = R.id.switch_adapt_rec_button
                                                    val recButton = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.switch_adapt_rec_button) as ToggleButton?
                                                    if (recButton != null) {
                                                        id = R.id.switch_camera_button
                                                        val cameraButton = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.switch_camera_button) as ImageButton?
                                                        if (cameraButton != null) {
                                                            id = R.id.switch_dialpad_button
                                                            val dialpadButton = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.switch_dialpad_button) as ToggleButton?
                                                            if (dialpadButton != null) {
                                                                id = R.id.switch_incall_popupmenu_button
                                                                val popupMenuButton = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.switch_incall_popupmenu_button) as ImageButton?
                                                                if (popupMenuButton != null) {
                                                                    id = R.id.switch_local_video_button
                                                                    val localVideoButton = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.switch_local_video_button) as ToggleButton?
                                                                    if (localVideoButton != null) {
                                                                        // The arguments must follow the constructor's
                                                                        // parameter order exactly, because several share a
                                                                        // type (nine `LinearLayout`-typed values counting
                                                                        // the root). Swapping two of these would still
                                                                        // compile but would bind the wrong views. The root
                                                                        // is cast to `LinearLayout`, so a layout whose root
                                                                        // has another type throws here.
                                                                        return DialpadLayoutBinding(view as LinearLayout, callLogLayout, e911Chip, enterNameText, hangupLayout, linkedLeadLayout, manualSaveLayout, scriptsChip, secondCallButtons, singleCallButtons, mediaRouteButton, mixerMuteButton, recButton, cameraButton, dialpadButton, popupMenuButton, localVideoButton)
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when some lookup returned null, because the fully nested path
        // returns. `getResourceName` gives the "package:id/entry" form of the ID recorded last.
        val name = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + name)
    }
}
