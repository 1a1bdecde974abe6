package app.dao;

public final class DeleteAllCallScreenConfigs implements bf.l_2 {
    @Override
    public final Object invoke(Object connection) {
        b2.c_2 statement = ((b2.a_2)connection).U0("DELETE FROM callscreenconfig");
        try {
            // One step runs the DELETE. With no WHERE clause it removes every config row.
            statement.M0();
            return Oe.v_2.a;
        }
        finally {
            statement.close();
        }
    }
}
