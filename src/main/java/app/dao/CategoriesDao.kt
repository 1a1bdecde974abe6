/*
 * Declares category access that mixes suspending writes and a count with blocking lookups and
 * filters, plus a LiveData of all categories.
 */
package app.dao

import androidx.lifecycle.LiveData
import com.zenvovo.phoneapp.data.model.Categories

interface CategoriesDao {

    /**
     * Suspends and yields the row count, or null when the count column is NULL.
     */
    suspend fun countCategories(): Int?

    suspend fun deleteCategory(key: String)

    /**
     * Synchronous lookup; the result may be null when no category has the key.
     */
    fun getCategoryByKey(key: String): Categories?

    suspend fun insertCategory(categories: Categories)


    /**
     * Returns the list directly without suspending, so the call blocks the calling thread.
     */
    fun getCategoriesByFilter(filter: String): List<Categories>

    fun getCategoriesByKey(keyword: String): List<Categories>

    /**
     * The type is nullable, so callers must handle an absent category.
     */
    val firstCategory: Categories?

    suspend fun insertAll(list: List<Categories>)

    fun observeCategories(): LiveData<List<Categories>>

    suspend fun updateCategory(categories: Categories)
}
