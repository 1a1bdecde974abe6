/*
 * Writes AssignedContacts rows: Room runs createQuery's SQL and calls bind for each entity to fill
 * the thirteen placeholders.
 */
package app.dao;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import com.zenvovo.phoneapp.data.model.AssignedContacts;

final public class AssignedContactInsertAdapter extends EntityInsertAdapter<AssignedContacts> {
    public AssignedContactInsertAdapter() {
        super();
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE: a row that clashes with an existing one on a primary-key or unique
        // constraint deletes that row and takes its place instead of failing the statement.
        return "INSERT OR REPLACE INTO `AssignedContacts` (`db_id`,`contact_name`,`contact_number`,`contact_id`,`type`,`categoryName`,`mediaPath`,`mediaType`,`ringingType`,`ringingMediaPath`,`datetime`,`assignedType`,`groupId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Placeholder n takes the nth column named in createQuery, from db_id at 1 to groupId at 13;
     * the two lists must change together or values land in the wrong columns.
     */
    @Override
    public final void bind(final SQLiteStatement statement,
            final AssignedContacts entity) {
        // Text fields bind SQL NULL when the getter returns null, so the column holds NULL rather
        // than an empty string.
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
        // datetime and groupId are bound as integers with no null branch, so every inserted row
        // carries a number in both columns.
        statement.bindLong(11, entity.getDatetime());
        if (entity.getAssignedType() == null) {
            statement.bindNull(12);
        } else {
            statement.bindText(12, entity.getAssignedType());
        }
        statement.bindLong(13, entity.getGroupId());
    }
}
