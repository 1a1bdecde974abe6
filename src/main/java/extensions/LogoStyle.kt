/*
 * Sets the launcher icon as the picture of an image view.
 */
package extensions

import android.widget.ImageView
import com.zenvovo.phoneapp.R

/** Shows the app's logo in a placeholder's image. */
fun ImageView.applyLogoStyle() {
    setImageResource(R.mipmap.ic_launcher)
}
