/*
 * A null input, or a list holding only nulls, gives null rather than an empty list.
 */
package app.auth

/** The second-factor entries of an action-code response, without empty slots; null when it has none. */
object AuthInfoMapper {
    @JvmStatic
    fun map(entries: List<*>?): List<Any>? = entries?.filterNotNull()?.takeIf { it.isNotEmpty() }
}
