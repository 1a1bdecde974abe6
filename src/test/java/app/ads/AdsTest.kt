/*
 * Robolectric tests drive real screens and the call service to see where ads are requested, and
 * that a Pro user gets none. Each test sets Remote Config defaults for the ad keys it reads. It
 * then runs a screen or call flow and asserts on the request or slot. Finally it stores a purchase
 * token with becomePro() and repeats the flow. The @Before hook waits for start-up to bind
 * RemoteSource, then ends the trial, so every test starts unpaid. waitFor pumps the main looper
 * until a condition holds.
 */
package app.ads

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.provider.CallLog
import android.provider.ContactsContract
import android.telecom.Call
import android.view.View
import app.ui.adapters.MediaAdapter
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.AppAd
import com.zenvovo.phoneapp.ui.activities.background.FullscreenImageViewer
import org.junit.Assert.assertTrue
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.backup.TrialManager
import app.calllog.CallLogBook
import app.contacts.Phonebook
import app.di.AppComponent
import app.dialer.adapters.RecentAdapter
import app.layout.LayoutAdapter
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import com.zenvovo.phoneapp.AppClass
import com.zenvovo.phoneapp.data.model.AffiliateAd
import com.zenvovo.phoneapp.data.model.TrialInfo
import com.zenvovo.phoneapp.modules.dialer.activities.DialerActivityv2
import com.zenvovo.phoneapp.modules.dialer.services.MyCallService
import com.zenvovo.phoneapp.modules.dialer.services.Telecom
import com.zenvovo.phoneapp.modules.welvitro.db.WelviTroDb
import com.zenvovo.phoneapp.ui.activities.layout.LayoutActivity
import helpers.RemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import remote.RemoteSource
import utils.ViewUtils
import com.zenvovo.phoneapp.modules.dialer.activities.LauncherPath

