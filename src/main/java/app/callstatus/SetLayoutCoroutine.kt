package app.callstatus

import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusIntro

/**
 * Coroutine work started while the intro screen lays out its views.
 */
internal suspend fun CallStatusIntro.setLayoutCoroutine() {
    // Suspends until the cycling returns, so the caller's scope controls how long it runs.
    cycleIconsAndStatuses()
}
