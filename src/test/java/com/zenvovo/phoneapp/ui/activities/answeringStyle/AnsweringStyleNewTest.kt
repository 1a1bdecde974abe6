/*
 * Covers the answering-style list: one test reaches it from the launcher drawer through the
 * customize call-screen page, the other starts it directly. Each test lays the RecyclerView out at
 * a fixed size so rows get bound, finds a row by its title and clicks it. It then checks the
 * ans_style preference and the preview fragment tagged answer_style that the screen swaps in. The
 * first test also checks that only the tapped row is ticked.
 */
package com.zenvovo.phoneapp.ui.activities.answeringStyle

import android.animation.ValueAnimator
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.callscreen2.CallAnswerFragment
import app.ui.adapters.AnsweringStyleAdapter
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath
import com.zenvovo.phoneapp.ui.activities.CustomizeCallScreenPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import utils.ViewUtils

@RunWith(RobolectricTestRunner::class)
class AnsweringStyleNewTest {

    /** Job: the call-screen page's answering-style row opens the styles; the one tapped is saved for the incoming screen, previewed and ticked. */
    @Test
    fun tappedStyleIsSavedAndTicked() {
        val customize = LauncherPath.drawer(R.id.drawer_customize_call_screen, CustomizeCallScreenPage::class.java).get()
        val page = LauncherPath.tap(customize, customize.findViewById(R.id.cd_action_layout), AnsweringStyleNew::class.java).get()
        val list: RecyclerView = page.binding.listView
        fun layout() {
            shadowOf(Looper.getMainLooper()).idle()
            // Exact specs of 1080 by 4000 give the list room to bind more than two rows; without a
            // layout the list has no children to search.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
        }
        layout()
        assertTrue(list.childCount > 2)
        // Rows are matched by title text, so this depends on the display strings, not on adapter
        // positions.
        val iphone = (0 until list.childCount).map { list.getChildAt(it) }
            .first { (list.getChildViewHolder(it) as AnsweringStyleAdapter.AnsweringStyleViewHolder).binding.titleText.text == "Iphone" }
        iphone.performClick()
        layout()
        assertEquals("AS_IPHONE", ViewUtils.getPrefs(RuntimeEnvironment.getApplication()).getString("ans_style", null))
        // Every bound row is read after the click. A single ticked title shows the choice is
        // exclusive among the bound rows.
        val ticked = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as AnsweringStyleAdapter.AnsweringStyleViewHolder }
            .filter { it.binding.checkBox.isChecked }.map { it.binding.titleText.text.toString() }
        assertEquals(listOf("Iphone"), ticked)
        // The preview's class is compared as a name string, so moving or renaming that fragment
        // class breaks this check.
        assertEquals("app.callscreen2.ShimmerSlideFragment", page.supportFragmentManager.findFragmentByTag("answer_style")!!.javaClass.name)
    }

    /** Job: the Samsung style tapped in the list is saved and previewed with its drag-to-answer screen. */
    @Test
    fun samsungStyleIsPreviewed() {
        // Its preview pulses without end: with the animator duration scale at 0 (developer option "off") idling stops.
        val durationScale = ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType)
        // The method is reached by reflection because it is not public API. It is static, so the
        // receiver passed is null.
        durationScale.invoke(null, 0f)
        // visible attaches the window, which the attached-to-window check on the answer view
        // needs.
        val page = Robolectric.buildActivity(AnsweringStyleNew::class.java).setup().visible().get()
        val list: RecyclerView = page.binding.listView
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val samsung = page.getString(R.string.text_answering_style_samsung)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { (list.getChildViewHolder(it) as AnsweringStyleAdapter.AnsweringStyleViewHolder).binding.titleText.text == samsung }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("AS_SAMSUNG", ViewUtils.getPrefs(RuntimeEnvironment.getApplication()).getString("ans_style", null))
        val preview = page.supportFragmentManager.findFragmentByTag("answer_style") as CallAnswerFragment
        assertTrue(preview.binding.answer.isAttachedToWindow)
        // Restores the process-wide scale so later tests in the same process animate normally.
        durationScale.invoke(null, 1f)
    }
}
