/*
 * Background task whose two arguments are cast according to kind. Kind 0 writes a group's new
 * title to the contacts provider and then refreshes the favourites on the UI thread. Any other
 * kind logs a Firebase Analytics screen_view event with the given screen name and class.
 */
package app.groups.callbacks

import android.content.ContentProviderOperation
import android.os.Bundle
import android.provider.ContactsContract
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment
import app.dialer.calls.AppUtils
import java.io.Serializable
import contacts.Group
import utils.EventLogger
import utils.EventLoggerInitTask
import utils.ViewUtils

class GroupTaskRunner(private val first: Any, private val second: Serializable, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val fragment = first as GroupsFragment
                val group = second as Group
                val helper = fragment.contactsHelper
                val operations = ArrayList<ContentProviderOperation>()
                val builder = ContentProviderOperation.newUpdate(ContactsContract.Groups.CONTENT_URI)
                // The update targets the Groups row whose _id equals the group's id and sets only
                // its title column.
                builder.withSelection("_id = ?", arrayOf(group.id.toString()))
                builder.withValue("title", group.name)
                operations.add(builder.build())
                val context = helper.context
                // Without a context the update is skipped, but the favourites refresh below still
                // runs. A provider error goes to AppUtils.handleError.
                if (context != null) {
                    try {
                        val contentResolver = context.contentResolver
                        contentResolver?.applyBatch("com.android.contacts", operations)
                    } catch (e: Exception) {
                        AppUtils.handleError(context, e)
                    }
                }
                fragment.activity?.runOnUiThread { fragment.viewModel.refreshFavourites() }
            }
            else -> {
                val screenName = first as String
                val screenClass = second as String

                if (EventLogger.firebaseAnalytics == null) {
                    // Initialisation is only started here and not awaited, so this call does not
                    // wait for the logger to exist.
                    ViewUtils.runAsync(EventLoggerInitTask())
                }
                val params = Bundle()
                params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
                // Skipped if the logger has not been set up yet.
                EventLogger.firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
            }
        }

    }
}
