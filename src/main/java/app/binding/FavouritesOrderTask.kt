/*
 * Either saves the favourites order (kind 0, returning Unit) or builds and returns a
 * ContactSupportAdapter for a ContactSupport screen (any other kind).
 */
package app.binding

import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.MultiActionFunction
import app.dialer.adapters.FavouritesAdapter
import app.drive.tasks.QuickFixLogger
import app.ui.adapters.ContactSupportAdapter
import com.google.gson.Gson
import com.zenvovo.phoneapp.modules.dialer.fragments.FavouritesFragment
import com.zenvovo.phoneapp.ui.activities.ContactSupport

class FavouritesOrderTask(
    val target: Any,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val fragment = target as FavouritesFragment

                // This cast throws if contentView is not a RecyclerView, while an adapter of
                // another type only ends the task.
                val recyclerView = fragment.binding.contentView as RecyclerView
                val adapter = recyclerView.adapter as? FavouritesAdapter ?: return Unit
                val list = adapter.contacts
                if (fragment.activity == null) return Unit

                // Stores the current favourites order as a JSON list of contact ids
                val value = Gson().toJson(list.map { it.id })
                // For contacts with ids 3, 7 and 1 shown in that order, the value written under
                // favorites_contacts_order is [3,7,1]. apply() saves it asynchronously.
                fragment.settings.preferences.edit().putString("favorites_contacts_order", value).apply()
                return Unit
            }
            else -> {
                val support = target as ContactSupport

                return ContactSupportAdapter(support, MultiActionFunction(support, 3), QuickFixLogger())
            }
        }
    }
}
