package androidx.room

import androidx.lifecycle.LiveData
import java.util.Collections
import java.util.IdentityHashMap

class h_2(database: E_2) {
    val a: E_2 = database
    val b: MutableSet<LiveData<*>> = Collections.newSetFromMap(IdentityHashMap())
}
