/*
 * Finds the first of the owner's groups whose id equals groupId on the calling thread, or null
 * when none matches, and posts that result to the callback on the main thread.
 */
package app.contacts.callbacks

import android.os.Handler
import android.os.Looper
import app.fragments.GroupContactCallback

class GroupLookupTask(
    private val owner: ContactsHelper,
    private val groupId: Long?,
    private val callback: GroupContactCallback,
) : Function0<Unit> {

        override fun invoke() {
            val group = owner.getGroups().firstOrNull { group -> group.id == groupId }
            Handler(Looper.getMainLooper()).post { callback.invoke(group) }
        }
    }
