/*
 * Runs the app's launch path as a test. start first checks by reflection that the Application and
 * launcher activity classes can be loaded; if either cannot, it prints a notice and passes.
 * Otherwise it runs the Robolectric-backed Launch class through JUnitCore, prints each failure's
 * trace and fails unless all passed. Launch starts the servers, installs the billing and sign-in
 * hooks, resolves and starts the launcher activity, and follows a finishing first start to the
 * activity it started. It then prints the visible view tree.
 */
package com.zenvovo.phoneapp

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.GoogleSignIn
import stubs.PlayStore
import stubs.server.ReplacementServers

/**
 * The README's start command: creates the manifest's Application in Robolectric, starts the
 * MAIN/LAUNCHER activity through its intent and prints the texts and controls its window shows. The
 * replacement servers in stubs/server run meanwhile, with the app's base-URL settings pointed at them,
 * and the Play Store's billing service stand-in is installed.
 */
class StartApp {
    @Test
    fun start() {
        // runCatching turns a ClassNotFoundException into a failure, so missing holds the names
        // that cannot be loaded.
        val missing = listOf(APP, LAUNCHER).filter { runCatching { Class.forName(it) }.isFailure }
        if (missing.isNotEmpty()) {
            println("The app does not start yet: $missing still pending (see README)")
            return
        }
        // StartApp itself has no Robolectric runner, so the class check above runs on plain JUnit
        // before Launch is started under Robolectric.
        val result = JUnitCore.runClasses(Launch::class.java)
        result.failures.forEach { println(it.trace) }
        assertTrue(result.wasSuccessful())
    }

    @RunWith(RobolectricTestRunner::class)
    class Launch {
        @Test
        fun launch() {
            ReplacementServers.startAll()
            val app = RuntimeEnvironment.getApplication()
            PlayStore.install(app)
            GoogleSignIn.install()
            println("Application: ${app.javaClass.name}")
            // !! throws if the package declares no launcher intent.
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            // The launcher entry is the enabled app-icon alias; its target is the activity.
            val entry = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
            // A plain activity entry has no targetActivity, so its own name is loaded instead.
            val type = Class.forName(entry.targetActivity ?: entry.name) as Class<Activity>
            var activity = Robolectric.buildActivity(type, intent).setup().get()
            println("Activity: ${type.name}")
            // On a new install the launcher hands the first start to the intro.
            if (activity.isFinishing) org.robolectric.Shadows.shadowOf(activity).nextStartedActivity?.let {
                activity = Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get()
                println("First start: ${activity.javaClass.name}")
            }
            dump(activity.window.decorView, "")
            ReplacementServers.stopAll()
        }

        /**
         * Walks the tree depth-first and skips any view that is not VISIBLE, along with its whole
         * subtree. A view is printed only if it shows non-empty text or is clickable, as its
         * class, resource entry name and text. Each level is indented two more spaces.
         */
        private fun dump(view: View, indent: String) {
            if (view.visibility != View.VISIBLE) return
            // getResourceEntryName throws for ids that are not resources, such as generated ones;
            // runCatching turns that into no name.
            val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
            if (text != null || view.isClickable) println("$indent${view.javaClass.simpleName} ${id ?: ""} ${text ?: ""}".trimEnd())
            if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ")
        }
    }

    /**
     * Class names that start loads before it launches anything.
     */
    companion object {
        const val APP = "com.zenvovo.phoneapp.AppClass"
        const val LAUNCHER = "com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2"
    }
}
