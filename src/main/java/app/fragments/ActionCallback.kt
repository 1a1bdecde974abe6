/*
 * Runs one of four handlers on each call, chosen by caseId, after casting receiver and the
 * argument to the types that handler expects. So a receiver, caseId and argument that do not match
 * fail with a cast exception. The handlers clear the recent call log from a dialog click, rebuild
 * the favourites list, set a dialog's message, or pass a Boolean on to a function held as the
 * receiver. Only the favourites handler keeps state between calls, through its fragment's adapter
 * and saved preferences.
 */
package app.fragments

import kotlinx.coroutines.Dispatchers

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.dialer.adapters.FavouritesDiffCallback
import app.dialer.viewmodel.RemoveAllCallLogsCoroutine
import app.ui.binding.ScrollDetailBinding
import utils.ViewUtils
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import com.google.gson.Gson
import com.zenvovo.phoneapp.modules.dialer.fragments.FavouritesFragment
import com.zenvovo.phoneapp.utils.jolthelpers.StringTypeToken
import kotlinx.coroutines.launch

class ActionCallback(
    val receiver: Any,
    val caseId: Int
) : Function1<Any?, Any?> {

    /**
     * Any caseId other than 0, 1 or 2, negatives included, reaches the last handler.
     */
    override fun invoke(arg: Any?): Any? = when (caseId) {
        0 -> invokeBlock0(arg)
        1 -> invokeBlock1(arg)
        2 -> invokeBlock2(arg)
        else -> invokeBlock3(arg)
    }

    private fun invokeBlock0(arg: Any?) {
        val fragment = receiver as RecentTabFragment
        arg as DialogInterface
        val viewModel = fragment.viewModel
        // launch returns at once and the removal runs on the IO dispatcher in viewModelScope, so
        // it outlives the dialog and stops only if that scope is cancelled. The loading flag below
        // is therefore reset without waiting for the removal.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.RemoveAllCallLogsCoroutine() }
        fragment.viewModel.loading.value = false
    }

    private fun invokeBlock1(arg: Any?) {
        val fragment = receiver as FavouritesFragment
        // The favourites tab lists the starred contacts of the phonebook it is handed.
        var list = (arg as List<contacts.Contact>?)?.filter { it.starred == 1 }
        // When the saved style differs from the adapter's, the layout is rebuilt and the adapter
        // is detached and reattached, so the RecyclerView drops its old item views and binds new
        // ones in the new style.
        if (fragment.settings.recentStyle != fragment.adapter?.sortStyle) {
            fragment.updateLayout()
            (fragment.binding.contentView as RecyclerView).adapter = null
            (fragment.binding.contentView as RecyclerView).adapter = fragment.adapter
        }
        fragment.adapter?.sortStyle = fragment.settings.recentStyle
        if (fragment.settings.prefs.getBoolean("favorites_custom_order_selected", false)) {
            // The custom-order branch needs a non-null list, so a null argument throws here.
            val contacts = list!!
            val orderString = fragment.settings.prefs.getString("favorites_contacts_order", "")!!
            // An empty saved order keeps the filtered order. For example, a saved order ["7","3"]
            // with contacts whose ids are 3, 7 and 9 sorts to 9 (key null), then 7 (key 0), then 3
            // (key 1).
            list = if (orderString.isEmpty()) {
                ArrayList(contacts)
            } else {
                // Restore saved order
                val orderMap = Gson().fromJson<ArrayList<Any?>>(orderString, StringTypeToken().type)!!.mapIndexed { index, contact -> contact to index }.toMap()
                // The order is saved as contact ids; contacts not in it map to null, and sortedBy
                // puts null keys first.
                ArrayList(contacts.sortedBy { contact -> orderMap[contact.id.toString()] })
            }
        }
        // Using DiffUtil to ensure no state is lost
        fragment.adapter?.let {
            // The diff is taken while the adapter still holds its old contacts and is dispatched
            // only after the new list is assigned. The change notifications therefore arrive once
            // the adapter's data matches them.
            val diffResult = DiffUtil.calculateDiff(FavouritesDiffCallback(it, list!!))
            it.contacts = list
            diffResult.dispatchUpdatesTo(it)
        }
        val emptyView = (fragment.binding.emptyLayout as ScrollDetailBinding).root
        val adapter = fragment.adapter
        // The empty view shows when there is no adapter or it holds no contacts.
        ViewUtils.setVisibleIf(emptyView, !(adapter != null && adapter.contacts.size > 0))
    }

    private fun invokeBlock2(arg: Any?) {
        val fragment: Fragment = receiver as Fragment
        (arg as MaterialAlertDialogBuilder).run {
            // The dialog gets its message from a string resource and can be dismissed by the user.
            setMessage(fragment.getString(2132084274))
            setCancelable(true)
        }
    }

    private fun invokeBlock3(arg: Any?) {
        // A null or non-Boolean argument fails the cast. Otherwise the value is passed on
        // unchanged, and the function's result is dropped.
        val callback = receiver as (Any?) -> Any?
        val value = arg as Boolean
        callback(value)
    }
}
