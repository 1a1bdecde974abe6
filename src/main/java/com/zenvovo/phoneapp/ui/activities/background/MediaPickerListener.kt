/*
 * Turns the media sheet's choice into a picker launch: ForAllMedia opens image picking and
 * ForContactMedia opens video picking. When isUsePhoneGallery is true, the ViewUtils gallery
 * pickers are used and their results arrive in BackgroundPage.onActivityResult. Otherwise the
 * page's photo-picker launchers are used, and their callbacks pass the result to cropping or
 * trimming.
 */
package com.zenvovo.phoneapp.ui.activities.background

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.contactpicker.MediaOptionsBottomSheet
import app.helpers2.isUsePhoneGallery
import utils.ViewUtils

class MediaPickerListener(private val page: BackgroundPage) : MediaOptionsBottomSheet.SelectionListener {
    override fun onSelected(clicked: MediaOptionsBottomSheet.SelectionType) {
        when (clicked) {
            is MediaOptionsBottomSheet.SelectionType.ForAllMedia -> {
                // Gallery results come back through onActivityResult, while launcher results go
                // through imageLauncher's callback.
                if (isUsePhoneGallery(page)) {
                    ViewUtils.openImagePicker(page)
                } else {
                    page.imageLauncher.launch(
                        PickVisualMediaRequest(
                            ActivityResultContracts.PickVisualMedia.ImageOnly
                        )
                    )
                }
            }

            is MediaOptionsBottomSheet.SelectionType.ForContactMedia -> {
                // The same split applies to video: gallery results go through onActivityResult,
                // and launcher results go through videoLauncher's callback.
                if (isUsePhoneGallery(page)) {
                    ViewUtils.openVideoPicker(page)
                } else {
                    page.videoLauncher.launch(
                        PickVisualMediaRequest(
                            ActivityResultContracts.PickVisualMedia.VideoOnly
                        )
                    )
                }
            }
        }
    }
}
