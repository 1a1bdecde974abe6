/*
 * Applies one visibility flag to the favourites screen. It shows or hides the binding's appt view,
 * passes the same flag to the adapter and then refreshes the adapter.
 */
package app.binding

import utils.ViewUtils
import app.ui.binding.FavouritesBinding
import com.zenvovo.phoneapp.modules.dialer.fragments.FavouritesFragment

class AppBarVisibilityCallback(private val fragment: FavouritesFragment) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        with(fragment) {
            val binding = (binding.dataB as FavouritesBinding)
            ViewUtils.setVisible(binding.appt, value)
            adapter.visible = value
            adapter.refresh()
        }
    }

}
