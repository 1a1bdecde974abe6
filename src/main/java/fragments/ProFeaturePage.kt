/*
 * Base fragment for one page of the Pro feature pager. Subclasses pass a title and a description
 * string, and onViewCreated binds them and an optional image into the shared pro_feature_page
 * layout.
 */
package fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.zenvovo.phoneapp.R

/**
 * One page of the Pro screen's feature pager: its title, description and, when the "IMAGE"
 * argument is given, the screen's header image.
 */
open class ProFeaturePage(@StringRes private val title: Int, @StringRes private val description: Int) :
    Fragment(R.layout.pro_feature_page) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.feature_title).setText(title)
        view.findViewById<TextView>(R.id.feature_description).setText(description)
        // getInt returns 0 when "IMAGE" is absent from a non-null bundle, so setImageResource(0)
        // still runs then; only a null arguments bundle skips the image.
        arguments?.getInt("IMAGE")?.let { view.findViewById<ImageView>(R.id.feature_image).setImageResource(it) }
    }
}
