/*
 * Shows the pro preview: the lazily inflated binding's root is the fragment's view, onViewCreated
 * rounds the left corners of photo and thumbnail, loads the "IMAGE" argument into photo with Glide
 * and asks contactsHelper for the image view's photo. The ads view is parked 300 pixels up on
 * pause and slides back to rest over 800 ms on every resume, so it re-enters each time the
 * fragment becomes visible. contactsHelper is lateinit and must be set before onViewCreated.
 */
package app.ui.preview

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.zenvovo.phoneapp.R
import helpers.RemoteConfig
import app.contacts.callbacks.ContactsHelper
import app.ui.binding.ProPreviewBinding

class ProFeaturesPreviewFragment : PreviewFragmentBase() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ProPreviewBinding.inflate(layoutInflater) }
    lateinit var contactsHelper: ContactsHelper

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }




    override fun onPause() {
        super.onPause()
        // Leaves the view at the animation's start offset while paused; onResume sets the same
        // value again before animating.
        binding.ads.translationY = -300f
    }

    override fun onResume() {
        super.onResume()
        binding.ads.translationY = -300f
        ObjectAnimator.ofFloat(binding.ads, "translationY", -300f, 0f).apply {
            duration = 800
            start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val img = arguments?.getInt("IMAGE")

        binding.apply {
            val radius= resources.getDimension( R.dimen._10ssp )
            photo.shapeAppearanceModel= photo.shapeAppearanceModel.toBuilder().setTopLeftCornerSize(radius).setBottomLeftCornerSize(radius).build()
            thumbnail.shapeAppearanceModel= thumbnail.shapeAppearanceModel.toBuilder().setTopLeftCornerSize(radius).setBottomLeftCornerSize(radius).build()

           Glide.with(this@ProFeaturesPreviewFragment).load(img).centerCrop().into(photo)

            contactsHelper.loadPhoto("", image, RemoteConfig.avatarPlaceholder(requireContext()))

        }
    }

}
