/*
 * Lazily produces a value for one of two activities, chosen by mode. Mode 0 asks the dialer's
 * contacts view model to refresh favourites and returns Unit. Any other mode inflates the contact
 * picker's layout and builds a ContactPickerBinding from four required children, looked up in a
 * fixed order. The first child not found ends the lookup with a NullPointerException that names
 * its resource.
 */
package app.callbacks3

import android.view.View
import android.widget.RelativeLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.activities.pickers.ContactPickerActivity
import com.l4digital.fastscroll.FastScrollRecyclerView
import app.ui.binding.ContactPickerBinding
import app.ui.binding.IncludedLayoutBinding
import app.ui.binding.ProgressOverlayBinding
import app.ui.base.BaseActivity
import androidx.viewbinding.ViewBindings

/**
 * Lazy initializer for refreshing favourites or inflating the contact picker binding.
 *
 * @param target The activity to work on.
 * @param mode Mode to determine action (0 for favourites refresh, else picker binding).
 */
class LazyViewBinder(val target: BaseActivity, val mode: Int) :
    () -> Any {

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val activity = target as DialerActivityv2

                activity.contactsViewModel.refreshFavourites()
                return Unit
            }

            else -> {
                val activity = target as ContactPickerActivity

                // A null root with attachToRoot false returns the layout's own root view,
                // unattached, which is later cast to RelativeLayout when the binding is built.
                val view = activity.layoutInflater.inflate(2131623991, null, false)
                // id of the view that is checked next, reported if it is missing
                var missingId = 2131427915
                val button = ViewBindings.findChildViewById(view, 2131427915) as ExtendedFloatingActionButton?
                if (button != null) {
                    missingId = 2131428358
                    val list = ViewBindings.findChildViewById(view, 2131428358) as FastScrollRecyclerView?
                    if (list != null) {
                        missingId = 2131428364
                        val included: View? = ViewBindings.findChildViewById(view, 2131428364)
                        if (included != null) {
                            // The included child and the overlay are wrapped in their own
                            // bindings, so the picker binding holds them as bindings rather than
                            // as raw views.
                            val includedBinding = IncludedLayoutBinding.bind(included)
                            missingId = 2131429043
                            val overlay: View? = ViewBindings.findChildViewById(view, 2131429043)
                            if (overlay != null) {
                                val overlayBinding = ProgressOverlayBinding.bind(overlay)
                                return ContactPickerBinding(view as RelativeLayout, button, list, includedBinding, overlayBinding)
                            }
                        }
                    }
                }
                // missingId still holds the ID of the check that failed; for example, if the
                // button is found but the list is not, it names the list's resource.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
