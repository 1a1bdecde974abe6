/*
 * The layout id goes to Fragment's layout constructor, whose default onCreateView inflates it; an
 * id of 0 inflates no view. @JvmOverloads gives Java subclasses a constructor for each trailing
 * default.
 */
package app.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.transition.Fade

/**
 * Base of the dialer's tab and dialpad fragments: [layoutId] is inflated as the fragment's view,
 * and the fragment takes part in the options menu when [enableOptionsMenu] is set; with
 * [setFadeAnim] it fades in and out.
 */
abstract class BaseFragment @JvmOverloads constructor(@LayoutRes layoutId: Int = 0, val enableOptionsMenu: Boolean = false, val setFadeAnim: Boolean = false) : Fragment(layoutId) {

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(enableOptionsMenu)
        // Both transitions are set in onCreate so they are in place before the fragment's first
        // enter.
        if (setFadeAnim) {
            enterTransition = Fade()
            exitTransition = Fade()
        }
    }
}
