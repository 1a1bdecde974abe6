/*
 * Object wrappers that forward to ViewUtils, so callers can reach these helpers through one name;
 * formatFileSize formats a null size as zero bytes.
 */
package extensions

import android.content.Context
import android.view.View
import utils.ViewUtils

/** View and text helpers the restore screen's callbacks call by this name. */
object Extensions {
    fun show(view: View?) = ViewUtils.show(view)

    fun showToast(context: Context?, message: String?) = ViewUtils.showToast(context, message)

    /** A byte count as a short readable size, e.g. 1.2 MB. */
    fun formatFileSize(size: Long?): String = ViewUtils.formatSize(size ?: 0L)
}
