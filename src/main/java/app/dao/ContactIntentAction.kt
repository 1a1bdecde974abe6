/*
 * Kind 0 deletes one JoltNotes record through NoteDaoImpl's deletion adapter on the supplied
 * connection. Any other kind takes a Boolean result and either starts the stored Intent from the
 * contact detail activity or shows a message. Both branches return Unit.
 */
package app.dao

import androidx.sqlite.SQLiteConnection
import android.content.Intent
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import app.contacts.JoltNotes
import utils.ViewUtils

class ContactIntentAction(val first: Any, val second: android.os.Parcelable, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val notes = second as JoltNotes
                (first as NoteDaoImpl).deletionAdapter.handle(p1 as SQLiteConnection, notes)
                return Unit
            }

            else -> {
                val activity = first as ContactDetailActivity
                val intent = second as Intent
                // p1 must be a non-null Boolean. True launches the intent, and false shows a
                // message from a string resource instead.
                val b = p1 as Boolean

                if (b) {
                    activity.startActivity(intent)
                } else {
                    ViewUtils.showMessage(activity, activity.getString(2132084246))
                }
                return Unit
            }
        }
    }
}
