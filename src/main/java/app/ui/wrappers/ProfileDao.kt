/*
 * Suspending profile storage implemented by NoteAdapter. insertProfile yields the new row id, and
 * the single-profile lookups return null when no row matches.
 */
package app.ui.wrappers

import call.settings.Profile

/**
 * DAO for call profiles; at most one profile is marked active at a time.
 */
interface ProfileDao {
    suspend fun insertProfile(profile: Profile): Long

    suspend fun updateProfile(profile: Profile)

    suspend fun getActiveProfile(): Profile?

    suspend fun getAllProfiles(): List<Profile>

    /** The profiles of one time type ("time_fixed", "time_custom", "time_repeating"). */
    suspend fun getProfilesByType(type: String): List<Profile>

    suspend fun getProfileById(id: Int): Profile?

    suspend fun deactivateAll()

    suspend fun markActive(id: Int)

    suspend fun deleteProfile(id: Int)
}
