/*
 * Inflates the SIM ringtones layout and builds its SimRingtonesBinding by looking up three
 * required child views in turn. The variable i always holds the id being looked up. When a lookup
 * returns null, control falls through to the throw with that id. The request-permission view is
 * wrapped with IncludedLayoutBinding before all parts are handed to the binding.
 */
package app.ui.sounds

import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.IncludedLayoutBinding
import app.ui.binding.SimRingtonesBinding
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.sounds.SIMRingtonesActivity

class SimRingtonesViewFactory(private val activity: SIMRingtonesActivity) : () -> SimRingtonesBinding {
    override fun invoke(): SimRingtonesBinding {
        // Inflated with no parent, so the root gets no layout params from a container here.
        val root = activity.layoutInflater.inflate(R.layout.activity_ringtones_sim, null, false)
        var i = R.id.layout_custom_ringtone
        val customRingtone = ViewBindings.findChildViewById<ViewStub>(root, i)
        if (customRingtone != null) {
            i = R.id.layout_sim_ringtones
            val simRingtonesLayout = ViewBindings.findChildViewById<LinearLayout>(root, i)
            if (simRingtonesLayout != null) {
                i = R.id.view_request_permission
                val parentView = ViewBindings.findChildViewById<View>(root, i)
                if (parentView != null) {
                    val requestPermissionBinding = IncludedLayoutBinding.bind(parentView)
                    // The root is cast to RelativeLayout, so the layout's root must be one.
                    return SimRingtonesBinding(
                        root as RelativeLayout,
                        customRingtone,
                        simRingtonesLayout,
                        requestPermissionBinding
                    )
                }
            }
        }
        // Example: if the custom ringtone stub is missing, i is still layout_custom_ringtone and
        // the message names that id.
        val resourceName = root.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
