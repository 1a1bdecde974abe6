/*
 * Shows the clear icon only while the search field holds text. A missing field counts as empty,
 * and a missing icon does nothing.
 */
package countrypicker

import android.widget.EditText
import android.widget.ImageView
import utils.ViewUtils as VisibilityUtils

class ClearIconUpdater(
    val clearIcon: ImageView?,
    val searchField: EditText?,
) : () -> Unit {
    override fun invoke() {
        clearIcon?.let { icon ->
            val length = searchField?.text?.length ?: 0
            VisibilityUtils.setVisible(icon, length > 0)
        }
    }
}
