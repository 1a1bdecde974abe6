/*
 * Kind 0 inserts a whole list of JoltNotes in one adapter call on the given connection. Any other
 * kind fills an alert builder with a two-item list whose clicks go to PhoneActionListener together
 * with the string s. The constructor takes kind first, unlike the sibling actions.
 */
package app.dao

import androidx.sqlite.SQLiteConnection
import android.app.Activity
import app.incall.controls.PhoneActionListener
import app.contacts.JoltNotes

class NumberOptionsDialogAction(val kind: Int, val first: Any, val second: Any) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val notes = second as List<JoltNotes>
                (first as NoteDaoImpl)._insertAdapterOfJoltNotes.insert(p1 as SQLiteConnection, notes)
                return Unit
            }

            else -> {
                val activity = first as Activity
                val s = second as String
                val arr = arrayOf(activity.getString(2132083409), activity.getString(2132082749))

                val builder = p1 as com.google.android.material.dialog.MaterialAlertDialogBuilder
                // setItems reports the clicked position to the listener, so index 0 is the first
                // string in arr and index 1 is the second.
                builder.setItems(arr.toList().toTypedArray<String?>(), PhoneActionListener(activity, s))

                return Unit
            }
        }
    }
}
