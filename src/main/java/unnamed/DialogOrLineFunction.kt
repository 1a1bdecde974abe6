/*
 * Kind 0 casts the argument to DialogInterface and returns Unit; any other kind returns it cast to
 * String.
 */
package unnamed

import android.content.DialogInterface

class DialogOrLineFunction(
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> ({ p1 as DialogInterface; Unit })()
            else -> ({ p1 as String })()
        }
}
