/*
 * Long-click listener that clears the dialpad fragment's digits view by setting its text to an
 * empty spannable, then returns true so that the long press is consumed.
 */
package app.incall.ui3

import android.view.View
import app.incall.support.SpannableFactory
import com.zenvovo.phoneapp.modules.incallui.Fragments.DialpadFragment

class DialpadLongClickListener(private val fragment: DialpadFragment) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val dialpadMap = DialpadFragment.digitMap
        fragment.digitsView!!.text = SpannableFactory.createSpannable("")
        return true
    }
}
