/*
 * Kind 0 stores one note string per raw contact id from a cursor row. Any other kind sets a
 * fragment's root-view bottom padding to a given inset.
 */
package app.contacts.callbacks

import android.database.Cursor
import android.util.SparseArray
import app.cursor.getIntValue
import app.cursor.getStringValue
import fragments.InsetAwareFragment

class NoteCallbacks(
    val owner: Any,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val notes = owner as SparseArray<String>
                val cursor = value as Cursor
                val id = cursor.getIntValue("raw_contact_id")
                // `put` overwrites, so a contact with several note rows keeps the last one read.
                notes.put(id, cursor.getStringValue("data1"))
            }
            else -> {
                // Applies the given bottom inset as bottom padding of the root view.
                val binding = owner as InsetAwareFragment
                val bottom = value as Int
                val view = binding.getBinding().root
                // Left, top and right padding keep their current values. An inset of 48 sets only
                // the bottom padding to 48 pixels.
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
            }
        }
    }

}
