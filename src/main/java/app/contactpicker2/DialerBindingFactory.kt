/*
 * Builds a PickerBinding by inflating a layout and finding a checkbox and a RecyclerView by ID,
 * throwing with the resource name if either is missing. As a function object it is passed to lazy,
 * so inflation waits for first use.
 */
package app.contactpicker2

import android.app.Activity
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import databinding.PickerBinding

class DialerBindingFactory(private val activity: Activity) : () -> PickerBinding {
    override fun invoke(): PickerBinding {
        val topView = activity.layoutInflater.inflate(2131624124, null, false)
        val seeAllCheckbox =
            ViewBindings.findChildViewById<CheckBox>(topView, 2131427771)
                ?: throw NullPointerException("Missing required view with ID: ".plus(topView.resources.getResourceName(2131427771)))
        val contactsRv = ViewBindings.findChildViewById<RecyclerView>(topView, 2131428061) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(topView.resources.getResourceName(2131428061))
        )
        // The cast requires the layout's root to be a LinearLayout.
        return PickerBinding(topView as LinearLayout, seeAllCheckbox, contactsRv, topView)

    }
}
