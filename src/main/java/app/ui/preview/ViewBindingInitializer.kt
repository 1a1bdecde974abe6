/*
 * Builds a ProPreviewLayoutBinding for a NoAdsPro by hand: it inflates a view with the owner's
 * layoutInflater, checks six child views in a fixed order and wraps the call-info child with
 * CallInfoBinding. Being a () -> ProPreviewLayoutBinding, it can serve as a factory such as a lazy
 * initializer.
 */
package app.ui.preview

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import app.ui.binding.CallInfoBinding
import app.ui.binding.ProPreviewLayoutBinding

class ViewBindingInitializer(private val owner: NoAdsPro) : () -> ProPreviewLayoutBinding {

    // Inflates the layout and binds every required child view, failing on the first missing one
    override fun invoke(): ProPreviewLayoutBinding {
        val layoutInflater = owner.layoutInflater
        val root = layoutInflater.inflate(2131624192, null, false)
        // id is set just before each lookup, so when one fails the exception names exactly the
        // view that was not found.
        var id = 2131427475
        val ads = ViewBindings.findChildViewById<ImageView>(root, 2131427475)
        if (ads != null) {
            id = 2131427938
            // This child and the TextView below only have to exist; neither is stored in the
            // binding.
            if (ViewBindings.findChildViewById<RelativeLayout>(root, 2131427938) != null) {
                id = 2131428147
                if (ViewBindings.findChildViewById<TextView>(root, 2131428147) != null) {
                    id = 2131428328
                    val callInfoView = ViewBindings.findChildViewById<View>(root, 2131428328)
                    if (callInfoView != null) {
                        val callInfo = CallInfoBinding.bind(callInfoView)
                        id = 2131428596
                        val photo = ViewBindings.findChildViewById<ShapeableImageView>(root, 2131428596)
                        if (photo != null) {
                            id = 2131429035
                            val thumbnail = ViewBindings.findChildViewById<ShapeableImageView>(root, 2131429035)
                            if (thumbnail != null) {
                                // Reached only when all six lookups succeeded; the cast requires
                                // the inflated root to be a RelativeLayout.
                                return ProPreviewLayoutBinding(root as RelativeLayout, ads, callInfo, photo, thumbnail)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
