package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.zenvovo.phoneapp.data.model.AssignedContacts

// Items are never reported as equal, so every submitted list rebinds all rows
class ContactsDiffCallback : DiffUtil.ItemCallback<AssignedContacts>() {
    /**
     * Always false, so DiffUtil sees a full remove and insert on each submission.
     */
    override fun areItemsTheSame(
        oldItem: AssignedContacts,
        newItem: AssignedContacts
    ): Boolean {
        return false
    }

    override fun areContentsTheSame(
        oldItem: AssignedContacts,
        newItem: AssignedContacts
    ): Boolean {
        return false
    }
}
