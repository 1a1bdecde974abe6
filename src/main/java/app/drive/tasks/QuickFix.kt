package app.drive.tasks

/**
 * Quick fix item.
 */
data class QuickFix(
    val title: Int,
    val message: Int,
    val actionType: ActionType,
    val fixType: String?,
    var isExpanded: Boolean = false
)
