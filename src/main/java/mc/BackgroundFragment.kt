package mc

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import com.bumptech.glide.Glide
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference

import app.ui.binding.BackgroundBinding
import tc.backgroundRadiusValue
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * This preview renders the background options.
 *
 * It shows the color chosen in the settings and the background image,
 * with rounded corners when a radius is set.
 */
class BackgroundFragment : BaseBackgroundFragment() {

    lateinit var viewBinding: BackgroundBinding
    lateinit var settings: JoltPreference

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding = BackgroundBinding.bind(view)

        // Get the accent color and set it as the drawable for the accent view.
        val realAccentColor = requireContext().getColor(settings.accentColorRes())

        // A ColorDrawable is built from the resolved color int rather than the resource id,
        // because Glide needs a drawable to load into the icon view.
        Glide.with(this)
            .load(ColorDrawable(realAccentColor))
            .centerCrop()
            .into(viewBinding.icon)

        // Set the background image.
        if (requireContext().backgroundRadiusValue > 0f) {
            // Glide applies the corner transform only when the stored radius is positive, so a
            // zero or negative value gets the plain branch below and keeps square corners.
            Glide.with(this)
                .load(R.drawable.auto)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCornersTransformation(
                            requireContext().backgroundRadiusValue.toInt(),
                            3
                        )
                    )
                )
                .into(viewBinding.iconBg)
        } else {
            // This branch loads the same drawable as the rounded one, just without the corner
            // transform, so the two branches have to be kept in step when either one changes.
            Glide.with(this)
                .load(R.drawable.auto)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(viewBinding.iconBg)
        }
    }
}
