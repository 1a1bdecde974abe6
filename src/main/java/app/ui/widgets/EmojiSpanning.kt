/*
 * Applies emoji spans with the installed provider's own SpanApplier if it has one, otherwise with
 * a shared DefaultSpanProcessor; a null editable becomes an empty builder.
 */
package app.ui.widgets

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder

object EmojiSpanning {
     val defaultProcessor = DefaultSpanProcessor()
}

fun EmojiManager.applyEmojiSpans(context: Context, editable: Editable?, emojiSize: Float) {
    checkInstalled()
    // The installed provider may bring its own span handling
    val spanApplier = provider!! as? SpanApplier
    (spanApplier ?: EmojiSpanning.defaultProcessor).applySpan(context, editable ?: SpannableStringBuilder(""), emojiSize)
}
