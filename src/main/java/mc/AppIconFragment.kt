/*
 * Shows a preview of the chosen app icon: once the view exists, it binds the layout, builds the
 * app icon list and loads the selected entry's icon into the binding's icon view.
 */
package mc

import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide
import com.zenvovo.phoneapp.data.model.AppIcon

import app.ui.binding.RecyclerContainerBinding
import app.drive.tasks.buildAppIconList

/**
 * This preview shows the currently selected app icon.
 */
class AppIconFragment : BaseIconFragment() {

    lateinit var viewBinding: RecyclerContainerBinding

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding = RecyclerContainerBinding.bind(view)

        // If no AppIcon is marked selected, find returns null and Glide receives a null model.
        Glide.with(this)
            .load(
                buildAppIconList(requireContext())
                    .find(AppIcon::selected)?.icon
            )
            .into(viewBinding.icon)
    }
}
