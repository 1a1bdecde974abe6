/*
 * Supplies one of several no-argument actions, chosen by a: scheduling a reminder, building the
 * subscriptions layout binding by hand, or launching the image picker for the tabs background. Any
 * a other than 0 to 2 takes the last branch.
 */
package androidx.room

import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity
import com.zenvovo.phoneapp.ui.activities.SubscriptionsActivity
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsBackgroundActivity
import app.ui.binding.IncludedLayoutBinding
import databinding.SubscriptionsLayoutBinding

class j_2(val b: Any?, val a: Int) :
    () -> Any? {

    override fun invoke(): Any? {
        when (a) {
            0 -> {
                // Only the cast runs; a b of another type throws ClassCastException.
                b as k_2
                return Unit
            }
            1 -> {
                val activity = b as MainCallActivity
                activity.scheduleReminder(30)
                return Unit
            }
            2 -> {
                val activity = b as SubscriptionsActivity
                // The view is inflated with no parent and is not attached, so the binding's root
                // is left for the caller to place.
                val view = activity.layoutInflater.inflate(2131624027, null, false)
                // Tracks the id of the first missing child view for the error message.
                var id = 2131428358
                // Each lookup runs only after the one before it succeeds, and id is moved forward
                // first. So if the layout is found but the button is not, id still holds the
                // button's id when the throw below is reached.
                val layout = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428358) as LinearLayout?
                if (layout != null) {
                    id = 2131428382
                    val button = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428382) as MaterialButton?
                    if (button != null) {
                        id = 2131429043
                        val included = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131429043)
                        if (included != null) {
                            val includedBinding = IncludedLayoutBinding.bind(included)
                            // The root view must itself be a LinearLayout, since it is cast to one
                            // here.
                            return SubscriptionsLayoutBinding(view as LinearLayout, layout, button, includedBinding)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                // Reaching this line means one of the three children was absent, and the message
                // names that child's resource.
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val activity = b as TabsBackgroundActivity
                // The request limits the picker to images; the result goes to whatever callback
                // imagePickerLauncher was registered with.
                val request = androidx.activity.result.PickVisualMediaRequest.Builder()
                    .setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly).build()
                activity.imagePickerLauncher.launch(request)
                return Unit
            }
        }
    }
}
