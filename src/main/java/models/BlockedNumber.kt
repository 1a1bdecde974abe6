package models

/** A row of the system blocked-numbers list; numberToCompare holds the last nine digits. */
data class BlockedNumber(
    val id: Long,
    val number: String,
    val normalizedNumber: String,
    val numberToCompare: String
)
