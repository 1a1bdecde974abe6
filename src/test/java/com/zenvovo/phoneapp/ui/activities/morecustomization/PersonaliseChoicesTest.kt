package com.zenvovo.phoneapp.ui.activities.morecustomization

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import com.google.android.material.navigation.NavigationView
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.ui.activities.AppIconActivity
import com.zenvovo.phoneapp.ui.activities.CustomizeCallScreenPage
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLegacyTypeface
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath

@RunWith(RobolectricTestRunner::class)
class PersonaliseChoicesTest {

    private val app = RuntimeEnvironment.getApplication() as AppClass
    private val settings get() = (app.generatedComponent() as AppComponent).joltPreference.get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun laidOut(list: RecyclerView, rows: Int): RecyclerView {
        for (i in 0 until 100) {
            idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            if (list.childCount >= rows) break
        }
        return list
    }

    private fun <T : View> find(view: View, type: Class<T>): T? =
        if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    private var page: PersonalizeJoltActivity? = null

    /** The page's 2 s preview rotation runs on a timer thread: stopped, so it posts nothing into the next test. */
    @After
    fun stopRotation() { page?.refreshTimer?.cancel() }

    /** The personalise screen as the dialer's drawer opens it. */
    private fun personalise(): PersonalizeJoltActivity {
        val dialer = LauncherPath.dialer().setup().get()
        dialer.requireViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.drawer_personalize, 0)
        return Robolectric.buildActivity(PersonalizeJoltActivity::class.java, shadowOf(dialer).nextStartedActivity).setup().visible().get().also { page = it }
    }

    private fun tile(page: PersonalizeJoltActivity, index: Int) {
        laidOut(page.findViewById(R.id.recycler_view), 8).getChildAt(index).findViewById<View>(R.id.app_color_scheme).performClick()
        idle()
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** The call-screen page's preview of the answer screen (CustomizeCallScreen). */
    private fun callScreenPreview(): ViewGroup {
        val page = Robolectric.buildActivity(CustomizeCallScreenPage::class.java).setup().get()
        idle()
        return page.findViewById<ViewGroup>(R.id.callscreen_frame).getChildAt(0) as ViewGroup
    }

    /** Job: Personalise's Blur tile lists the levels with the stored one ticked; the level picked is stored and ticked when the list opens again. */
    @Test
    fun pickedBlurIsStoredAndTicked() {
        val page = personalise()
        tile(page, 6)
        assertEquals(2, latestDialog().listView.checkedItemPosition)      // the default, medium
        latestDialog().listView.performItemClick(null, 3, 3)               // high
        idle()
        assertEquals("24", settings.inner.getString("call_screen_blur", null))
        tile(page, 6)
        assertEquals(3, latestDialog().listView.checkedItemPosition)
    }

    /** Job: Personalise's Tint tile stores the level picked; the call-screen preview's panel takes its opacity. */
    @Test
    fun pickedTintShowsOnTheCallScreenPreview() {
        val page = personalise()
        tile(page, 7)
        assertEquals(2, latestDialog().listView.checkedItemPosition)      // CTI_MID until one is chosen
        latestDialog().listView.performItemClick(null, 3, 3)
        idle()
        assertEquals("CTI_HIGH", settings.inner.getString("CALL_SCREEN_TINT", null))
        assertEquals(192, callScreenPreview().findViewById<View>(R.id.theme).background.alpha)
    }

    /** Job: Personalise's Font tile lists the fonts; the one picked and confirmed is stored and sets the call-screen preview's title font. */
    @Test
    fun pickedFontIsStoredAndShownOnThePreview() {
        val page = personalise()
        tile(page, 0)
        val fonts = laidOut(find(latestDialog().window!!.decorView, RecyclerView::class.java)!!, 3)
        assertEquals(3, fonts.childCount)
        fonts.getChildAt(1).findViewById<View>(R.id.item_layout).performClick()   // Serif
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("serif", settings.appFont)
        val title = callScreenPreview().findViewById<TextView>(R.id.call_screen_title_text)
        assertEquals("serif", Shadow.extract<ShadowLegacyTypeface>(title.typeface).fontDescription.familyName)
        val text = laidOut(personalise().findViewById(R.id.recycler_view), 1).getChildAt(0).findViewById<TextView>(R.id.title)   // a screen opened after the choice
        assertEquals("serif", Shadow.extract<ShadowLegacyTypeface>(text.typeface).fontDescription.familyName)
    }

    /** Job: Personalise's Avatar tile opens the avatar styles; the style tapped is stored and ticked, and leaving asks to confirm the change. */
    @Test
    fun pickedAvatarStyleIsStoredAndTicked() {
        val page = personalise()
        tile(page, 4)
        val screen = Robolectric.buildActivity(ContactAvatarActivity::class.java, shadowOf(page).nextStartedActivity).setup().visible().get()
        var list = laidOut(screen.findViewById(R.id.recycler_view), 2)
        assertTrue(list.getChildAt(0).findViewById<CompoundButton>(R.id.answer_check).isChecked)   // Letter
        list.getChildAt(1).performClick()                                                            // Icon
        idle()
        assertEquals("Icon", settings.inner.getString("contact_avatar", null))
        list = laidOut(list, 2)
        assertEquals(listOf(false, true), (0 until 2).map { list.getChildAt(it).findViewById<CompoundButton>(R.id.answer_check).isChecked })
        screen.onBackPressedDispatcher.onBackPressed()
        assertFalse(screen.isFinishing)
    }

    /** Job: Personalise's App icon tile lists the icons; a Pro icon without Pro opens the offer and stores nothing; with Pro it is stored, ticked and becomes the launcher's entry. */
    @Test
    fun proIconNeedsProThenIsStored() {
        val page = personalise()
        tile(page, 1)
        val screen = Robolectric.buildActivity(AppIconActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        var list = laidOut(find(screen.window.decorView, RecyclerView::class.java)!!, 12)
        list.getChildAt(1).performClick()                                                           // ICON_BLACK
        idle()
        assertEquals(JoltProPackages::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(null, settings.inner.getString("app_icon", null))

        settings.inner.edit().putString("is_user_purchased", "token").commit()
        list.getChildAt(1).performClick()
        idle()
        assertEquals("ICON_BLACK", settings.inner.getString("app_icon", null))
        // The launcher now enters through the black icon's alias.
        val launcher = app.packageManager.resolveActivity(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, 0)!!.activityInfo
        assertEquals("com.zenvovo.phoneapp.Black" to DialerActivityv2::class.java.name, launcher.name to launcher.targetActivity)
        // The new list's diff runs on ListAdapter's background thread; the ticks change once its result is posted back.
        for (i in 0 until 400) { idle(); if (screen.adapter.currentList[1].selected) break; Thread.sleep(10) }
        list = laidOut(list, 12)
        assertEquals(listOf(false, true), (0 until 2).map { list.getChildAt(it).findViewById<CompoundButton>(R.id.check_box).isChecked })
    }
}
