/*
 * Default SpanApplier that finds each installed emoji in the text with the EmojiManager pattern.
 * It attaches an EmojiSpan of the given size to each match, skipping matches whose start already
 * carries an EmojiSpan.
 */
package app.ui.widgets

import android.content.Context
import android.text.Spannable
import app.emoji.spans.EmojiSpan

class DefaultSpanProcessor : SpanApplier {
    override fun applySpan(context: Context, spannable: Spannable, emojiSize: Float) {
        // Start offsets are collected before any span is added, so only spans present on entry
        // decide what gets skipped.
        val spanList: List<Int> =
            spannable.getSpans(0, spannable.length, EmojiSpan::class.java)
                .map { spannable.getSpanStart(it) }
        // Throws IllegalStateException if no provider is installed, even for empty text.
        EmojiManager.checkInstalled()
        val list: List<EmojiMatch>
        if (spannable.length <= 0) {
            list = emptyList()
        } else {
            val pattern = EmojiManager.pattern
            // A null pattern yields no matches, and EmojiMatchMapper drops any match not found in
            // emojiMap.
            list = (pattern?.findAll(spannable, 0)?.mapNotNull(EmojiMatchMapper) ?: emptySequence()).toList()
        }
        for (match in list) {
            val emoji = match.emoji
            val range = match.range
            val first = range.first
            // Positions that already carry an emoji span are left alone
            if (!spanList.contains(first)) {
                // The end is exclusive: a two-char emoji at offsets 4 and 5 gets range 4..6 from
                // the mapper, so the span covers both chars.
                spannable.setSpan(
                    EmojiSpan(context, emoji, emojiSize),
                    range.first,
                    range.last,
                    33
                )
            }
        }
    }
}
