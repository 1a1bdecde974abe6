/*
 * Runs the tracker's b() and always calls c afterwards, even when b() throws.
 */
package androidx.room

class e0_2(
    val b: TriggerBasedInvalidationTracker,
    val c: () -> Unit
) : suspend (select.internal.H_2) -> Unit {
    override suspend fun invoke(scope: select.internal.H_2) {
        try {
            b.b()
        } finally {
            c()
        }
    }
}
