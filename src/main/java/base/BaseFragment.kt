/*
 * Supplies a fragment base whose layout and options-menu flag are fixed by constructor arguments.
 */
package base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base of the dialer's tab and dialpad fragments: [layoutId] is inflated as the fragment's view,
 * and the fragment takes part in the options menu when [enableOptionsMenu] is set.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int, val enableOptionsMenu: Boolean = false) : Fragment(layoutId) {

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate on every creation, so a recreated fragment keeps the same menu
        // participation.
        setHasOptionsMenu(enableOptionsMenu)
    }
}
