package com.zenvovo.phoneapp.ui.activities.games

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class QuizAndGamesActivityTest {
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Job: quiz and games list: with no games the screen says so and closes; the Firestore games are listed and a tap opens the game's page over https. */
    @Test
    fun gamesAreListedAndOpen() {
        val empty = Robolectric.buildActivity(QuizAndGamesActivity::class.java).setup().get()
        waitFor { empty.isFinishing }
        assertTrue(empty.isFinishing)
        assertEquals("Unable to load Quiz and Games", ShadowToast.getTextOfLatestToast())

        val games = FirebaseFirestore.getInstance().collection("entertainment")
        games.add(mapOf("name" to "Trivia", "image" to "", "url" to "trivia.example.org/play"))
        games.add(mapOf("name" to "Puzzle", "image" to "", "url" to "https://puzzle.example.org"))
        val activity = Robolectric.buildActivity(QuizAndGamesActivity::class.java).setup().get()
        val list: RecyclerView = activity.binding.recyclerView
        waitFor { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        assertEquals(listOf("Trivia", "Puzzle"), activity.questionAdapter.currentList.map { it.name })

        list.getChildAt(0).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://trivia.example.org/play", opened.dataString)
    }
}
