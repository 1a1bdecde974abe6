/*
 * Picks one of several unrelated handlers from a fixed numeric type. Each handler casts the
 * constructor argument and the invoke argument to the kinds that branch expects. Branch 0 groups
 * postal-address rows by raw contact id into a shared SparseArray. Branch 1 runs a categories
 * query on a SQLite connection and returns the rows. Branches 2 to 4 drive UI on an activity,
 * fragment or dialog builder, and any other type refills a categories activity's list. A type
 * paired with the wrong objects fails with ClassCastException at the first cast, and branches with
 * only side effects return Unit.
 */
package app.contacts.callbacks

import android.content.DialogInterface
import android.database.Cursor
import android.provider.ContactsContract
import android.util.SparseArray
import androidx.lifecycle.lifecycleScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.categories.callbacks.CategoryImageLoader
import contacts.AddressHolder
import app.cursor.getIntValue
import app.cursor.getStringValue
import utils.hide
import utils.show
import utils.showToast
import app.ui.callbacks.UiCallback
import app.dialer.calls.AppUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.data.model.PurchaseFlowState
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.modules.dialer.fragments.NotesFragment
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import com.zenvovo.phoneapp.ui.activities.background.CategoriesActivity
import kotlinx.coroutines.launch

/**
 * arg is the object the chosen branch works on, and type selects that branch for the whole life of
 * the instance.
 */
