/*
 * Search over menu items by tag text.
 */
package search

/** Finds the items whose tags contain a query. */
interface SearchProvider {
    fun searchItems(query: String): List<SearchMatch>
}
