/*
 * On a click, drops the image path from the activity's selection, deletes the file and starts an
 * animation. itemView and removedView are handed to AnimationEndListener.
 */
package app.categories.callbacks

import android.view.View
import android.view.animation.Animation
import app.callscreen.CacheFiles
import com.zenvovo.phoneapp.ui.activities.background.AddCategories
import java.io.File

class ImageDeleteClickListener(
    private val activity: AddCategories,
    private val imagePath: String,
    private val itemView: View,
    private val animation: Animation,
    private val removedView: View
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The selection entry is removed by the untrimmed path, while the file is deleted by the
        // trimmed one.
        activity.selectedNames.remove(imagePath)

        val imageFile = File(imagePath.trim())
        CacheFiles.deleteRecursively(imageFile)

        itemView.startAnimation(animation)
        animation.setAnimationListener(AddCategories.AnimationEndListener(activity, itemView, removedView))
    }
}
