/*
 * Pairs a database with a set of LiveData compared by identity, so distinct objects that are equal
 * are all kept.
 */
package androidx.room

import androidx.lifecycle.LiveData
import java.util.Collections
import java.util.IdentityHashMap

class h_2(database: RoomDatabase) {
    val a: RoomDatabase = database
    val b: MutableSet<LiveData<*>> = Collections.newSetFromMap(IdentityHashMap())
}
