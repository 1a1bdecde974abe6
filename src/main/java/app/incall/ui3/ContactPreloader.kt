/*
 * Fills ContactInfoCache for every call in Call2.instance.calls and empties that cache when the
 * system asks the process to trim memory. The one instance in use is kept in ContactSyncHolder,
 * which is null until something sets it.
 */
package app.incall.ui3

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import com.zenvovo.phoneapp.modules.incallui.Call2
import com.zenvovo.phoneapp.modules.incallui.ContactInfoCache

/** Looks up the contacts of the calls in progress ahead of time; drops the results when memory is low. */
class ContactPreloader(val context: Context) : ComponentCallbacks2 {

    fun preload() {
        val cache = ContactInfoCache.getInstance(context)
        // With a no-op callback, the results only land in the cache, for whoever reads them later.
        for (call in Call2.instance.calls) cache.loadContactInfo(call, call.isIncoming, noop)
    }

    override fun onTrimMemory(level: Int) {
        // TRIM_MEMORY_MODERATE and TRIM_MEMORY_COMPLETE clear the cache; lower levels such as
        // TRIM_MEMORY_BACKGROUND keep it.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) ContactInfoCache.getInstance(context).clear()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {}

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() = ContactInfoCache.getInstance(context).clear()

    private val noop = object : ContactInfoCache.Callback {
        override fun onContactInfoComplete(call: com.zenvovo.phoneapp.modules.incallui.CallDetails, info: ContactInfoCache.ContactInfo) {}
    }
}

/** The one preloader of the process. */
object ContactSyncHolder {
    @JvmField
    var instance: ContactPreloader? = null
}
