package search

import app.ui.widgets.MenuItem2

/** One search hit: the [item], the [tag] of it that matched, and the matched characters' [range] in that tag. */
data class SearchMatch(val item: MenuItem2, val tag: String, val range: IntRange)
