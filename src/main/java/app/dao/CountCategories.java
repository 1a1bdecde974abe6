package app.dao;

public final class CountCategories implements bf.l_2 {
    @Override
    public final Object invoke(Object connection) {
        b2.c_2 statement = ((b2.a_2)connection).U0("SELECT COUNT(auto_id) FROM categories");
        try {
            // Returns null only if no row comes back or the count is NULL. A COUNT query normally
            // gives one row, so an empty table yields 0.
            return statement.M0() && !statement.R(0) ? Integer.valueOf((int)statement.I(0)) : null;
        }
        finally {
            statement.close();
        }
    }
}
