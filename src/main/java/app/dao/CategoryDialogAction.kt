/*
 * Four callbacks share one Function1, and kind picks the branch. Kind 0 looks up one category row
 * by name and maps it to Categories, kind 1 sets up a non-cancellable single-button alert for the
 * dialer activity, kind 2 forwards to MiscellaneousSettingsFragment.restartApp, and any other kind
 * sets a dialpad view's bottom padding. The query branch holds its prepared statement from prepare
 * to close and returns null when no row matches. The UI branches return Unit, except kind 2, which
 * returns whatever restartApp returns. A caller that pairs a kind with the wrong types for first
 * or p1 gets a ClassCastException.
 */
package app.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import android.content.DialogInterface
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.MiscellaneousSettingsFragment
import app.incall.controls.DialpadFragment2
import app.callbacks3.DialogCallbackHandler
import unnamed.DialogClickListener

class CategoryDialogAction(val first: Any, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val categoryName = first as String?
                val _sql = "SELECT * FROM categories where category_name =?"
                val _stmt = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    if (categoryName == null) _stmt.bindNull(1) else _stmt.bindText(1, categoryName)
                    // Indexes are resolved by column name, so the mapping doesn't depend on the
                    // column order of SELECT *. A column missing from the table makes these calls
                    // throw before any row is read.
                    val _columnIndexOfAutoid = getColumnIndexOrThrow(_stmt, "auto_id")
                    val _columnIndexOfCategoryImages = getColumnIndexOrThrow(_stmt, "category_images")
                    val _columnIndexOfCategoryName = getColumnIndexOrThrow(_stmt, "category_name")
                    val _columnIndexOfCategoryOwner = getColumnIndexOrThrow(_stmt, "category_owner")
                    val _columnIndexOfCategoryType = getColumnIndexOrThrow(_stmt, "category_type")
                    val _columnIndexOfDatetime = getColumnIndexOrThrow(_stmt, "datetime")
                    // The query has no ORDER BY or LIMIT, so when several rows share the name,
                    // only the first row that SQLite yields is mapped and the rest are ignored.
                    return if (_stmt.step()) {
                        val _result: Categories
                        // Each text column reads as null when the stored value is SQL NULL. The !!
                        // in the constructor call then throws NullPointerException, so a matching
                        // row with any NULL text column fails the call instead of returning null.
                        val _tmpAutoid: String?
                        if (_stmt.isNull(_columnIndexOfAutoid)) {
                            _tmpAutoid = null
                        } else {
                            _tmpAutoid = _stmt.getText(_columnIndexOfAutoid)
                        }
                        val _tmpCategoryImages: String?
                        if (_stmt.isNull(_columnIndexOfCategoryImages)) {
                            _tmpCategoryImages = null
                        } else {
                            _tmpCategoryImages = _stmt.getText(_columnIndexOfCategoryImages)
                        }
                        val _tmpCategoryName: String?
                        if (_stmt.isNull(_columnIndexOfCategoryName)) {
                            _tmpCategoryName = null
                        } else {
                            _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName)
                        }
                        val _tmpCategoryOwner: String?
                        if (_stmt.isNull(_columnIndexOfCategoryOwner)) {
                            _tmpCategoryOwner = null
                        } else {
                            _tmpCategoryOwner = _stmt.getText(_columnIndexOfCategoryOwner)
                        }
                        val _tmpCategoryType: String?
                        if (_stmt.isNull(_columnIndexOfCategoryType)) {
                            _tmpCategoryType = null
                        } else {
                            _tmpCategoryType = _stmt.getText(_columnIndexOfCategoryType)
                        }
                        val _tmpDatetime: Long
                        // Unlike the text columns, datetime is read without a null check.
                        _tmpDatetime = _stmt.getLong(_columnIndexOfDatetime)
                        _result = Categories(
                            _tmpAutoid!!, _tmpCategoryImages!!, _tmpCategoryName!!, _tmpCategoryOwner!!,
                            _tmpCategoryType!!, _tmpDatetime
                        )
                        _result
                    } else {
                        // No matching row yields null rather than an exception.
                        null
                    }
                } finally {
                    _stmt.close()
                }
            }

            1 -> {
                val activity = first as DialerActivityv2
                val builder = p1 as com.google.android.material.dialog.MaterialAlertDialogBuilder
                // The dialog can't be dismissed by cancelling, and this branch sets only a
                // positive button, so that button is the way out that this code provides.
                builder.setCancelable(false)
                builder.setTitle(activity.getString(2132084261))
                builder.setMessage(activity.getString(2132084260))
                builder.setPositiveButton(
                    activity.getString(2132083539),
                    DialogClickListener(DialogCallbackHandler(activity, 0), 0)
                )

                return Unit
            }

            2 -> {
                val miscellaneousSettingsFragment = first as MiscellaneousSettingsFragment
                val dialog = p1 as DialogInterface
                return MiscellaneousSettingsFragment.restartApp(miscellaneousSettingsFragment, dialog)
            }

            else -> {
                val dialpadFragment = first as DialpadFragment2
                // p1 must be a non-null Int, or the cast throws.
                val i = p1 as Int
                // Only the bottom padding changes, because left, top and right are read back from
                // the root. For example, padding (16, 8, 16, 0) with i = 120 becomes (16, 8, 16,
                // 120). binding!! throws if the binding is null.
                dialpadFragment.binding!!.root.setPadding(
                    dialpadFragment.binding!!.root.paddingLeft,
                    dialpadFragment.binding!!.root.paddingTop,
                    dialpadFragment.binding!!.root.paddingRight,
                    i
                )
                return Unit
            }
        }
    }
}
