/*
 * Shows a category's images as a horizontally paged, snap-scrolling list with native ad slots
 * mixed in, opening at a chosen image, and lets the user assign an item to a contact they pick.
 * onCreate reads the intent extras and sets up the edge-to-edge window. setImages builds the list,
 * creates the adapter once or diffs into it, and starts ad prefetch. refreshNativeAds fills empty
 * ad slots and feeds the list back through setImages. Picking a contact runs a READ_CONTACTS check
 * whose PermissionCallback downloads and assigns the image, and the lifecycle methods pause,
 * resume and release the players in PlayerRegistry.
 */
package com.zenvovo.phoneapp.ui.activities.background

import androidx.core.graphics.Insets
import app.categories.callbacks.AdLoadFailureListener
import app.categories.callbacks.ItemClickHandler
import app.categories.callbacks.FullscreenImageViewerBase
import app.categories.callbacks.UnsplashPhotoClickHandler
import app.ui.adapters.MediaAdapter
import app.ui.adapters.MixedDiffCallback
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.ContactPermissionListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.AppAd
import com.karumi.dexter.Dexter
import android.Manifest
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import common.AdsConfig
import app.backup.VideoDetailsStore
import app.backup.PhotoDetailsStore
import helpers.RemoteConfig
import androidx.activity.result.contract.ActivityResultContracts
import databinding.ActivityFullscreenImageViewerBinding
import kotlinx.coroutines.launch
import app.listeners4.TaskListener as InsetsListener
import app.dialer.calls.AppUtils
import app.media.LocalCache
import app.util.PermissionUtils
import app.categories.callbacks.FullscreenImageDownloader
import app.utils.PlayerRegistry
import app.viewmodel.CateogoryViewModel as CategoryViewModel

class FullscreenImageViewer : FullscreenImageViewerBase() {

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    private var adUnitId = ""
    private var categoryName = ""
    lateinit var binding: ActivityFullscreenImageViewerBinding
    lateinit var insets: Insets
    /**
     * Filled from the "images" extra; setImages uses it only to find the starting image by
     * position.
     */
    var imageUrls = ArrayList<String>()
    private var centerCrop: Boolean = true
    private val viewModel: CategoryViewModel by viewModels()
    /**
     * When true, onResume sets playWhenReady on the registry's current player.
     */
    var wasPlaying = false
    /**
     * Starts as an index into imageUrls (the "start_position" extra). After setImages it becomes
     * an index into items, which also counts ad slots.
     */
    private var currentPosition = 0
    /**
     * Stays null until the first setImages call, which creates it; later calls diff into it.
     */
    var adapter: MediaAdapter? = null

    /** The item the user acts on: what the download-and-assign flow saves. */
    var mediaUrl: String = ""

    var selectedImageUrl: String
        get() = mediaUrl
        set(value) { mediaUrl = value }

