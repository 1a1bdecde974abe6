/*
 * Its one method receives each fragment as it attaches to the host.
 */
package app.incall.ui3

import androidx.fragment.app.Fragment

/** The activity hosting the in-call fragments, told when one attaches. */
interface SwipeCard {
    fun onFragmentAttached(fragment: Fragment)
}
