/*
 * Two callbacks are chosen by kind, and each has a Parcelable second value. Kind 0 inserts one
 * Categories row through the DAO's insert adapter on the given connection. Any other kind gives an
 * alert builder a message, a positive button and a negative button for a call entry on the contact
 * detail screen. second must be a Categories for kind 0 and a CallEntry otherwise.
 */
package app.dao

import androidx.sqlite.SQLiteConnection
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import app.models.CallEntry
import app.callbacks3.CallActionListener
import unnamed.DialogClickListener
import unnamed.DialogHelper
import unnamed.ListWrapperMapper

class CategoryInsertAction(val first: Any, val second: android.os.Parcelable, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val categories = second as Categories
                (first as CategoriesDaoImpl).insertAdapter.insert(p1 as SQLiteConnection, categories)
                return Unit
            }

            else -> {
                val activity = first as ContactDetailActivity
                val entry = second as CallEntry

                val builder = p1 as com.google.android.material.dialog.MaterialAlertDialogBuilder
                builder.setMessage(activity.getString(2132082916))
                builder.setPositiveButton(
                    activity.getString(2132084743),
                    DialogClickListener(
                        CallActionListener(
                            0,
                            activity,
                            entry
                        ),
                        0
                    )
                )
                val cancel = activity.getString(2132084094)
                DialogHelper.setNegativeButton(
                    ListWrapperMapper.map(cancel, "getString(...)"),
                    0,
                    builder,
                    cancel
                )
                return Unit
            }
        }
    }
}
