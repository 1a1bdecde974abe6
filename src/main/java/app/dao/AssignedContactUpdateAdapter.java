/*
 * Rewrites an existing AssignedContacts row found by contact_id with every field of the given
 * entity; Room runs createQuery's SQL and calls bind per entity.
 */
package app.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;
import com.zenvovo.phoneapp.data.model.AssignedContacts;

final public class AssignedContactUpdateAdapter extends EntityDeleteOrUpdateAdapter<AssignedContacts> {
    public AssignedContactUpdateAdapter(int id) {
        super();
    }

    @Override
    public final String createQuery() {
        // Fourteen placeholders: the thirteen SET values in column order, then the contact_id for
        // the WHERE. OR REPLACE means a new value that clashes with another row on a unique or
        // primary-key constraint deletes that other row instead of failing.
        return "UPDATE OR REPLACE `AssignedContacts` SET `db_id` = ?,`contact_name` = ?,`contact_number` = ?,`contact_id` = ?,`type` = ?,`categoryName` = ?,`mediaPath` = ?,`mediaType` = ?,`ringingType` = ?,`ringingMediaPath` = ?,`datetime` = ?,`assignedType` = ?,`groupId` = ? WHERE `contact_id` = ?";
    }

    @Override
    public final void bind(final SQLiteStatement statement,
            final AssignedContacts entity) {
        if (entity.getDb_id() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, entity.getDb_id());
        }
        if (entity.getContact_name() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, entity.getContact_name());
        }
        if (entity.getContact_number() == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, entity.getContact_number());
        }
        // The same contact id is written into the SET list and matched in the WHERE, so this
        // update never changes a row's contact_id; moving a row to a new id needs a delete and an
        // insert.
        if (entity.getContact_id() == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, entity.getContact_id());
        }
        if (entity.getType() == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, entity.getType());
        }
        if (entity.getCategoryName() == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, entity.getCategoryName());
        }
        if (entity.getMediaPath() == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, entity.getMediaPath());
        }
        if (entity.getMediaType() == null) {
            statement.bindNull(8);
        } else {
            statement.bindText(8, entity.getMediaType());
        }
        if (entity.getRingingType() == null) {
            statement.bindNull(9);
        } else {
            statement.bindText(9, entity.getRingingType());
        }
        if (entity.getRingingMediaPath() == null) {
            statement.bindNull(10);
        } else {
            statement.bindText(10, entity.getRingingMediaPath());
        }
        // datetime and groupId bind as integers with no null branch.
        statement.bindLong(11, entity.getDatetime());
        if (entity.getAssignedType() == null) {
            statement.bindNull(12);
        } else {
            statement.bindText(12, entity.getAssignedType());
        }
        statement.bindLong(13, entity.getGroupId());
        // The WHERE clause matches on the contact id again
        if (entity.getContact_id() == null) {
            // With a null contact id the WHERE compares against NULL, which matches no row, so the
            // update changes nothing.
            statement.bindNull(14);
        } else {
            statement.bindText(14, entity.getContact_id());
        }
    }
}
