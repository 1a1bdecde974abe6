package app.dao;

public final class DeleteDownloadFile implements bf.l_2 {
    public final int downloadId;

    public DeleteDownloadFile(int downloadId) {
        this.downloadId = downloadId;
    }

    @Override
    public final Object invoke(Object connection) {
        // An id with no matching row deletes nothing and raises no error.
        b2.c_2 statement = ((b2.a_2)connection).U0("DELETE FROM downloadfile where id =?");
        try {
            // The int id is widened to long for binding, which loses nothing.
            statement.d(1, (long)this.downloadId);
            statement.M0();
            return Oe.v_2.a;
        }
        finally {
            statement.close();
        }
    }
}
