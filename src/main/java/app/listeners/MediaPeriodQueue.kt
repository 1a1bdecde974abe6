package app.listeners

import androidx.media3.exoplayer.analytics.AnalyticsCollector

/** The queue of media periods being played; queue changes are reported to [analyticsCollector]. */
class MediaPeriodQueue(@JvmField val analyticsCollector: AnalyticsCollector)
