package backup.model

/**
 * backedUpAt is taken when the result is built, not when the upload finishes.
 */
data class BackupResult(
    val backedUpAt: Long = System.currentTimeMillis(),
    val backupSize: Long = 0L,
    var lastBackupStatus: Boolean = false,
    var lastBackupMessage: String = "",
) {
    /** A finished backup: its status and message, when it was taken and its size. */
    constructor(status: Boolean, message: String, backedUpAt: Long, backupSize: Long) : this(backedUpAt, backupSize, status, message)

    /** A failed backup with its message; [code] is the failure code the Drive callbacks pass (3). */
    constructor(message: String, @Suppress("UNUSED_PARAMETER") code: Int) : this(lastBackupStatus = false, lastBackupMessage = message)
}
