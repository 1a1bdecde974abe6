/*
 * Inflates every layout file in the app's resource folder under the app theme and fails with a
 * list of each one that throws. An emoji provider with a single emoji is installed first, and each
 * layout id is found by reflection on R.layout from the file name.
 */
package com.zenvovo.phoneapp.res

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.vanniktech.emoji.Emoji
import com.vanniktech.emoji.EmojiCategory
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.EmojiProvider
import com.zenvovo.phoneapp.R
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {
    // EmojiTextView (call-status screen) inflates only once an emoji set is installed.
    private object Grinning : Emoji {
        override val base: Emoji get() = this
        override val unicode = "\uD83D\uDE00"
        override val shortcodes = listOf("grinning")
        override val variants = emptyList<Emoji>()
    }

    @Test
    fun everyLayoutOfTheAppInflatesUnderTheAppTheme() {
        // Installed before any inflation; one category holding one emoji is enough for the emoji
        // views to inflate.
        EmojiManager.install(object : EmojiProvider {
            override val categories = arrayOf<EmojiCategory>(object : EmojiCategory {
                override val emojis = listOf<Emoji>(Grinning)
                override val categoryNames = mapOf("en" to "Smileys")
            })
            override fun release() {}
        })
        // Wrapping the application in the app theme lets layouts resolve theme attributes.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // A relative path, so the test runs with the module folder as working directory; if list()
        // returns null there the !! fails.
        val names = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }
        // Each failure becomes "name: cause", using the wrapped cause when the inflater wraps the
        // real error.
        val failures = names.mapNotNull { name ->
            runCatching { inflater.inflate(R.layout::class.java.getField(name).getInt(null), FrameLayout(context), false) }
                .exceptionOrNull()?.let { "$name: ${it.cause ?: it}" }
        }
        // Requiring more than 100 names keeps a wrongly read folder from passing with nothing
        // checked; the message lists every failing layout.
        assertTrue(failures.joinToString("\n"), names.size > 100 && failures.isEmpty())
    }
}
