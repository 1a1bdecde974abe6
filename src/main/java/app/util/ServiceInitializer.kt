/*
 * Gathers unrelated library callbacks into one stateless class, and each override works on its
 * own. It logs RxJava errors, enables codeless app events when a feature check passes, and builds
 * a transport-stream extractor for Media3. It also restores track-selector parameters from a
 * Bundle, reports the installer package as a version string and ignores task failures. No call
 * depends on another.
 */
package app.util

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.platforminfo.LibraryVersionComponent
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory
import androidx.media3.extractor.ts.TsExtractor
import com.facebook.internal.FeatureManager
import com.facebook.appevents.codeless.CodelessManager
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.ListenerSet
import com.google.common.collect.ImmutableList
import io.reactivex.functions.Consumer
import utils.AnalyticsEvent
import utils.ViewUtils

class ServiceInitializer() :
    ExtractorsFactory, ListenerSet.Event<Any?>, Consumer<Any?>, FeatureManager.Callback,
    Bundleable.Creator<Bundleable>, LibraryVersionComponent.VersionExtractor<Context>,
    OnFailureListener {

    constructor(
        priority: Int,
        defaultLabel: AnalyticsListener.EventTime,
        renameAllowed: Boolean
    ) : this()

    override fun accept(p0: Any?) {
        // The value must be a Throwable; anything else fails the cast with ClassCastException.
        android.util.Log.e("ServiceInitializer", "Service fetch error: ${(p0 as Throwable).message}")
    }

    override fun onCompleted(p0: Boolean) {
        if (p0) {
            // Codeless events are switched on; CodelessManager skips this while it is marked as
            // crashing.
            CodelessManager.enable()
        }
    }

    override fun invoke(p0: Any) {
        // Only checks that the listener is not null.
        (p0 as AnalyticsListener).javaClass
    }

    override fun extract(context: Context): String {
        // This is null when the installer is unknown, which yields an empty string. Spaces and
        // slashes become underscores, so "a b/c" becomes "a_b_c".
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        return if (installerPackageName != null) installerPackageName.replace(' ', '_').replace('/', '_') else ""
    }

    override fun createExtractors(): Array<Extractor> {
        // A new single-extractor array is built on each call, so extractors are never shared
        // between callers. Timestamp adjustment starts from 0.
        return arrayOf(TsExtractor(1, 1, SubtitleParser.Factory.UNSUPPORTED, TimestampAdjuster(0L), DefaultTsPayloadReaderFactory(0, ImmutableList.of()), 112800))
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        // Decoding is left entirely to DefaultTrackSelector.Parameters.CREATOR.
        return DefaultTrackSelector.Parameters.CREATOR.fromBundle(bundle)
    }


    companion object {
        @JvmStatic
        fun logError(exception: Exception, s: String) {
            exception.printStackTrace()
            ViewUtils.logEvent(AnalyticsEvent(s))
        }
    }

    override fun onFailure(e: Exception) {
        // Failures are ignored.
    }
}
