package app.callbacks3

import app.incall.ui3.CallCardFragment
import app.layout.LayoutAdapter
import app.layout.LayoutSelectionHandler
import androidx.recyclerview.widget.RecyclerView
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.modules.dialer.fragments.FavouritesFragment
import com.zenvovo.phoneapp.modules.incallui.MainCallActivity
import com.zenvovo.phoneapp.ui.activities.layout.LayoutActivity
import app.dialer.adapters.FavouritesAdapter
import app.binding.FavouritesChangedAction
import app.binding.FavouritesOrderAction

/**
 * Lambda factory for various lazy values like adapters or settings.
 *
 * @param target The activity, fragment or iterable reference.
 * @param mode Mode to determine the type of factory (0 for contact details, 1 for favourites adapter, 2 for name with surname, 3 for call activity action, 4 for layout adapter, else iterator).
 */
class LazyFactoryAction(val target: Any, val mode: Int) : () -> Any {

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val activity = target as ContactDetailActivity
                // Mode 0 is run for its effect and returns Unit instead of a value.
                activity.renderContactDetails()
                return Unit
            }

            1 -> {
                val fragment = target as FavouritesFragment
                return FavouritesAdapter(
                    fragment.binding.list as RecyclerView,
                    fragment.settings,
                    fragment.contactsHelper,
                    fragment.requireContext(),
                    fragment
                ).also {
                    // Both callbacks are set before the adapter is returned, so no list or order
                    // change goes unreported.
                    it.onListChanged = FavouritesChangedAction(fragment, 0)
                    it.onOrderChanged = FavouritesOrderAction(fragment, 0)
                }
            }

            2 -> {
                val fragment = target as CallCardFragment
                // A missing key reads as false, so names start with the first name by default.
                return fragment.settings.inner.getBoolean("start_name_with_surname", false)
            }

            3 -> {
                val activity = target as MainCallActivity
                // This mode runs call action 10 for its effect and returns Unit.
                activity.handleCallAction(10)
                return Unit
            }

            4 -> {
                val activity = target as LayoutActivity
                return LayoutAdapter(activity, LayoutSelectionHandler(activity))
            }

            else -> return (target as Iterable<*>).iterator()
        }
    }
}
