/*
 * Routes each click by kind, casting owner and target to the matching types: it either selects the
 * tapped style or, in the picker, re-fires the picker's button only when a contact is assigned.
 */
package app.ui.adapters

import android.view.View
import app.contactpicker.AssignContactContentPicker
import app.ui.binding.ContentPickerBinding
import com.zenvovo.phoneapp.R
import unnamed.RoomHelpers

/**
 * Shared click listener: [kind] 0 handles a row of [StyleListAdapter],
 * any other value handles the assign button of [AssignContactContentPicker].
 */
class IssueClickListener(private val kind: Int,
                         private val owner: Any,
                         private val target: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(kind){
            0->{
                val adapter = owner as StyleListAdapter
                val holder = target as StyleListAdapter.StyleViewHolder
                // This can be RecyclerView.NO_POSITION (-1) while the row is removed or rebound;
                // the styles lookup then throws, and the empty catch drops the click.
                val position = holder.bindingAdapterPosition

                try {
                    adapter.onStyleSelected(adapter.styles[position], position)
                } catch (e : Exception){}
            }
            else -> {
                val picker = owner as AssignContactContentPicker
                val binding = target as ContentPickerBinding
                // Without an assigned contact the button is not triggered, and
                // RoomHelpers.showChangeRinger is called with R.string.error instead.
                if(picker.assignedContacts.isContactAssigned()){
                    binding.button.callOnClick()
                } else {
                    RoomHelpers.showChangeRinger(R.string.error,picker.requireContext())
                }
            }

        }

    }

}
