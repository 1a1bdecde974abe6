/*
 * create checks that a label is not null and returns it; the four other names all call create.
 */
package unnamed

import java.util.Objects

/** The non-null check of a dialog button label; throws NullPointerException with the message. */
object CancelActionFactory {
    /**
     * requireNonNull returns the text or throws NullPointerException carrying message; the !! only
     * narrows the type.
     */
    @JvmStatic
    fun create(text: String?, message: String): String = Objects.requireNonNull(text, message)!!

    /**
     * Gives the same check and result as create.
     */
    @JvmStatic
    fun requireValue(text: String?, message: String): String = create(text, message)

    @JvmStatic
    fun requireNotNull(text: String?, message: String): String = create(text, message)

    @JvmStatic
    fun checked(text: String?, message: String): String = create(text, message)

    @JvmStatic
    fun requireLabel(text: String?, message: String): String = create(text, message)
}
