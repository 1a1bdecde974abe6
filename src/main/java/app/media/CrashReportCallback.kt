/*
 * Implements several callbacks that need no state. Any value is mapped to one shared empty
 * completable. A track group array is rebuilt from a bundle. Event tracking starts when a feature
 * check reports enabled. Analytics events and failures are ignored.
 */
package app.media

import com.google.android.exoplayer2.analytics.AnalyticsListener

import android.os.Bundle
import appevents.EventTracker
import appevents.FallbackTracker
import com.facebook.internal.FeatureManager
import com.google.android.exoplayer2.Bundleable
import com.google.android.gms.tasks.OnFailureListener
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import eventconfig.TrackingConfig
import exoutil.BundleUtil
import com.google.android.exoplayer2.util.ListenerSet
import rx.Mapper
import rxops.EmptyCompletable
import tracks.TrackGroup
import tracks.TrackGroupArray

/**
 * Shared callback serving several listener interfaces that need no captured state.
 */
class CrashReportCallback() : ListenerSet.Event<AnalyticsListener>, Mapper<Any?, Any?>,
    FeatureManager.Callback, Bundleable.Creator<Bundleable>, OnFailureListener {

    /**
     * Every argument is discarded, so this behaves exactly like the no-argument constructor.
     */
    constructor(eventTime: AnalyticsListener.EventTime, name: String, start: Long, end: Long) : this()

    /**
     * Every input, including null, yields the same instance; a non-Throwable input fails the cast
     * first.
     */
    override fun apply(t: Any?): Any? {
        val throwable = t as Throwable?
        return EmptyCompletable.INSTANCE
    }


    override fun fromBundle(bundle: Bundle): Bundleable {
        val trackTypes = bundle.getParcelableArrayList<Bundle>(TrackGroupArray.FIELD_TRACK_GROUPS)
        // A bundle without the track groups field yields an empty array instead of failing.
        return if (trackTypes == null) {
            TrackGroupArray()
        } else {
            // Each nested bundle is decoded with TrackGroup.CREATOR and spread as varargs in list
            // order.
            TrackGroupArray(
                *BundleUtil.fromBundleList(TrackGroup.CREATOR, trackTypes).toTypedArray()
            )
        }
    }

    override fun invoke(listener: AnalyticsListener) {
        // Nothing is forwarded to the listener for this event
    }

    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            // Nothing runs while EventTracker is flagged as crashing, and any throwable inside is
            // handed to the handler rather than propagated.
            if (!CrashShieldHandler.isObjectCrashing(EventTracker::class.java)) {
                try {
                    // Without tracking config the fallback tracker starts instead, and the enabled
                    // flag stays untouched.
                    if (!TrackingConfig.isAvailable()) {
                        FallbackTracker.start()
                    } else {
                        EventTracker.enabled.set(true)
                        EventTracker.start()
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, EventTracker::class.java)
                }
            }
        }
    }

    override fun onFailure(e: Exception) {
        // Failures are ignored
    }

}
