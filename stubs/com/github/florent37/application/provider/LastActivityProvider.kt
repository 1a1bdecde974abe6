// Stand-in for com.github.florent37:applicationprovider (LastActivityProvider): not served.
// Keeps app.lifecycle2's current activity and notifies its listener queues.
package com.github.florent37.application.provider

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.lifecycle2.creationListeners
import app.lifecycle2.destroyListeners
import app.lifecycle2.pauseListeners
import app.lifecycle2.resumeListeners
import app.lifecycle2.setCurrentActivity
import app.lifecycle2.startListeners
import app.lifecycle2.stopListeners

class LastActivityProvider : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        setCurrentActivity(activity)
        creationListeners.forEach { it.onActivityCreated(activity, savedInstanceState) }
    }

    override fun onActivityStarted(activity: Activity) {
        setCurrentActivity(activity)
        startListeners.forEach { it.onActivityStarted(activity) }
    }

    override fun onActivityResumed(activity: Activity) {
        setCurrentActivity(activity)
        resumeListeners.forEach { it.onActivityResumed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        pauseListeners.forEach { it.onActivityPaused(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
        stopListeners.forEach { it.onActivityStopped(activity) }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        destroyListeners.forEach { it.onActivityDestroyed(activity) }
    }
}
