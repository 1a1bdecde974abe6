/*
 * Treats two AppFont entries as the same font when their ids match, and skips rebinding only when
 * they are fully equal.
 */
package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.zenvovo.phoneapp.data.model.AppFont

class AppFontDiffCallback : DiffUtil.ItemCallback<AppFont>() {
    override fun areItemsTheSame(oldItem: AppFont, newItem: AppFont): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: AppFont, newItem: AppFont): Boolean {
        return oldItem == newItem
    }
}
