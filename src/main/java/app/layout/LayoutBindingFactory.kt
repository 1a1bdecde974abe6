/*
 * Builds a LayoutScreenBinding by inflating the screen view and finding each required child by id.
 * The lookups run in a fixed nested order. Before each lookup, the method stores that lookup's id
 * in id. When a lookup returns null, control falls to the end, which reports the first missing
 * view by its resource name. The binding is built only when every lookup succeeds, and the root is
 * cast to LinearLayout. Because the class is a Function0, it can be passed wherever a no-argument
 * factory for this binding is expected.
 */
package app.layout

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.imageview.ShapeableImageView
import com.zenvovo.phoneapp.ui.activities.layout.LayoutActivity
import app.ui.binding.IncludedLayoutBinding
import app.ui.binding.LayoutScreenBinding

internal class LayoutBindingFactory(
    val activity: LayoutActivity
) : Function0<LayoutScreenBinding> {
    override fun invoke(): LayoutScreenBinding {
        // Inflated with no parent and not attached, so the root's layout params from XML are not
        // applied, and whoever uses the binding must still place the root on screen.
        val inflate = activity.layoutInflater.inflate(2131624006, null, false)
        // Id of the view that is currently looked up, reported if it is missing
        var id = 2131427441
        val linearLayout = ViewBindings.findChildViewById<LinearLayout>(inflate, 2131427441)
        if (linearLayout != null) {
            id = 2131427642
            val chip = ViewBindings.findChildViewById<Chip>(inflate, 2131427642)
            if (chip != null) {
                id = 2131427794
                val shapeableImageView = ViewBindings.findChildViewById<ShapeableImageView>(inflate, 2131427794)
                if (shapeableImageView != null) {
                    id = 2131428147
                    // This TextView must exist, but the binding has no field for it, so it is only
                    // checked.
                    if (ViewBindings.findChildViewById<TextView>(inflate, 2131428147) != null) {
                        id = 2131428328
                        val linearLayout2 = ViewBindings.findChildViewById<LinearLayout>(inflate, 2131428328)
                        if (linearLayout2 != null) {
                            id = 2131428358
                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflate, 2131428358)
                            if (recyclerView != null) {
                                id = 2131428449
                                val chipGroup = ViewBindings.findChildViewById<ChipGroup>(inflate, 2131428449)
                                if (chipGroup != null) {
                                    id = 2131428877
                                    val chip2 = ViewBindings.findChildViewById<Chip>(inflate, 2131428877)
                                    if (chip2 != null) {
                                        id = 2131429035
                                        val shapeableImageView2 = ViewBindings.findChildViewById<ShapeableImageView>(inflate, 2131429035)
                                        if (shapeableImageView2 != null) {
                                            id = 2131429043
                                            // Found as a plain View, then wrapped by
                                            // IncludedLayoutBinding.bind into a nested binding for
                                            // that subtree.
                                            val findChildViewById2 = ViewBindings.findChildViewById<android.view.View>(inflate, 2131429043)
                                            if (findChildViewById2 != null) {
                                                val bind = IncludedLayoutBinding.bind(findChildViewById2)
                                                id = 2131429193
                                                val chip3 = ViewBindings.findChildViewById<Chip>(inflate, 2131429193)
                                                if (chip3 != null) {
                                                    // The cast throws ClassCastException if the inflated
                                                    // root is not a LinearLayout. The arguments must
                                                    // stay in the order of LayoutScreenBinding's
                                                    // constructor.
                                                    return LayoutScreenBinding(
                                                        inflate as LinearLayout,
                                                        linearLayout,
                                                        chip,
                                                        shapeableImageView,
                                                        linearLayout2,
                                                        recyclerView,
                                                        chipGroup,
                                                        chip2,
                                                        shapeableImageView2,
                                                        bind,
                                                        chip3
                                                    )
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
        // Reached only after a failed lookup, and id still holds that lookup's id. For example, if
        // the Chip lookup fails, id holds the value set just before it, not the LinearLayout id.
        // getResourceName throws Resources.NotFoundException if the id has no name.
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
