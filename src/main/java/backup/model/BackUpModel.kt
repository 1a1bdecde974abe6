/*
 * Holds three nullable mutable lists (categories, assigned contacts and notes), each null until
 * set, so readers must handle missing lists.
 */
package backup.model

import app.contacts.JoltNotes
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.data.model.Categories

data class BackUpModel(
    var categories: MutableList<Categories>? = null,
    var assignedContacts: MutableList<AssignedContacts>? = null,
    var notes: MutableList<JoltNotes>? = null
)