/** Ads (stand-in networks that never fill): the app asks for the placement's ad and carries on, and asks for none once the user is Pro. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * The Robolectric application, cast to the app class so its Hilt component can be reached.
     */
    private val app = RuntimeEnvironment.getApplication() as AppClass

    @Before
    fun unpaidAfterTrial() {
        // Start-up loads the defaults xml on a background thread; the test's values go in after it.
        while (RemoteSource.context !== app) Thread.sleep(10)
        // An end time one millisecond in the past means the trial is over, so without a purchase
        // the user is unpaid.
        TrialManager.saveTrialInfo(TrialInfo(endsOn = System.currentTimeMillis() - 1))
    }

    /**
     * Idles the main looper and polls every 25 ms for up to 400 rounds, about ten seconds plus
     * looper time, then fails with the description.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out waiting for $what")
    }

    /**
     * Robolectric does no layout by itself. A fixed 1080 by 20000 pixel measure and layout binds
     * rows, so findViewHolderForAdapterPosition can find them.
     */
    private fun RecyclerView.laidOut(): RecyclerView = apply { measure(1080, 20000); layout(0, 0, 1080, 20000) }

    /**
     * Stores a purchase token under is_user_purchased, the key the purchase check also fills.
     * commit() writes at once, so the next screen reads it.
     */
    private fun becomePro() = ViewUtils.getPreferences(app).edit().putString("is_user_purchased", "purchase-token-1").commit()

    /** Job: a customization screen's interstitial: picking a layout asks the network Remote Config names for that placement's unit while a loading dialog covers the screen, which the no-fill closes; a Pro user gets no banner and no interstitial. */
    @Test
    fun customizationPlacementAsksForItsInterstitialUnlessPro() {
        // Routes interstitials to the Facebook network and gives each customization placement its
        // own unit, so the asserted id shows which placement asked.
        RemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("use_facebook_for_interstitial" to true,
            "fb_ad_full_screen_customization" to "fb-customization", "fb_ad_full_screen_personalize" to "fb-personalize"))
        val screen = Robolectric.buildActivity(LayoutActivity::class.java).setup().get()
        // Unpaid, the screen builds a banner view.
        assertNotNull(screen.bannerAdView)
        val grid = screen.binding.recyclerView.laidOut()
        (grid.findViewHolderForAdapterPosition(1) as LayoutAdapter.LayoutViewHolder).itemView.performClick()
        // Position 1 is a layout tile. Tapping it must request the customization unit, not the
        // personalize one.
        assertEquals("fb-customization", screen.googleAdManager.facebookInterstitial!!.placementId)
        // The loading dialog is up before the looper runs.
        assertEquals(true, ShadowDialog.getLatestDialog()?.isShowing)
        shadowOf(Looper.getMainLooper()).idle()
        // Idling the looper delivers the no-fill, which dismisses the loading dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        becomePro()
        // Keeps the first tap's interstitial. After becoming Pro, a second tap must leave this
        // same instance, which shows no new request was made.
        val asked = screen.googleAdManager.facebookInterstitial
        (grid.laidOut().findViewHolderForAdapterPosition(2) as LayoutAdapter.LayoutViewHolder).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(asked, screen.googleAdManager.facebookInterstitial)
        // A freshly built screen reads the Pro state at creation and makes no banner.
        assertNull(Robolectric.buildActivity(LayoutActivity::class.java).setup().get().bannerAdView)
    }

    /** Job: native ads in the full-screen picture viewer: a slot follows every fourth picture, and with no ad to fill it shows its retry panel; a Pro user's viewer has no slot. */
    @Test
    fun viewerHasNativeAdSlotsUnlessPro() {
        // Five pictures, so the item list is a, b, c, d, an ad, then e.
        val pictures = Intent().putExtra("CAT_NAME", "Nature")
            .putStringArrayListExtra("images", arrayListOf("a.png", "b.png", "c.png", "d.png", "e.png"))
        // Builds a new viewer on each call so the Pro state is read again. Idling lets the adapter
        // fill its list.
        fun viewer() = Robolectric.buildActivity(FullscreenImageViewer::class.java, Intent(pictures).setClass(app, FullscreenImageViewer::class.java)).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }

        val screen = viewer()
        val items = screen.adapter!!.items
        assertEquals(listOf("a.png", "b.png", "c.png", "d.png"), items.take(4))
        assertTrue(items[4] is AppAd)
        assertEquals("e.png", items[5])
        screen.binding.recyclerView.scrollToPosition(4)
        // The cast fails if position 4 is not bound as an ad holder.
        val slot = (screen.binding.recyclerView.laidOut().findViewHolderForAdapterPosition(4) as MediaAdapter.AdHolder).binding.frameContent
        // With no ad delivered, the slot shows its container_scroll_no_response panel.
        assertEquals(View.VISIBLE, slot.findViewById<View>(R.id.container_scroll_no_response).visibility)

        becomePro()
        assertFalse(viewer().adapter!!.items.any { it is AppAd })
    }

    /** Job: after-call preload: once a call is counted toward the after-call ad, an incoming call (not an outgoing one) preloads the after-call interstitial of the configured network; a Pro user's calls preload nothing. */
    @Test
    fun incomingCallPreloadsTheAfterCallAdUnlessPro() {
        // Sends after-call interstitials to the Facebook network with this unit and a frequency of
        // 1. With callCount set to 1 next, the count already meets that frequency.
        RemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("use_facebook_for_interstitial" to true,
            "facebook_after_call_direct" to "fb-after-call", "ad_after_call_frequency" to 1L))
        (app.generatedComponent() as AppComponent).joltPreference.get().callCount = 1
        // The cache is shared across tests, so it is cleared to keep an earlier ad from passing
        // the null checks.
        FullScreenAdManager.facebookInterstitialCache = null
        // Clears the database singleton by reflection so this test's application opens a fresh
        // instance.
        WelviTroDb::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
        // Sends one call through Telecom. It is added ringing if incoming or dialing if outgoing,
        // idled so the service handles it, then disconnected and unbound.
        fun call(id: String, direction: Int) {
            val telecom = Telecom(MyCallService::class.java)
            telecom.add(id, "5550101", if (direction == Call.Details.DIRECTION_INCOMING) Call.STATE_RINGING else Call.STATE_DIALING, direction)
            telecom.idle()
            telecom.update(id, Call.STATE_DISCONNECTED)
            telecom.unbind()
        }

        // fill decides whether interstitial loads succeed. The finally block sets it back to false
        // so later tests get no fill.
        com.facebook.ads.InterstitialAd.fill = true
        try {
            call("c1", Call.Details.DIRECTION_OUTGOING)
            // An outgoing call preloads nothing.
            assertNull(FullScreenAdManager.facebookInterstitialCache)
            call("c2", Call.Details.DIRECTION_INCOMING)
            assertEquals("fb-after-call", FullScreenAdManager.facebookInterstitialCache?.placementId)

            // An ad that fails to load is not kept, so the next call loads again.
            com.facebook.ads.InterstitialAd.fill = false
            // Cleared, so a null afterwards can only mean the failed load was not kept.
            FullScreenAdManager.facebookInterstitialCache = null
            call("c3", Call.Details.DIRECTION_INCOMING)
            assertNull(FullScreenAdManager.facebookInterstitialCache)

            com.facebook.ads.InterstitialAd.fill = true
            becomePro()
            call("c4", Call.Details.DIRECTION_INCOMING)
            // With Pro stored, an incoming call that would fill still preloads nothing.
            assertNull(FullScreenAdManager.facebookInterstitialCache)
        } finally {
            com.facebook.ads.InterstitialAd.fill = false
        }
    }

    /** Job: affiliate ads in recents: after every fourth call a row shows the stored ads in turn and a tap opens the advertiser; a Pro user's recents have no ad rows. */
    @Test
    fun recentsRotateAffiliateAdsUnlessPro() {
        // Turns affiliate ads on for the recents list.
        RemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("affiliate_enabled" to true))
        val component = app.generatedComponent() as AppComponent
        runBlocking {
            // Two stored ads inserted through the DAO before the screen starts, so the ad rows
            // have ads to rotate.
            component.affiliateAdDao.get().insertAffiliateAds(listOf(
                AffiliateAd("banner", "Ad one", "First", "", "https://example.com/1", id = "1"),
                AffiliateAd("banner", "Ad two", "Second", "", "https://example.com/2", id = "2")))
        }
        // Sets no_of_affiliate_ads to the two ads inserted above.
        component.joltPreference.get().inner.edit().putInt("no_of_affiliate_ads", 2).commit()
        CallLogBook.reset()
        // Eight incoming calls with numbers 555-0101 to 555-0108, dated 10 to 80 minutes ago. With
        // a slot after every fourth call, that gives two ad rows.
        for (i in 1..8) CallLogBook.call("555-01%02d".format(i), CallLog.Calls.INCOMING_TYPE, 10L * i)
        Phonebook.reset()
        // Grants the call-log, phone and contacts permissions so recents queries the providers
        // registered next.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS)
        // Registers the in-memory providers under the real authorities so the app's queries reach
        // them.
        Robolectric.setupContentProvider(CallLogBook::class.java, CallLog.AUTHORITY)
        Robolectric.setupContentProvider(Phonebook::class.java, ContactsContract.AUTHORITY)
        // Starts the dialer through LauncherPath and takes the nav host's primary fragment as
        // recents. It waits until all eight calls are listed, and is called again after becoming
        // Pro to get a fresh list.
        fun recents(): RecentTabFragment {
            val activity = LauncherPath.dialer().setup().get()
            val host = activity.supportFragmentManager.findFragmentById(activity.binding.frameLayout.id) as NavHostFragment
            val fragment = host.childFragmentManager.primaryNavigationFragment as RecentTabFragment
            waitFor("the calls") { fragment.adapter!!.currentList.filterIsInstance<app.models.CallEntry>().size == 8 }
            return fragment
        }

        val fragment = recents()
        val adapter = fragment.adapter!!
        // Positions of the AffiliateAd placeholders, which are the ad slots.
        val slots = adapter.currentList.indices.filter { adapter.currentList[it] is AffiliateAd }
        assertEquals(2, slots.size)
        fragment.binding.recyclerView.laidOut()
        // adMap holds the ad loaded for each slot position. Binding requests the ads, which is why
        // the list is laid out first.
        waitFor("the ads") { slots.all { adapter.adMap[it] != null } }
        // Each bind asks for its ad on its own and the loads may land in either order: the two slots show the two stored ads, one each.
        val shown = slots.map { adapter.adMap[it] as AffiliateAd }
        assertEquals(setOf("Ad one", "Ad two"), shown.map { it.title }.toSet())
        // Drains every activity started so far, so the next one read is the one opened by the tap.
        while (shadowOf(app).nextStartedActivity != null) continue
        val list = fragment.binding.recyclerView
        // The ads' refreshes scroll the list and rebind the rows: the ad row is taken once a layout holds it.
        waitFor("the ad row") { list.laidOut().findViewHolderForAdapterPosition(slots[1]) is RecentAdapter.AffiliateAdViewHolder }
        (list.findViewHolderForAdapterPosition(slots[1]) as RecentAdapter.AffiliateAdViewHolder).binding.adImage.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The second slot's tap opens that slot's own ad link with ACTION_VIEW.
        assertEquals(shown[1].redirectLink, opened.dataString)

        becomePro()
        // A fresh recents screen for a Pro user holds no AffiliateAd items.
        assertEquals(emptyList<Any>(), recents().adapter!!.currentList.filterIsInstance<AffiliateAd>())
    }
}
