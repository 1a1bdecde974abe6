/*
 * Source of the current wall-clock time in milliseconds.
 */
package fiam

/** Wall-clock time in milliseconds. */
fun interface Clock {
    fun now(): Long
}
