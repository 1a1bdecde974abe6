/*
 * Wraps an affiliate-ad list as the block passed to DBUtil.performSuspending. Given the
 * connection, it inserts every ad through the DAO's insert-or-replace adapter and returns Unit.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class AffiliateAdListInsertTask implements Function1 {
    public final AffiliateAdDaoImpl dao;
    public final List ads;

    public AffiliateAdListInsertTask(AffiliateAdDaoImpl dao, List ads) {
        this.dao = dao;
        this.ads = ads;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        dao.insertAdapter.insert(connection, ads);
        return Unit.INSTANCE;
    }
}
