package backup.model

/**
 * backedUpAt is taken when the result is built, not when the upload finishes.
 */
data class BackupResult(
    val backedUpAt: Long = System.currentTimeMillis(),
    val backupSize: Long = 0L,
    var lastBackupStatus: Boolean = false,
    var lastBackupMessage: String = "",
)