    /** Picks the contact the image is assigned to (see PermissionCallback). */
    val pickerLauncher get() = permissionLauncher
    /**
     * The list as displayed, including AppAd slots; the adapter is always given a separate copy of
     * it.
     */
    private val items = ArrayList<Any>()
    lateinit var cacheProxy: LocalCache
    lateinit var unsplashDetails: PhotoDetailsStore
    lateinit var pexelsDetails: VideoDetailsStore
    /**
     * PickContact yields the picked contact's Uri, or null if the pick is cancelled. The
     * permission check runs either way, and PermissionCallback ignores a null Uri.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.PickContact()) { uri ->
            Dexter.withContext(this)
                .withPermission(Manifest.permission.READ_CONTACTS)
                .withListener(PermissionCallback(uri, this))
                .check()
        }

    /**
     * Reads the lateinit binding, insets, cacheProxy, unsplashDetails and pexelsDetails, so all of
     * them must be set before the first call.
     */
    fun setImages(
        list: ArrayList<Any>,
        setInitialPosition: Boolean,
        attachAds: Boolean
    ) {
        items.clear()

        if (attachAds) {
            // Insert an ad slot after every fourth item
            val dAds = if (AdsConfig.isAdsEnabled() && list.size >= 4) {
                ArrayList<Any>().apply {
                    list.forEachIndexed { index, item ->
                        add(item)
                        if ((index + 1) % 4 == 0) add(AppAd())
                    }
                }
            } else list

            items.addAll(dAds)

        } else items.addAll(list)

        // The copy keeps items separate from the adapter's list, so later diffs compare two
        // different lists.
        val adUpdateList = arrayListOf<Any>()
        adUpdateList.addAll(items)

        if (adapter == null) {
            val layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerView.layoutManager = layoutManager

            // Makes each swipe settle on exactly one page.
            val snapHelper = PagerSnapHelper()

            adapter = MediaAdapter(
                cacheProxy,
                categoryName,
                insets,
                this,
                adUpdateList,
                centerCrop,
                UnsplashPhotoClickHandler(this),
                ItemClickHandler(this, 1),
                { url -> mediaUrl = url; permissionLauncher.launch(null) },
                unsplashDetails,
                pexelsDetails
            )

            binding.recyclerView.adapter = adapter

            snapHelper.attachToRecyclerView(binding.recyclerView)

        } else {
            // The diff is computed while the adapter still holds its old list, and only then is
            // the new list assigned and the updates dispatched.
            val diffCallback = MixedDiffCallback(adapter!!, adUpdateList)
            val diffResult = DiffUtil.calculateDiff(diffCallback)

            adapter!!.items = adUpdateList

            diffResult.dispatchUpdatesTo(adapter!!)
        }

        if (setInitialPosition) {
            try {
                // An out-of-range start position throws here, and the catch leaves currentPosition
                // as it was with no scroll. Example: with images a–e, start 4 (e), and ads on,
                // items are a,b,c,d,ad,e, so the index becomes 5.
                val selectedImage = imageUrls[currentPosition]

                // Falls back to the first item when the image is not in the list
                currentPosition = items.indexOfFirst { it is String && it == selectedImage }.coerceAtLeast(0)

                // Auto-scroll to the position immediately
                binding.recyclerView.scrollToPosition(currentPosition)
            } catch (e: Exception) {
            }
        }

        if (attachAds) {
            // Ads already loaded go straight into the slots. Otherwise a loader starts only once,
            // guarded by adsInitialized.
            if (nativeAds.isNotEmpty()) refreshNativeAds()
            else if (AdsConfig.isAdsEnabled() && !adsInitialized) {
                AppUtils.log(logTag + " multiple ad loading started")
                val adUnitId = RemoteConfig.getInstance().getString("auid_fullscreen_ad")
                // Each loaded ad is only added to nativeAds; slots are filled later through
                // refreshNativeAds.
                val adLoader = AdLoader.Builder(this, adUnitId)
                    .forNativeAd { nativeAd ->
                        // Add the native ad to the list of native ads.
                        nativeAds.add(nativeAd)
                    }
                    .withAdListener(
                        AdLoadFailureListener(this)
                    ).build()

                nativeAdLoader = adLoader
                // Set before loading, so another setImages call with ads does not build a second
                // loader.
                adsInitialized = true

                // Start prefetch
                adLoader.loadAd(AdRequest.Builder().build())
            }
        }
    }

    /** Once the picked contact's assignment is saved: confirms it. */
    fun onViewerAction() = AppUtils.showToast(this, getString(R.string.customization_success_message))

    fun refreshItems() = refreshNativeAds()

    /**
     * Clears adsInitialized even when no ads are loaded, so the next setImages call with ads may
     * start a new loader. Only slots with no ad get a random loaded one. The copy holds the same
     * AppAd objects as items, so the assignment changes those entries too.
     */
    fun refreshNativeAds() {
        adsInitialized = false
        if (nativeAds.isEmpty()) return
        val refreshedList = arrayListOf<Any>()
        refreshedList.addAll(items)
        refreshedList.forEach { item ->
            if (item is AppAd) {
                if (item.nativeAd == null) {
                    item.nativeAd = nativeAds.random()
                }
            }
        }

        // attachAds is false because the slots already exist and to avoid starting ad loading
        // again. setInitialPosition is false so the scroll position is kept.
        setImages(refreshedList, false, false)
    }

