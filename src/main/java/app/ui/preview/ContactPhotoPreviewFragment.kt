/*
 * Shows a photo preview: the lazily inflated binding's root becomes the fragment's view,
 * onViewCreated rounds the left corners of photo and thumbnail, loads the "IMAGE" argument into
 * photo with Glide and asks contactsHelper for callInfo.photoSmall, and each resume replays an
 * animation on the ads view. contactsHelper is lateinit, so it must be assigned before
 * onViewCreated runs.
 */
package app.ui.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.bumptech.glide.Glide
import com.zenvovo.phoneapp.R
import helpers.RemoteConfig
import app.contacts.callbacks.ContactsHelper
import app.ui.binding.PreviewBinding

class ContactPhotoPreviewFragment : PreviewFragmentBase2() {

    /**
     * First touched in onCreateView; NONE skips synchronization, so the first access must come
     * from a single thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { PreviewBinding.inflate(layoutInflater) }
    lateinit var contactsHelper: ContactsHelper

    companion object {
        const val DEFAULT_INDEX = 0
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in_phone_motion)
        binding.ads.startAnimation(animation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when the fragment has no arguments; a bundle without the key yields 0 from getInt.
        val img = arguments?.getInt("IMAGE")

        binding.apply {
            // Only the two left corners get this radius; the right corners keep what the existing
            // shape model already had.
            val radius = resources.getDimension(R.dimen._10ssp)
            photo.shapeAppearanceModel =
                photo.shapeAppearanceModel.toBuilder()
                    .setTopLeftCornerSize(radius)
                    .setBottomLeftCornerSize(radius).build()
            thumbnail.shapeAppearanceModel =
                thumbnail.shapeAppearanceModel.toBuilder()
                    .setTopLeftCornerSize(radius)
                    .setBottomLeftCornerSize(radius).build()

            Glide.with(this@ContactPhotoPreviewFragment).load(img).centerCrop().into(photo)

            contactsHelper.loadPhoto("", callInfo.photoSmall, RemoteConfig.avatarPlaceholder(requireContext()))

        }
    }



}
