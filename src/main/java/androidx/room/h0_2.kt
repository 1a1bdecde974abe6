/*
 * Holds the observer only weakly, so this wrapper does not keep it alive. Once the observer is
 * collected, the next notification removes the wrapper through b.c instead of forwarding the
 * tables.
 */
package androidx.room

import java.lang.ref.WeakReference

class h0_2(
    val b: k_2,
    delegate: M_2.a
) : k_2.a_2(delegate.a) {
    val c: WeakReference<k_2.a_2> = WeakReference(delegate)

    override fun a(tables: Set<String>) {
        val observer = c.get()
        if (observer == null) {
            b.c(this)
        } else {
            observer.a(tables)
        }
    }
}
