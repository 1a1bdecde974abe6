/*
 * Long-click listener for the call card that casts the fragment's presenter to ListItem and
 * returns false, so the long press is not consumed.
 */
package app.incall.ui3

import app.items.ListItem

import android.view.View

class HostLongClickListener(private val outer: CallCardFragment) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val index = CallCardFragment.DEFAULT_INDEX
        outer.presenter!! as ListItem
        return false
    }
}
