/*
 * Kind 0 dismisses the fragment's open popup and returns Unit. Any other kind returns the private
 * backup_pref SharedPreferences from the JoltPreference's context.
 */
package app.binding

import android.content.Context
import com.zenvovo.phoneapp.modules.dialer.fragments.FavouritesFragment
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference

class PopupDismisser(
    val target: Any,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val fragment = target as FavouritesFragment
                // A null popupHolder makes this a no-op.
                fragment.popupHolder?.dismiss()
                return Unit
            }
            else -> {
                val preference = target as JoltPreference

                val sharedPreferences = preference.context.getSharedPreferences("backup_pref", Context.MODE_PRIVATE)
                return sharedPreferences
            }
        }
    }
}
