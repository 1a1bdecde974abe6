/*
 * An emoji menu entry that carries its sprite position and its variant list with it. To MenuItem2
 * users it is always enabled, has no tags, and acts as its own action.
 */
package app.ui.actions

import android.os.Parcel
import app.ui.widgets.MenuItem2

/**
 * One emoji of the iOS set, cut from a sprite sheet: [index] picks the sheet, [row] the band in it
 * (IosEmojiProvider). Its action is itself; its variants are its children.
 */
class ItemAction(
    private val unicode: String,
    val index: Int,
    val row: Int,
    private val variants: List<MenuItem2> = emptyList(),
) : MenuItem2 {
    override fun getAction(): ItemAction = this
    override fun getTitle(): String = unicode
    override fun getTags(): List<String> = emptyList()
    override fun getChildren(): List<MenuItem2> = variants
    override fun isEnabled(): Boolean = true
    override fun describeContents(): Int = 0
    /**
     * Writes unicode, index and row, in that order, so a reader must read a string, then an int,
     * then an int. The variants are not written to the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(unicode)
        dest.writeInt(index)
        dest.writeInt(row)
    }
}
