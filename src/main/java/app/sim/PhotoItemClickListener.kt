/*
 * Handles one click in one of two ways chosen by type. With type 0, adapter is cast to
 * SimAccountDialogFragment and holder to SimAccount; the dialog is dismissed and the account is
 * passed to its callback. Any other type reports a selection change at the holder's binding
 * adapter position to the PhotoAdapter's click listener.
 */
package app.sim
import models.SimAccount

import android.view.View
import app.ui.adapters.PhotoAdapter

class PhotoItemClickListener(val type: Int, val adapter: Any, val holder: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val frag = adapter as SimAccountDialogFragment
                val data = holder as SimAccount
                frag.dismiss()
                frag.callback(data)
            }
            else -> {
                val adapter = adapter as PhotoAdapter
                val holder = holder as PhotoAdapter.PhotoViewHolder
                adapter.clicklistener.onPhotoEvent(PhotoAdapter.PhotoEvent.SelectionChanged(holder.bindingAdapterPosition))
            }
        }
    }
}
