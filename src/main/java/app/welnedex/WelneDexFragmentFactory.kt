/*
 * Maps a style name to a fragment by exact, case-sensitive match. Several names share one class:
 * AS_SAMSUNG and AS_ASUS both give CallAnswerFragment. newInstance behaves exactly like create.
 */
package app.welnedex

import androidx.fragment.app.Fragment
import app.callscreen2.AnsweringFragment
import app.callscreen2.BouncingArrowsFragment
import app.callscreen2.CallAnswerFragment
import app.callscreen2.ShimmerSlideFragment

/**
 * The answering-style fragment for a saved "ans_style" name; unknown names get the default
 * answering layout.
 */
object WelneDexFragmentFactory {
    fun create(styleName: String): Fragment = when (styleName) {
        "AS_IPHONE" -> ShimmerSlideFragment()
        "AS_SAMSUNG", "AS_ASUS" -> CallAnswerFragment()
        "AS_GOOGLE_L", "AS_SWIPE", "AS_HUAWEI" -> BouncingArrowsFragment()
        else -> AnsweringFragment()
    }

    fun newInstance(style: String): Fragment = create(style)
}
