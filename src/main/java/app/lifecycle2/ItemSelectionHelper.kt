/*
 * initializeActivityTracker registers a new LastActivityProvider as lifecycle callbacks on the
 * given application.
 */
package app.lifecycle2

import android.app.Application
import com.github.florent37.application.provider.LastActivityProvider

internal val initializeActivityTracker = { application: Application ->
    application.registerActivityLifecycleCallbacks(
        LastActivityProvider()
    )
}

// Ignores the value it receives
internal val nothing = { _: Int ->
}
