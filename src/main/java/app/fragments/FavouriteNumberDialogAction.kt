package app.fragments

import android.content.DialogInterface
import android.view.View
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.FavouritesFragment
import app.models.CallEntry
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.ui.adapters.ContactSupportAdapter
import app.binding.NumberPickerListener
import unnamed.CancelActionFactory as DefaultButtonHandler
import unnamed.DialogHelper

/**
 * Kind 0: removes the captured call from the recents.
 * Kind 1: fills a dialog that lets the user pick one of a favourite's numbers.
 * Other kinds: forwards the row's item to the adapter's card callback.
 */
class FavouriteNumberDialogAction(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : (Any?) -> Unit {
    override fun invoke(dialogHandle: Any?) {
        when (kind) {
            0 -> {
                val fragment = first as RecentTabFragment
                val call = second as CallEntry
                dialogHandle as DialogInterface
                // Removes the call through the view model, which deletes its rows from the call log.
                fragment.viewModel.removeFromRecent(call)
            }
            1 -> {
                val fragment = first as FavouritesFragment
                val options = second as Array<String>
                val dialog = dialogHandle as AlertDialogBuilder
                dialog.setTitle(fragment.getString(2132082887))
                // The listener receives the same options array, so a tapped index maps to its
                // number.
                dialog.setItems(options, NumberPickerListener(fragment, options))
                val closeLabel = fragment.getString(2132083898)
                DialogHelper.setupButton(
                    DefaultButtonHandler.create(closeLabel, "getString(...)"),
                    0,
                    dialog,
                    closeLabel
                )
            }
            else -> {
                val adapter = first as ContactSupportAdapter
                val holder = second as ContactSupportAdapter.ContactViewHolder
                dialogHandle as View
                try {
                    // Failures in the card callback are printed and not rethrown. An invalid
                    // position (for example -1 after removal) can make getItem throw, and that is
                    // caught here.
                    adapter.onCardClick.invoke(adapter.getItem(holder.getBindingAdapterPosition()))
                    Result.success(Unit)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Result.failure<Unit>(e)
                }
            }
        }
    }
}
