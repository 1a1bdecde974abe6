/*
 * Data class for one fix row, plus the ActionType enum that decides its button. The expanded flag
 * is declared outside the constructor, so copy() also yields a collapsed item.
 */
package app.drive.tasks

/**
 * One quick fix row of ContactSupport: the title and message string ids, how the fix is applied,
 * and the key ("FIX_JOLT_PRO", ...) its clicks and analytics events are named by.
 */
data class QuickFixItem(val title: Int, val message: Int, val actionType: ActionType, val fixType: String) {
    /** Whether the row shows its steps; kept out of equality, so expanding a row does not change the list. */
    private var expanded = false

    fun isExpanded(): Boolean = expanded

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }
}

/** AUTO fixes get a fix button that applies them; STEPS fixes only describe what to do. */
enum class ActionType { AUTO, STEPS }