    class PermissionCallback(
        private val uri: Uri?,
        private val viewer: FullscreenImageViewer
    ) : PermissionListener {
        override fun onPermissionGranted(response: PermissionGrantedResponse?) {
            // A cancelled pick (null Uri) ends here without any message.
            uri?.let { uri->
                val assignedContacts = PermissionUtils.getAssignedContacts(viewer, uri)
                // A null result does nothing, and a contact with no numbers only shows a toast.
                assignedContacts?.let { contacts->
                    if (contacts.contactNumbers().isEmpty()) AppUtils.showToast(
                        viewer,
                        viewer.getString(R.string.emptyContacts)
                    )
                    else viewer.lifecycleScope.launch {
                        FullscreenImageDownloader(viewer, contacts).downloadImageAndSet()
                    }
                }

            }
        }

        override fun onPermissionDenied(response: PermissionDeniedResponse?) {
            // After a permanent denial, the system dialog can no longer be shown, so the app's
            // settings page is opened instead.
            if (response != null && response.isPermanentlyDenied) {
                // Open the app settings so the permission can be granted there
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", viewer.packageName, null)
                intent.data = uri
                // Guards against no activity being available to handle the settings intent.
                try {
                    viewer.startActivityForResult(intent, 101)
                } catch (e: Exception) {
                    AppUtils.showToast(viewer, viewer.getString(R.string.something_went_wrong))
                }
            } else {
                AppUtils.showToast(viewer, viewer.getString(R.string.contacts_denied))
            }
        }

        override fun onPermissionRationaleShouldBeShown(
            permission: PermissionRequest?,
            token: PermissionToken?
        ) {
            // Continues straight to the system prompt without showing a rationale of its own.
            token?.continuePermissionRequest()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            ActivityFullscreenImageViewerBinding.inflate(layoutInflater)
        this.binding = binding
        // Lets content draw behind the system bars; inset handling goes to InsetsListener.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(binding.root)

        val bundle: Bundle? = intent?.extras
        bundle?.let { safeBundle ->
            categoryName = safeBundle.getString("CAT_NAME") ?: ""
            imageUrls = safeBundle.getStringArrayList("images") as ArrayList<String>
            // Defaults to 0, the first image, when the extra is absent.
            currentPosition = safeBundle.getInt("start_position")
            centerCrop = safeBundle.getBoolean("should_center_crop", false)
        }

        // Without extras, imageUrls stays empty and the viewer closes. finish only schedules the
        // close, so the toast still appears.
        if (imageUrls.size <= 0) {
            finish()
            AppUtils.showToast(this, getString(R.string.no_image_to_show))
            return
        }

        try {
            window.statusBarColor = getColor(R.color.transparent)
            window.navigationBarColor = getColor(android.R.color.transparent)
            // Light appearance off means light bar icons over the dark, transparent bars.
            binding.root?.let {
                WindowCompat.getInsetsController(window, it)
                    .isAppearanceLightStatusBars = false
            }
            binding.root?.let {
                WindowCompat.getInsetsController(window, it)
                    .isAppearanceLightNavigationBars = false
            }
        } catch (e : Exception) { e.printStackTrace() }

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsListener(this))
    }

    override fun onDestroy() {
        // Calls release on every player in the registry's players map before the activity is torn
        // down.
        PlayerRegistry.players.map { it.value.release() }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pauses every player, while onResume restarts at most the current one.
        PlayerRegistry.pauseAll()
    }

    override fun onResume() {
        super.onResume()
        if (wasPlaying) {
            // Does nothing when there is no current entry or it has no player.
            PlayerRegistry.current?.second?.playWhenReady = true
        }
    }
}
