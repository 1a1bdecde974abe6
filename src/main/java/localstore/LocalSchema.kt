package localstore

import android.database.sqlite.SQLiteDatabase

/** The local store's SQLite schema: the database its table-creating steps run on. */
class LocalSchema(val db: SQLiteDatabase)
