/*
 * Handles clicks for three kinds of views chosen by type: 0 loads a contact's raw data in the
 * background as ContactKeyClickListener does, 1 opens a favourite contact, and any other value
 * opens or selects a note. target and data are cast inside each branch.
 */
package app.callbacks3

import android.view.View
import app.dialer.adapters.FavouritesAdapter
import utils.ViewUtils

class MultiClickListener(val type: Int, val target: Any?, val data: Any?) : View.OnClickListener {
     override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = target as com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
                val key = data as contacts.Contact
                val id = key.id
                ViewUtils.runInBackground(ContactRawDataLoader(activity, id))
            }
            1 -> {
                val adapter = target as app.dialer.adapters.FavouritesAdapter
                val holder = data as app.dialer.adapters.FavouritesAdapter.ContactViewHolder
                val pos = holder.bindingAdapterPosition
                // While dragging is enabled the click is ignored; an index error, such as for
                // position -1 (NO_POSITION), is caught and printed.
                if (adapter.dragEnabled.not()) {
                    try {
                        adapter.fragment.onEvent(FavouritesAdapter.Event.ContactEvent(adapter.contacts[pos]))
                        Result.success(Unit)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Result.failure<Unit>(e)
                    }
                }
            }
            else -> {
                val adapter = target as app.ui.adapters.NotesAdapter
                val holder = data as app.ui.adapters.NotesAdapter.NoteViewHolder
                val pos = holder.bindingAdapterPosition
                // In selection mode a click toggles the note's selection instead of opening it.
                if (adapter.isSelectionMode) adapter.toggleSelection(pos)
                else {
                    try {
                        val item = adapter.currentList[pos]; adapter.onItemClick(item)
                        Result.success(Unit)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Result.failure<Unit>(e)
                    }
                }
            }
        }
    }
}
