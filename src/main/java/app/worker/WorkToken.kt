/*
 * Wraps a generational work ID in a holder with no other state.
 */
package app.worker

import androidx.work.impl.model.WorkGenerationalId

class WorkToken(val id: WorkGenerationalId)
