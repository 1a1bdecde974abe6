/*
 * Removes one AssignedContacts row matched by contact_id: Room takes the SQL from createQuery and
 * calls bind per entity to fill its one placeholder.
 */
package app.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;
import com.zenvovo.phoneapp.data.model.AssignedContacts;

final public class AssignedContactDeleteAdapter extends EntityDeleteOrUpdateAdapter<AssignedContacts> {
    public AssignedContactDeleteAdapter(int id) {
        super();
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `AssignedContacts` WHERE `contact_id` = ?";
    }

    @Override
    public final void bind(final SQLiteStatement statement,
            final AssignedContacts entity) {
        // A null id binds NULL, and `contact_id = NULL` is never true in SQL, so nothing is
        // deleted.
        if (entity.getContact_id() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, entity.getContact_id());
        }
    }
}
