/*
 * Click listener whose kind picks one of four actions, casting first and second to the types that
 * action needs; a kind paired with other objects throws ClassCastException on click.
 */
package app.incall.ui

import android.view.View
import app.ui.adapters.AvatarAdapter
import app.ui.binding.AnswerFragmentBinding
import com.maltaisn.icondialog.IconDialog
import app.ui.sounds.RingerOption
import com.zenvovo.phoneapp.modules.welvitro.activities.AddProfileActivity
import com.zenvovo.phoneapp.ui.activities.AppPerformance

class SwitchClickListener(
    val kind: Int,
    val first: Any,
    val second: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                val fragment = first as InCallAnswerFragment
                val binding = second as AnswerFragmentBinding
                fragment.callbacks?.remindMe(binding.remindMe)
            }
            1 -> {
                val dialog = first as IconDialog
                val activity = second as AddProfileActivity
                // Skips showing when the dialog is already added, so repeated taps do not add it
                // twice.
                if (!dialog.isAdded) {
                    dialog.show(activity.supportFragmentManager, "icon_dialog");
                }
            }
            2 -> {
                val performance = first as AppPerformance
                val option = second as RingerOption
                performance.currentRingerOption = option.id
                performance.applyRingerOption()
            }
            else -> {
                val adapter = first as AvatarAdapter
                val holder = second as AvatarAdapter.AvatarViewHolder
                // A holder with no position (-1) or an index past the list throws here and is only
                // logged, so the click is ignored.
                try {
                    adapter.onItemClick(adapter.currentList[holder.bindingAdapterPosition])
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
