/*
 * Checks under Robolectric that a profile written through the database's profile DAO reads back
 * unchanged under the id its insert returned.
 */
package com.zenvovo.phoneapp.modules.welvitro.db

import call.settings.Profile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WelviTroDbTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun profileIsStoredAndReadBackById() = runBlocking {
        val dao = WelviTroDb.getDatabase(context).profileDao()
        val profile = Profile(name = "Meeting", minutes = 30, action = "action_reject", message = "Busy", days = null)

        val id = dao.insertProfile(profile).toInt()

        // The profile was built without an id, so it is compared with a copy carrying the id the
        // insert assigned.
        assertEquals(profile.copy(id = id), dao.getProfileById(id))
    }
}
