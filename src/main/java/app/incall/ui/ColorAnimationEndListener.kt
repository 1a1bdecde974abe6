/*
 * Once the colour animation finishes, sets the icon's filter to the accent colour and stores it as
 * the fragment's tint.
 */
package app.incall.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ColorAnimationEndListener(
    val owner: InCallAnswerFragment
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        this.owner.binding?.icon?.setColorFilter(this.owner.accentColor)
        this.owner.tintColor = this.owner.accentColor
    }
}
