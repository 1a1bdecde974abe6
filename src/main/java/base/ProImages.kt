/*
 * Picks at random from a fixed drawable list; with its single entry, every call returns the same
 * id.
 */
package base

import com.zenvovo.phoneapp.R

/** Header images of the Pro screen; one is picked for each visit. */
object ProImages {
    private val images = intArrayOf(R.drawable.pro_header_image)

    fun random(): Int = images.random()
}
