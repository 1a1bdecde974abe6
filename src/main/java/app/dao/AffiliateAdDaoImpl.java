/*
 * Stores affiliate ads in a Room database. Inserts go through an insert adapter that writes one
 * row per ad with insert-or-replace, the delete clears the table, and the read is handed to a
 * DispatchingCallback. Each of the three calls runs through DBUtil.performSuspending, so the SQL
 * runs on a connection Room supplies and the caller's coroutine resumes with the outcome. The
 * expiry date is the only field bind transforms; it is stored as JSON text produced by the
 * converter's Gson instance.
 */
package app.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteStatement;
import com.zenvovo.phoneapp.data.model.AffiliateAd;
import com.zenvovo.phoneapp.data.model.ExpiryDate;
import com.zenvovo.phoneapp.data.room.typeconverter.ExpiryDateConverter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import app.fragments.DispatchingCallback;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AffiliateAdDaoImpl implements AffiliateAdDao {
    /**
     * Shared with the insert adapter's bind, which reaches it through the outer instance to
     * serialize expiry dates.
     */
    public final ExpiryDateConverter expiryDateConverter = new ExpiryDateConverter();
    public final EntityInsertAdapter<Object> insertAdapter;
    public final RoomDatabase database;

    public AffiliateAdDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertAdapter<Object>() {
            @Override
            public final String createQuery() {
                // With INSERT OR REPLACE, a row that conflicts on a unique key overwrites the
                // existing one instead of failing. The seven placeholders match bind indices 1 to
                // 7 in column order.
                return "INSERT OR REPLACE INTO `AffiliateAd` (`type`,`title`,`description`,`media`,`redirectLink`,`expiryDate`,`id`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SQLiteStatement statement, Object o) {
                // Each nullable text property binds NULL when absent, because bindText in
                // androidx.sqlite takes a non-null value.
                AffiliateAd entity = (AffiliateAd) o;
                if (entity.getType() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getType());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getTitle());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getDescription());
                }
                if (entity.getMedia() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getMedia());
                }
                if (entity.getRedirectLink() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getRedirectLink());
                }
                ExpiryDateConverter converter = AffiliateAdDaoImpl.this.expiryDateConverter;
                ExpiryDate entity_ = entity.getExpiryDate();
                // A null ExpiryDate yields null here and so a NULL column. Otherwise Gson turns
                // the object into its JSON text, which is bound as a plain string.
                String list_ = entity_ == null ? null : converter.gson.toJson(entity_);
                if (list_ == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, list_);
                }
                if (entity.getId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getId());
                }
            }
        };
    }

    @Override
    public Object insertAffiliateAds(List<AffiliateAd> list, Continuation<? super Unit> continuation) {
        // The flags mean not read-only and inside a transaction, so the whole list is written
        // together and rolled back if a row fails. The task calls the insert adapter on the
        // supplied connection.
        return DBUtil.performSuspending(database, false, true, new AffiliateAdListInsertTask(this, list), continuation);
    }

    @Override
    public Object deleteAllAffiliateAds(Continuation<? super Unit> continuation) {
        // Uses the same write mode as insert; the task runs an unconditional DELETE on the
        // AffiliateAd table.
        return DBUtil.performSuspending(database, false, true, new DeleteAllAffiliateAdsTask(), continuation);
    }

    @Override
    public Object getAffiliateAds(Continuation<? super List<AffiliateAd>> continuation) {
        // Runs read-only and outside a transaction. The query lives in a DispatchingCallback built
        // with this DAO and the value 1, cast to the raw Function1 that performSuspending takes.
        return DBUtil.performSuspending(database, true, false, (Function1) new DispatchingCallback(this, 1), continuation);
    }
}
