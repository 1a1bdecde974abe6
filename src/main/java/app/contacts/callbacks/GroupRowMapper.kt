/*
 * Two unrelated handlers are picked by type. Type 0 adds a group-membership cursor row to its
 * contact's group list, taking the group name from the stored groups. Any other type inserts a
 * list of categories on the given SQLite connection through the DAO's insert adapter.
 */
package app.contacts.callbacks

import android.database.Cursor
import android.provider.ContactsContract
import android.util.SparseArray
import androidx.sqlite.SQLiteConnection
import app.dao.CategoriesDaoImpl
import contacts.Group
import app.cursor.getIntValue
import app.cursor.getLongValue
import com.zenvovo.phoneapp.data.model.Categories
import java.util.ArrayList

class GroupRowMapper(private val type: Int, private val arg1: Any, private val arg2: Any) :
    Function1<Any?, Any?> {

        override fun invoke(item: Any?): Any? {

            when (type) {

                0 -> {
                    @Suppress("UNCHECKED_CAST")
                    val storedGroups = arg1 as ArrayList<Group>

                    @Suppress("UNCHECKED_CAST")
                    val groups = arg2 as SparseArray<ArrayList<Group>?>

                    val cursor = item as Cursor

                    val contactId = cursor.getIntValue(ContactsContract.Data.CONTACT_ID)
                    val groupId = cursor.getLongValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID)

                    // Memberships whose group id is not among the stored groups are dropped; for
                    // example, a row pointing at group 5 adds nothing unless a stored group has id
                    // 5.
                    val name = storedGroups.find { (id, _) -> id == groupId }?.name

                    if (name != null) {
                        val group = Group(groupId, name)

                        // The key is the aggregate contact id rather than the raw contact id, so
                        // memberships from several raw contacts of one contact share a single
                        // list.
                        if (groups.get(contactId) == null)
                            groups.put(contactId, ArrayList())

                        groups.get(contactId)!!.add(group)
                    }

                    return Unit
                }
                else -> {
                    val adapter = arg1 as CategoriesDaoImpl

                    @Suppress("UNCHECKED_CAST")
                    val categories = arg2 as List<Categories>

                    val statement = item as SQLiteConnection

                    adapter.insertAdapter.insert(statement, categories)

                    return Unit
                }
            }
        }
    }
