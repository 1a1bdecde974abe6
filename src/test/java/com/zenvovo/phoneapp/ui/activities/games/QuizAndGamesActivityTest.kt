/*
 * Checks the quiz-and-games screen with Firestore's entertainment collection as its source. With
 * nothing published, the screen toasts and closes. After two documents are written, the screen is
 * reopened through the launcher's drawer. Its list shows both games, and tapping one starts an
 * ACTION_VIEW intent for that game's address.
 */
package com.zenvovo.phoneapp.ui.activities.games

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class QuizAndGamesActivityTest {

    /** Job: quiz and games list (launcher drawer): the games published in Firestore's entertainment collection are listed and a tap opens the game's page; with none published the screen says so and closes. */
    @Test
    fun publishedGamesAreListedAndOpen() {
        // Built while the collection is still empty, so loading yields nothing.
        val empty = Robolectric.buildActivity(QuizAndGamesActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Unable to load Quiz and Games", ShadowToast.getTextOfLatestToast())
        assertTrue(empty.isFinishing)

        val games = FirebaseFirestore.getInstance().collection("entertainment")
        // The quiz address has no scheme and the puzzle's is http; the tap below shows the
        // puzzle's address opening as https.
        games.document("quiz").set(mapOf("name" to "Capitals quiz", "image" to "https://example.com/quiz.png", "url" to "example.com/quiz"))
        games.document("puzzle").set(mapOf("name" to "Puzzle", "image" to "https://example.com/puzzle.png", "url" to "http://example.com/puzzle"))
        val screen = LauncherPath.drawer(com.zenvovo.phoneapp.R.id.drawer_entertainment, QuizAndGamesActivity::class.java).get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = screen.binding.recyclerView
        // Measuring and laying the list out makes RecyclerView bind view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(listOf("Capitals quiz", "Puzzle"), screen.questionAdapter.currentList.map { it.name })
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The view intent is read from the application's queue, not from the screen's.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://example.com/puzzle"), opened.data)
    }
}
