package app.search

import utils.normalize

/** Search-side text folding: accents are dropped when the query itself has none. */
object TextNormalizer {
    /** [text] without accents when [stripAccents] (a query typed without accents), else as it is. */
    @JvmStatic
    fun normalize(text: String, stripAccents: Boolean): String = if (stripAccents) text.normalize() else text
}

/** This text without accents when [stripAccents], else as it is. */
fun String.normalize(stripAccents: Boolean): String = TextNormalizer.normalize(this, stripAccents)
