/*
 * Three callbacks share one Function1, and kind picks the branch. Kind 0 lists every category of
 * one owner whose images value is non-empty, newest first. Kind 1 switches a notes screen into or
 * out of selection mode. Any other kind forwards to
 * MiscellaneousSettingsFragment.configureRestartDialog and returns its result. The query branch
 * prepares the statement, reads all rows and closes the statement in a finally block, returning a
 * mutable list that may be empty.
 */
package app.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.modules.dialer.fragments.NotesFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.MiscellaneousSettingsFragment
import utils.ViewUtils

class CategoryImageAction(val first: Any, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val categoryName = first as String?
                val _sql =
                    "SELECT * FROM categories where category_images <> '' and category_owner =?  order by datetime desc"
                // The condition category_images <> '' is not true for NULL, so it excludes both
                // empty and NULL images. A null owner binds NULL and matches nothing. Rows come
                // back by datetime descending, so datetimes 300, 100, 200 are returned as 300,
                // 200, 100.
                val _stmt = (p1 as SQLiteConnection).prepare(_sql)
                try {
                    if (categoryName == null) _stmt.bindNull(1) else _stmt.bindText(1, categoryName)
                    val _columnIndexOfAutoid = getColumnIndexOrThrow(_stmt, "auto_id")
                    val _columnIndexOfCategoryImages = getColumnIndexOrThrow(_stmt, "category_images")
                    val _columnIndexOfCategoryName = getColumnIndexOrThrow(_stmt, "category_name")
                    val _columnIndexOfCategoryOwner = getColumnIndexOrThrow(_stmt, "category_owner")
                    val _columnIndexOfCategoryType = getColumnIndexOrThrow(_stmt, "category_type")
                    val _columnIndexOfDatetime = getColumnIndexOrThrow(_stmt, "datetime")
                    // The list starts empty, so an owner with no matching rows gets an empty list,
                    // never null.
                    val _result = mutableListOf<Categories>()
                    // step() returns true for each row in turn and false after the last one, which
                    // ends the loop.
                    while (_stmt.step()) {
                        val _item: Categories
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
                        _tmpDatetime = _stmt.getLong(_columnIndexOfDatetime)
                        // A NULL text column in any row makes a !! throw, which abandons the whole
                        // list. The finally block still closes the statement.
                        _item = Categories(
                            _tmpAutoid!!, _tmpCategoryImages!!, _tmpCategoryName!!, _tmpCategoryOwner!!,
                            _tmpCategoryType!!, _tmpDatetime
                        )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            1 -> {
                val notesFragment = first as NotesFragment
                // p1 must be a non-null Boolean, or the cast throws.
                val b = p1 as Boolean
                val floatingActionButton = notesFragment.binding.fab
                // The fab gets !b and the include's root gets b, so the two setVisible calls
                // always receive opposite values.
                ViewUtils.setVisible(floatingActionButton, !b)

                val appBarLayout = notesFragment.binding.favouritesInclude.root
                ViewUtils.setVisible(appBarLayout, b)

                // Leaving selection mode drops the current selection
                val adapter = notesFragment.adapter
                if (!b) {
                    adapter.selectedItems.clear()
                }
                // The mode is set after the clear and before notifyDataSetChanged, so the rebind
                // sees both the new mode and the emptied selection.
                adapter.isSelectionMode = b
                // All items are rebound, not only the ones whose selection changed.
                adapter.notifyDataSetChanged()

                return Unit
            }

            else -> {
                val miscellaneousSettingsFragment = first as MiscellaneousSettingsFragment
                val dialogBuilder = p1 as com.google.android.material.dialog.MaterialAlertDialogBuilder
                return MiscellaneousSettingsFragment.configureRestartDialog(miscellaneousSettingsFragment, dialogBuilder)
            }
        }
    }
}