class ActionCallback(
    private val arg: Any,
    private val type: Int
) : Function1<Any?, Any?> {

    override fun invoke(item: Any?): Any? {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val addresses = arg as SparseArray<ArrayList<AddressHolder>?>
                val cursor = item as Cursor
                val rawId = cursor.getIntValue(ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID)
                val formattedAddress =
                    cursor.getStringValue(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS)
                val type = cursor.getIntValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE)
                val label = cursor.getStringValue(ContactsContract.CommonDataKinds.StructuredPostal.LABEL)

                // The first row for an id creates its list, and later rows for the same id append
                // to it; for example, two address rows for raw id 12 end as one list of two
                // holders in cursor order.
                if (addresses.get(rawId) == null)
                    addresses.put(rawId, ArrayList())

                addresses.get(rawId)!!.add(AddressHolder(formattedAddress, type, label))
                return Unit
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val closure = arg as String?

                val db = item as SQLiteConnection
                // The owner is bound as parameter 1, and only categories whose image column equals
                // the empty string are selected; rows with NULL images do not satisfy that
                // comparison in SQL.
                val SQL = "SELECT * FROM categories where category_images = '' and category_owner =?"
                val statement = db.prepare(SQL)
                val categories = ArrayList<Categories>()
                try {
                    val _stmtArg0 = closure
                    // A null owner binds SQL NULL, and because NULL = NULL is not true in SQL, the
                    // query then returns no rows.
                    if (_stmtArg0 == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, _stmtArg0)
                    }

                    // Column indexes are resolved by name once, before stepping, and throw if the
                    // result lacks any of these columns.
                    val _columnIndexOfAutoId = getColumnIndexOrThrow(statement, "auto_id")
                    val _columnIndexOfCategoryImages = getColumnIndexOrThrow(statement, "category_images")
                    val _columnIndexOfCategoryName = getColumnIndexOrThrow(statement, "category_name")
                    val _columnIndexOfCategoryOwner = getColumnIndexOrThrow(statement, "category_owner")
                    val _columnIndexOfCategoryType = getColumnIndexOrThrow(statement, "category_type")
                    val _columnIndexOfDatetime = getColumnIndexOrThrow(statement, "datetime")

                    while (statement.step()) {
                        val _tmpAutoId: String?
                        if (statement.isNull(_columnIndexOfAutoId)) {
                            _tmpAutoId = null
                        } else {
                            _tmpAutoId = statement.getText(_columnIndexOfAutoId)
                        }

                        val _tmpCategoryImages: String?
                        if (statement.isNull(_columnIndexOfCategoryImages)) {
                            _tmpCategoryImages = null
                        } else {
                            _tmpCategoryImages = statement.getText(_columnIndexOfCategoryImages)
                        }

                        val _tmpCategoryName: String?
                        if (statement.isNull(_columnIndexOfCategoryName)) {
                            _tmpCategoryName = null
                        } else {
                            _tmpCategoryName = statement.getText(_columnIndexOfCategoryName)
                        }

                        val _tmpCategoryOwner: String?
                        if (statement.isNull(_columnIndexOfCategoryOwner)) {
                            _tmpCategoryOwner = null
                        } else {
                            _tmpCategoryOwner = statement.getText(_columnIndexOfCategoryOwner)
                        }

                        val _tmpCategoryType: String?
                        if (statement.isNull(_columnIndexOfCategoryType)) {
                            _tmpCategoryType = null
                        } else {
                            _tmpCategoryType = statement.getText(_columnIndexOfCategoryType)
                        }

                        val _tmpDatetime: Long
                        _tmpDatetime = statement.getLong(_columnIndexOfDatetime)
                        // The non-null assertions make a NULL in any text column throw, which ends
                        // the whole query with no partial list returned.
                        categories.add(
                            Categories(
                                _tmpAutoId!!,
                                _tmpCategoryImages!!,
                                _tmpCategoryName!!,
                                _tmpCategoryOwner!!,
                                _tmpCategoryType!!,
                                _tmpDatetime
                            )
                        )
                    }
                } finally {
                    // finally closes the statement after success and after any exception,
                    // including the assertions above.
                    statement.close()
                }
                return categories
            }
            2 -> {

                val activity = arg as ContactDetailActivity

                (item as DialogInterface)
                // numbers is null when the activity has no contact, and only non-empty numbers are
                // passed to unblockNumber.
                val numbers =
                    activity.contact?.numbers?.map { contact -> contact.number }
                if (numbers != null && numbers.isNotEmpty()) {
                    numbers.forEach { number ->
                        if (number.isNotEmpty()) {
                            AppUtils.unblockNumber(activity, number)
                        }
                    }
                }

                // The toast and quick-action refresh run whenever the list has at least one entry,
                // even if every number in it was an empty string and nothing was unblocked.
                if (numbers != null && numbers.isNotEmpty()) {
                    activity.showToast(activity.getString(R.string.success_unblock_contacts))
                    activity.renderQuickActions()
                }

                return Unit
            }
            3 -> {
                val fragment = arg as NotesFragment

                // The builder is only configured here; nothing in this branch creates or shows the
                // dialog.
                val builder = item as MaterialAlertDialogBuilder

                builder.setTitle(builder.context.getString(R.string.delete_all_notes_title))
                // The selected-note count is read when the dialog is configured, not when Yes is
                // pressed, and it fills the message's format argument.
                val notesCount = fragment.adapter.getSelectedCount()
                val messageString =
                    builder.context.getString(R.string.delete_all_notes_message, notesCount)
                builder.setMessage(messageString)

                val positiveString = fragment.getString(R.string.dialog_yes)
                // Yes forwards the clicked dialog to UiCallback type 3, while No has an empty
                // listener, so the button's default dismissal is its only effect.
                val positiveListener = UiCallback(fragment, 3)

                builder.setPositiveButton(positiveString) { dialog, _ ->
                    positiveListener.invoke(dialog)
                }

                val negString = fragment.getString(R.string.dialog_no)
                builder.setNegativeButton(negString) { _, _ -> }

                return Unit
            }
            4 -> {
                val activity = arg as JoltProPackages
                val state = item as PurchaseFlowState?

                when (state) {
                    // The three setup-failure states show the promo card and hide the status
                    // panel, while the two unavailability states below show both and fill the
                    // panel with the generic error text.
                    PurchaseFlowState.NOT_INITIALIZED,
                    PurchaseFlowState.CLIENT_MISPREPARED,
                    PurchaseFlowState.NO_PRODUCTS_FOUND -> {
                        activity.inflatePromoCard()
                        activity.layoutPurchaseStatusBinding.root.hide()
                    }

                    PurchaseFlowState.GOOGLE_PLAY_UNAVAILABLE,
                    PurchaseFlowState.IAP_NOT_SUPPORTED -> {

                        activity.inflatePromoCard()
                        activity.layoutPurchaseStatusBinding.root.show()

                        val title: String =
                            activity.getString(R.string.default_error)
                        val subtitle: String =
                            activity.getString(R.string.default_error_message)

                        activity.layoutPurchaseStatusBinding.apply {
                            this.title.text = title
                            this.subtitle.text = subtitle
                        }
                    }
                    // A null state throws here instead of reaching the empty else branch.
                    null -> throw NoWhenBranchMatchedException()
                    // The other purchase states leave the promo card as it is.
                    else -> {}
                }

                return Unit
            }
            else -> {

                // Any type other than 0 to 4 lands here, so the argument must be a
                // CategoriesActivity.
                val activity = arg as CategoriesActivity

                @Suppress("UNCHECKED_CAST")
                val categories = item as List<Categories>

                val list = activity.categories
                // The activity's list is replaced in place, so anything holding a reference to
                // that same list sees the new rows.
                list.clear()
                list.addAll(categories)

                // Only the first category's name starts an image load, on the activity's lifecycle
                // scope so it is cancelled when that lifecycle is destroyed; an empty result
                // starts nothing.
                if (list.isNotEmpty())
                    list.first().category_name.let {
                        activity.lifecycleScope.launch(
                            block = { CategoryImageLoader(
                                it,
                                activity,
                            ).run() }
                        )
                    }

                // showCategories runs at once, without waiting for the launched image load.
                activity.showCategories(list)

                return Unit
            }
        }
    }
}
