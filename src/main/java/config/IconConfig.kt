/*
 * An icon id counts as free when it is in this set.
 */
package config

/** Launcher icons that need no Pro: the default one. */
object IconConfig {
    val freeIconIds = setOf("ICON_DEFAULT")
}
