/*
 * Supplies a CreationContext that wraps the Context taken from the factory's instance factory. It
 * throws NullPointerException when that Context is null, so it never returns a wrapper around
 * null.
 */
package app.network

import android.content.Context
import androidx.work.impl.WorkDatabase
import inject.ValueProvider
import runtime.ContextFactory
import runtime.CreationContext

class ContextProvider private constructor(
    val factory: Any
) : ValueProvider<CreationContext> {
    constructor(module: ContextFactory) : this(module as Any)
    constructor(database: WorkDatabase) : this(database as Any)

    override fun provide(): CreationContext {
        val context = (factory as ContextFactory).instanceFactory.instance as Context?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return CreationContext(context)
    }
}
