/*
 * A click listener with two modes chosen by kind. Kind 0 starts the dialer's purchase flow for the
 * second phone account handle. Any other kind passes the clicked QuizGameAdapter row's item to the
 * adapter's onItemClick. Target and argument are typed per mode and cast only when the click
 * arrives.
 */
package app.dialer.dialogs

import android.telecom.PhoneAccountHandle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.QuizGameAdapter
import utils.ViewUtils
import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment

// kind 0 picks the second phone account; any other kind forwards a list item click.
class PhoneAccountOrHolderClickListener(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as DialerFragment
                val phoneHandles = argument as List<*>
                try {
                    // Index 1 complements PhoneAccountClickListener's index 0. A list with fewer
                    // than two handles throws, and the catch ends in the toast.
                    fragment.startPurchaseFlowForHandle(phoneHandles[1] as PhoneAccountHandle)
                } catch (e: Exception) {
                    e.printStackTrace()
                    fragment.activity?.let {
                        ViewUtils.showToast(it, fragment.getString(2132084642))
                    }
                }
            }
            else -> {
                val adapter = target as QuizGameAdapter
                val holder = argument as QuizGameAdapter.QuizGameViewHolder
                // The position is read at click time, not at bind time, so it reflects moves since
                // binding. NO_POSITION (-1) means the holder has no valid adapter position, and
                // the click is ignored.
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                val item = adapter.currentList[position]
                adapter.onItemClick(item)
            }
        }
    }
}
