/*
 * Long-press handler for a TabsAdapter row that passes the row's view holder to the owner's
 * onHolderAction.
 */
package app.ui.adapters

import android.view.View

class CategoryLongClickListener(
    private val owner : TabsAdapter,
    private val holder: TabsAdapter.TabViewHolder
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        try {
            owner.onHolderAction(holder)
        } catch (e : Exception){
            e.printStackTrace()
        }

        // Returned even after a caught exception, so the long press still counts as handled.
        return true
    }

}
