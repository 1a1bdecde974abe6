/*
 * Each helper appends to a StringBuilder owned by the caller. The hasQuery flag is passed from one
 * call to the next, so the first field written gets '?' and later ones get '&'. For example,
 * subject "Hi" with false and then body "x" with true produce "?subject=Hi&body=x".
 */
package app.answering

import android.net.Uri

/**
 * Builds the parts of a mailto: URI (RFC 6068): comma-joined recipients and "?name=value" /
 * "&name=value" header fields, each value percent-encoded. The Boolean passed along and returned
 * tells whether a "?" has already been written.
 */
object CursorUtil {
    fun appendRecipients(builder: StringBuilder, recipients: Set<String>) {
        recipients.forEachIndexed { index, recipient ->
            if (index > 0) builder.append(',')
            builder.append(Uri.encode(recipient, "@"))
        }
    }

    fun appendRecipientParameter(builder: StringBuilder, name: String, recipients: Set<String>, hasQuery: Boolean): Boolean {
        if (recipients.isEmpty()) return hasQuery
        builder.append(if (hasQuery) '&' else '?').append(name).append('=')
        appendRecipients(builder, recipients)
        return true
    }

    fun appendParameter(builder: StringBuilder, name: String, value: String?, hasQuery: Boolean): Boolean {
        // A null value skips the field, but an empty string still writes "name=".
        if (value == null) return hasQuery
        builder.append(if (hasQuery) '&' else '?').append(name).append('=').append(Uri.encode(value))
        return true
    }
}
