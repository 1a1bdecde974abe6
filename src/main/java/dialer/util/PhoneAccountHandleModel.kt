/*
 * JSON-serialisable copy of a PhoneAccountHandle's component names and id.
 */
package dialer.util

data class PhoneAccountHandleModel(
    val packageName: String,
    val className: String,
    val id: String
)
