package app.worker

import androidx.work.impl.model.WorkGenerationalId

internal class InMemoryWorkTracker : WorkTracker {

    val workGenerationalIds = mutableMapOf<WorkGenerationalId, WorkToken>()

    override fun delete(id: WorkGenerationalId): WorkToken? {
        return workGenerationalIds.remove(id)
    }

    override fun contains(id: WorkGenerationalId): Boolean {
        return workGenerationalIds.contains(id)
    }

    override fun getOrCreate(id: WorkGenerationalId): WorkToken {
        // Repeated calls for the same id return the same token instance.
        return workGenerationalIds.getOrPut(id) { WorkToken(id) }
    }

    override fun remove(workSpecId: String): List<WorkToken> {
        // Matches every generation of the spec. The result is empty when none match.
        val values = workGenerationalIds.filter { it.key.workSpecId == workSpecId }
        workGenerationalIds.keys.removeAll(values.keys)

        return values.values.toList()
    }
}
