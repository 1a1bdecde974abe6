/*
 * Builds activities along a user's route. dialer marks the intro as shown and builds the main
 * activity. drawer taps an item on a set-up dialer and tap clicks a shown view; both pass the
 * started intent to opened, which checks the target class and builds that screen. backgroundPage
 * chains the two steps.
 */
package com.zenvovo.phoneapp.modules.dialer.activities

import android.app.Activity
import android.os.Looper
import android.view.View
import com.google.android.material.navigation.NavigationView
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.CustomizeCallScreenPage
import com.zenvovo.phoneapp.ui.activities.background.BackgroundPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A screen reached as a user reaches it: the launcher's MAIN/LAUNCHER intent, then taps on what shows. */
object LauncherPath {
    /** The launcher, built from [intent], once the first start's intro is done (INTRO_SHOWN, which AppSetup's Done sets). */
    fun dialer(intent: android.content.Intent? = null): ActivityController<DialerActivityv2> {
        // commit writes synchronously, so INTRO_SHOWN is stored before the activity is built and
        // reads it.
        utils.getPrefs(RuntimeEnvironment.getApplication()).edit().putBoolean("INTRO_SHOWN", true).commit()
        return Robolectric.buildActivity(DialerActivityv2::class.java, intent)
    }

    /** The launcher's drawer item [item] tapped: the screen it opens. */
    fun <T : Activity> drawer(item: Int, type: Class<T>): ActivityController<T> {
        val app = RuntimeEnvironment.getApplication()
        val dialer = dialer(app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        dialer.requireViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        return opened(dialer, type)
    }

    /** [view] on [from], shown, tapped: the screen it opens. */
    fun <T : Activity> tap(from: Activity, view: View, type: Class<T>): ActivityController<T> {
        // A hidden view still accepts performClick, so the shown check stops a route that no user
        // could take from passing.
        assertTrue(view.isShown)
        view.performClick()
        return opened(from, type)
    }

    private fun <T : Activity> opened(from: Activity, type: Class<T>): ActivityController<T> {
        val intent = shadowOf(from).nextStartedActivity
        // Clears any further intents, so a later call on the same activity sees only what its own
        // tap started.
        shadowOf(from).clearNextStartedActivities()
        assertEquals(type.name, intent?.component?.className)
        // Idles the main looper after setup so work posted during start-up has run before the
        // caller reads the screen.
        return Robolectric.buildActivity(type, intent).setup().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Drawer, Customize call screen, then the page's background row: the background page. */
    fun backgroundPage(): BackgroundPage {
        val page = drawer(R.id.drawer_customize_call_screen, CustomizeCallScreenPage::class.java).get()
        return tap(page, page.findViewById(R.id.linear_layout4), BackgroundPage::class.java).get()
    }
}
