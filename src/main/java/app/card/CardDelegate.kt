/*
 * Implementations expose the card and its possibly null background, and take back the shadow
 * insets as four Int values, one per edge.
 */
package app.card

import android.graphics.drawable.Drawable
import androidx.cardview.widget.CardView

/** What a card's background helper sees of its CardView: the view, its background, its padding. */
interface CardDelegate {
    val cardView: CardView
    val cardBackground: Drawable?

    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int)
}
