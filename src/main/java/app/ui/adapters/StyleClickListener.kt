/*
 * Row tap handler for SpeedDialAdapter; it resolves the entry at the holder's current position and
 * passes it to onItemClick.
 */
package app.ui.adapters

import android.view.View

class StyleClickListener(
    val adapter : SpeedDialAdapter,
    val vh : SpeedDialAdapter.SpeedDialViewHolder
) : View.OnClickListener{
    override fun onClick(v: View?) {
        try {
            adapter.onItemClick(adapter.getItem(vh.bindingAdapterPosition))
        } catch (e : Exception){
            e.printStackTrace()
        }

    }

}
