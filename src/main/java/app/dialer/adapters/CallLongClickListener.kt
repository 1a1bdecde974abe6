package app.dialer.adapters

import android.view.View
import core.ErrorReporter

class CallLongClickListener(private val owner: FavouritesAdapter, private val holder: FavouritesAdapter.CallHolder) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // While rows are draggable, long presses send no event but are still consumed.
        if (!owner.dragEnabled) {
            try { owner.fragment.onEvent(FavouritesAdapter.CallAction.CallLongAction(owner.contacts[holder.f()], holder.binding.callNow, holder.f())) } catch (e: Exception) { e.printStackTrace(); ErrorReporter.report(e) }
        }
        return true
    }
}
