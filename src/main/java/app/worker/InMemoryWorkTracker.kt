/*
 * Keeps start/stop tokens in a map keyed by generational work ID, creating a token on first
 * request and reusing it after.
 */
package app.worker

import androidx.work.impl.StartStopToken
import androidx.work.impl.StartStopTokens
import androidx.work.impl.model.WorkGenerationalId

internal class InMemoryWorkTracker : StartStopTokens {

    val workGenerationalIds = mutableMapOf<WorkGenerationalId, StartStopToken>()

    override fun remove(id: WorkGenerationalId): StartStopToken? {
        return workGenerationalIds.remove(id)
    }

    override fun contains(id: WorkGenerationalId): Boolean {
        return workGenerationalIds.contains(id)
    }

    override fun tokenFor(id: WorkGenerationalId): StartStopToken {
        return workGenerationalIds.getOrPut(id) { StartStopToken(id) }
    }

    /**
     * Drops every generation that shares the spec ID and returns its tokens, e.g. generations 0
     * and 1 both go.
     */
    override fun remove(workSpecId: String): List<StartStopToken> {
        // The matches are copied out first, so the map is not changed while it is iterated.
        val values = workGenerationalIds.filter { it.key.workSpecId == workSpecId }
        workGenerationalIds.keys.removeAll(values.keys)

        return values.values.toList()
    }
}
