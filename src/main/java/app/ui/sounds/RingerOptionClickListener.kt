/*
 * One click listener shared by two screens, where kind decides how owner and payload are cast. A
 * kind of 0 stores the clicked RingerOption's id on AppRingerActivity and repopulates its options.
 * Any other value forwards the clicked category to the adapter.
 */
package app.ui.sounds

import android.view.View
import app.ui.adapters.CategoryPickerAdapter
import com.zenvovo.phoneapp.ui.activities.sounds.AppRingerActivity

class RingerOptionClickListener(
    private val kind: Int,
    private val owner: Any,
    private val payload: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        // owner and payload must match kind, or the casts throw ClassCastException.
        when (kind) {
            0 -> {
                val activity = owner as AppRingerActivity
                val ringer = payload as RingerOption
                activity.selectedRinger = ringer.id
                activity.populateOptions()
            }

            else -> {
                val adapter = owner as CategoryPickerAdapter
                val holder = payload as CategoryPickerAdapter.PlainViewHolder
                // The position is read at click time, so it follows the holder's current row.
                val category = adapter.categories[holder.adapterPosition]
                adapter.onCategoryClick(category)
            }
        }
    }
}
