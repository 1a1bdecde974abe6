/*
 * Feeds a RecyclerView from a mixed list of native-ad entries and media URL strings, showing each
 * entry as a native ad, a muted looping ExoPlayer row for video or audio, or a Glide-loaded image.
 * getItemViewType sorts each entry by its guessed MIME type and URL checks. onCreateViewHolder
 * maps that type to one of three layouts and attaches click listeners once per holder, and
 * onBindViewHolder then fills the holder for the current entry. Video rows build a new player on
 * every bind, store it in the shared PlayerCache.players map under the adapter position, and
 * release it when the row is recycled. The companion's bindAdView inflates a fresh ad layout on
 * each call and swaps it into the given container.
 */
package app.ui.adapters

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.gms.ads.nativead.NativeAd
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.data.model.AppAd
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto
import app.callbacks2.MultiActionClickListener
import app.callbacks3.ClickDispatcher
import app.callbacks3.ItemClickListener
import app.callbacks3.SelectionClickListener
import app.diff.BlockedClickAdapterListener
import app.diff.ItemClickListener2
import app.dialer.adapters.MultiClickListener
import utils.ViewUtils as ErrorLogger
import app.media.LocalCache
import app.media.PlayerCache
import app.media.PlayerListener
import utils.hide
import app.media.isStockVideoUrl
import app.media.isUnsplashUrl
import app.media.isVideoUrl
import utils.logDebug
import app.media.normalizeUrl
import utils.show
import app.ui.binding.FrameImageBinding
import app.ui.binding.FrameSimpleBinding
import app.ui.binding.FrameVideoBinding
import app.ui.binding.FullScreenNativeAdLayoutBinding
import app.backup.PhotoDetailsStore
import app.backup.VideoDetailsStore
import pexels.video.Video
import java.net.URLConnection

/**
 * Each entry in items is either an AppAd or a media URL string. unsplashRepository (a
 * PhotoDetailsStore) is queried for Unsplash image URLs, and photoRepository (a VideoDetailsStore)
 * for stock video URLs. The bottom inset in layoutConfig sets the bottom padding of every media
 * row, and zoomable picks which Glide and zoom set-up image rows get.
 */
class MediaAdapter(
    val dataSource: LocalCache,
    val categoryName: String,
    val layoutConfig: Insets,
    val context: Context,
    var items: List<Any>,
    val zoomable: Boolean,
    val onUnsplashPhotoClick: (String, UnsplashPhoto) -> Unit,
    val onStockPhotoClick: (String, Video) -> Unit,
    val onUrlClick: (String) -> Unit,
    val unsplashRepository: PhotoDetailsStore,
    val photoRepository: VideoDetailsStore
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Releases the player attached to this holder's video view, whatever its adapter position is
     * now. The released player stays in PlayerCache.players until that position is bound again.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Clearing the reference means the next bind's release call on this view finds no player
        // to release a second time.
        if (holder is VideoHolder) {
            holder.binding.videoView.player?.release()
            holder.binding.videoView.player = null
        }
    }

    class PhotoHolder(val binding: FrameImageBinding) :
        RecyclerView.ViewHolder(binding.root)

    class VideoHolder(val binding: FrameVideoBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    class AdHolder(val binding: FrameSimpleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        /**
         * View types 1, 2 and 4 share the video layout, and 96 is the image layout. Every other
         * value, including the 78 returned for ads and the 0 fallback, gets the simple layout with
         * an AdHolder.
         */
        return when (viewType) {
            2,
            4,
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.frame_video, parent, false)
                val binding = FrameVideoBinding.bind(view)
                val holder = VideoHolder(binding)

                with(binding) {

                    // Listeners are attached only here, once per created holder, so rebinding a
                    // recycled holder keeps them. Each listener receives this adapter and the
                    // holder.
                    attribute.setOnClickListener(MultiClickListener(2, this@MediaAdapter, holder))

                    attributeNote.setOnClickListener(SelectionClickListener(2, this@MediaAdapter, holder))

                    btnPickPhoto.setOnClickListener(ClickDispatcher(3, this@MediaAdapter, holder))
                }

                holder
            }
            96 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.frame_image, parent, false)
                val binding = FrameImageBinding.bind(view)
                val holder = PhotoHolder(binding)

                with(binding) {
                    attribute.setOnClickListener(ItemClickListener2(this@MediaAdapter, holder, 1))

                    attributeTitle.setOnClickListener(BlockedClickAdapterListener(3, this@MediaAdapter, holder))

                    btnPickPhoto.setOnClickListener(ItemClickListener(2, this@MediaAdapter, holder))

                }

                holder
            }
            else -> {
                // The ad content itself is inflated later, in bindAdView, into this layout's
                // frame.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.frame_simple, parent, false)
                val binding = FrameSimpleBinding.bind(view)
                AdHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Only three holder classes come out of onCreateViewHolder, so the final else branch can
        // only be reached by a PhotoHolder.
        holder.run {

            when (this) {
                is AdHolder -> {

                    val binding = this.binding

                    // BIND AD VIEW
                    val ad = items[bindingAdapterPosition] as AppAd

                    // If binding the real ad throws, the catch logs the error and binds again with
                    // a null ad, which shows the no-response panel in place of the ad.
                    try {
                        bindAdView(context, binding.frameContent, ad.nativeAd)
                    } catch (e: Exception) {
                        ErrorLogger.log("UserAdapter - ${e.localizedMessage}")
                        bindAdView(context, binding.frameContent, null)
                    }
                }

                is VideoHolder -> {
                    val binding = this.binding
                    // The bottom padding is the bottom inset plus 50 pixels. For example, an inset
                    // of 48 gives 98, which keeps the controls clear of the system bar.
                    binding.layoutMain.setPadding(
                        binding.layoutMain.paddingLeft,
                        binding.layoutMain.paddingTop,
                        binding.layoutMain.paddingRight,
                        layoutConfig.bottom + 50
                    )

                    // The progress bar is shown before any loading starts. When no proxy URL comes
                    // back, nothing below hides it.
                    val progressBar = binding.progress
                    progressBar.show()
                    var videoUrl = items[bindingAdapterPosition] as String
                    // The URL is trimmed and normalized before any lookup, so the proxy URL and
                    // the stock-video check both see the same string.
                    videoUrl = videoUrl.trim().normalizeUrl()

                    // Null when there is no category to cache into
                    val cacheUrl = dataSource.getProxyUrl(videoUrl, categoryName)

                    if (cacheUrl != null) {
                        // Initialize the player.
                        val mPlayer = PlayerCache
                        val playerView = binding.videoView

                        val mediaSource = Uri.parse(cacheUrl)
                        // The position is read once here and used as the key in
                        // PlayerCache.players.
                        val p = bindingAdapterPosition

                        // A new player is built on every bind, even when this holder is bound
                        // again to the same position.
                        val mPlayer2: ExoPlayer = ExoPlayer.Builder(playerView.context).build()

                        // Android 7.0 (API 24) and below get a TextureView, and later versions get
                        // a SurfaceView. Both are created on the player view's context.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                            mPlayer2.setVideoTextureView(TextureView(playerView.context))
                        }
                        else {
                            mPlayer2.setVideoSurfaceView(SurfaceView(playerView.context))
                        }

                        // The player is muted, does not start playing when ready, and repeats the
                        // single item without end.
                        mPlayer2.setVolume(0f)
                        mPlayer2.playWhenReady = false
                        mPlayer2.repeatMode = Player.REPEAT_MODE_ONE

                        val dataSourceFactory = DefaultDataSource.Factory(playerView.context)

                        // The source type is chosen from the last path segment of the proxy URL,
                        // checked in order: "mp3", then "mp4", then "m3u8". For example,
                        // ".../clip.mp4" gives a progressive source and ".../index.m3u8" gives
                        // HLS. Any other name falls through to DASH. The `!!` calls need the URL
                        // to have a path segment.
                        val mediaSourceData: MediaSource = when {

                            mediaSource.lastPathSegment!!.contains("mp3") -> {
                                ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
                                    .createMediaSource(MediaItem.fromUri(mediaSource))
                            }

                            mediaSource.lastPathSegment!!.contains("mp4") -> {
                                ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
                                    .createMediaSource(MediaItem.fromUri(mediaSource))
                            }

                            mediaSource.lastPathSegment!!.contains("m3u8") -> {
                                val hlsMediaSourceFactory = HlsMediaSource.Factory(dataSourceFactory)
                                hlsMediaSourceFactory.createMediaSource(MediaItem.fromUri(mediaSource))
                            }

                            else -> {
                                val dashMediaSourceFactory =
                                    DashMediaSource.Factory(dataSourceFactory)
                                dashMediaSourceFactory.createMediaSource(MediaItem.fromUri(mediaSource))
                            }
                        }

                        // The source is set before prepare(), so buffering starts on the chosen
                        // source.
                        mPlayer2.setMediaSource(mediaSourceData)

                        mPlayer2.prepare()
                        mPlayer2.addListener(PlayerListener(playerView, binding.progress))

                        // The player this view held before is released before the new one replaces
                        // it. Without this, the old player would keep its decoder and network
                        // resources.
                        playerView.player?.release()
                        playerView.player = mPlayer2

                        // Any player already stored for this position is dropped from the map. The
                        // player this row showed before is released just above.
                        if (mPlayer.players.containsKey(p))
                            mPlayer.players.remove(p)

                        mPlayer.players[p] = mPlayer2


                        // An audio-only mp3 has no video frames, so the player view shows this
                        // drawable as artwork.
                        if (mediaSource.lastPathSegment!!.contains("mp3")) {
                            playerView.setDefaultArtwork(
                                ContextCompat.getDrawable(
                                    playerView.context, R.drawable.ic_audiotrack_24px
                                )
                            )
                        }
                    }

                    val unsplashLayout = binding.unsplashLayout

                    // Show attribution for known stock videos
                    if (videoUrl.isStockVideoUrl()) {
                        // Attribution depends on the details store. With a record, the
                        // photographer's name (or an empty string when the user is null) is
                        // formatted into an HTML string. Without a record, a "can't be shown" note
                        // is displayed instead.
                        val video = photoRepository.getVideoDetails(videoUrl)
                        logDebug("FullscreenImageAdapter -> $video")

                        if (video != null) {
                            // Show photographer info
                            binding.attribute.show()
                            binding.attribute.text = Html.fromHtml(
                                context.getString(R.string.image_photographer, video.user?.name ?: "")
                            )
                            unsplashLayout.show()
                        } else {
                            binding.attribute.hide()
                            val photographer = Html.fromHtml(context.getString(R.string.image_cant_be_shown))
                            binding.attributeNote.text = photographer
                            binding.attributeNote.show()
                            unsplashLayout.show()

                        }
                    } else {
                        // URLs that are not stock videos hide the whole attribution block.
                        unsplashLayout.hide()
                    }
                }


                else -> { // Handle Image
                    // A cast to PhotoHolder; the branch holds only photo holders, as noted above.
                    val binding = this as PhotoHolder
                    var imageUrl = items[position] as String
                    imageUrl = imageUrl.trim().normalizeUrl()

                    val binding2 = binding.binding
                    binding2.layoutMain.setPadding(
                        binding2.layoutMain.paddingLeft,
                        binding2.layoutMain.paddingTop,
                        binding2.layoutMain.paddingRight,
                        layoutConfig.bottom + 50
                    )

                    // Handle Unsplash photos
                    if (imageUrl.isUnsplashUrl()) {
                        // Photographer details come only from the store. When the lookup returns
                        // null, the attribution block stays hidden.
                        val photo = unsplashRepository.getPhotoDetails(imageUrl)
                        logDebug("FullscreenImageAdapter -> $photo")

                        if (photo != null) {
                            // Show photographer info
                            binding2.attribute.text = Html.fromHtml(
                                context.getString(R.string.image_photographer, photo.user.name)
                            )

                            binding2.attributeTitle.text = context.getString(R.string.image_attribution)

                            // The photographer's large profile image is loaded into the small
                            // avatar view and cropped to a circle.
                            Glide.with(context)
                                .load(photo.user.profile_image.large)
                                .circleCrop()
                                .into(binding2.imgImage)

                            binding2.unsplashLayout.show()
                        } else {
                            binding2.unsplashLayout.hide()
                        }
                    } else {
                        binding2.unsplashLayout.hide()
                    }

                    // When the adapter's zoomable flag is true, the image view's zoom is switched
                    // off and the image is center-cropped. When the flag is false, zoom is
                    // switched on and the image is loaded with no crop transform.
                    if (zoomable) {
                        val matrix = Matrix()

                        // Keep the current zoom matrix while switching zoom off
                        binding2.imageView.getSuppMatrix(matrix)

                        binding2.imageView.setZoomable(false)
                        binding2.imageView.setSuppMatrix(matrix)

                        // The loading spinner stays visible until one of the Glide listener
                        // callbacks hides it, on either success or failure.
                        binding2.loadingLayout.progressBar.visibility = View.VISIBLE

                        binding2.imageView.let {
                            Glide.with(context)
                                .load(imageUrl.trim().normalizeUrl())
                                .apply(RequestOptions.centerCropTransform())
                                .listener(object : RequestListener<Drawable> {
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        (holder as PhotoHolder).binding.loadingLayout.progressBar.visibility = View.GONE
                                        // Returning false lets Glide go on to its normal failure
                                        // handling on the target.
                                        return false
                                    }

                                    override fun onResourceReady(

                                        resource: Drawable,
                                        model: Any,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean

                                    ): Boolean {
                                        val mView =
                                            (holder as PhotoHolder).binding
                                        mView.loadingLayout.progressBar.visibility = View.GONE
                                        // Returning false lets Glide set the drawable on the image
                                        // view itself.
                                        return false

                                    }
                                }).into(it)
                        }
                    }
                    else {
                        val matrix = Matrix()

                        // Keep the current zoom matrix while switching zoom on
                        binding2.imageView.getSuppMatrix(matrix)

                        binding2.imageView.setZoomable(true)
                        binding2.imageView.setSuppMatrix(matrix)

                        binding2.loadingLayout.progressBar.visibility = View.VISIBLE

                        // This request matches the zoomable one except for the crop transform, and
                        // its listener works the same way.
                        binding2.imageView.let {
                            Glide.with(context)
                                .load(imageUrl.trim().normalizeUrl())
                                .listener(object : RequestListener<Drawable> {
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        (holder as PhotoHolder).binding.loadingLayout.progressBar.visibility = View.GONE
                                        return false
                                    }

                                    override fun onResourceReady(

                                        resource: Drawable,
                                        model: Any,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean

                                    ): Boolean {
                                        (holder as PhotoHolder).binding.loadingLayout.progressBar.visibility = View.GONE
                                        return false

                                    }
                                }).into(it)
                        }
                    }


                }


            }

        }
    }

    /**
     * Ads get type 78. A string is image (96) when its guessed MIME type starts with "image".
     * Otherwise it is video (2) when isVideoUrl accepts it, and audio (1) when the guessed type
     * starts with "audio". For example, "a.png" gives 96. A name whose extension has no known MIME
     * type makes guessContentTypeFromName return null, so both "== true" checks fail and, unless
     * isVideoUrl matches it, the string falls back to 96.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position] is AppAd -> 78
            items[position] is String -> {
                val url = items[position] as String

                if(URLConnection.guessContentTypeFromName(url)?.startsWith("image") == true) {
                    96
                } else if (url.isVideoUrl()) {
                    2
                }else if(URLConnection.guessContentTypeFromName(url)?.startsWith("audio") == true) {
                    1
                }else {
                    96
                }
            }

            else -> 0
        }
    }


    companion object {

        /**
         * The ad layout is inflated without a parent on every call, and the container's existing
         * children are replaced, so only one ad layout is ever attached to the container.
         */
        internal fun bindAdView(
            context: Context,
            containerCard: FrameLayout,
            unifiedNativeAd: NativeAd?
        ) {
            val binding = FullScreenNativeAdLayoutBinding.bind(LayoutInflater.from(context).inflate(R.layout.full_screen_native_ad_layout, null))

            with(binding) {
                // A null ad shows the no-response panel with its retry button, and hides both the
                // loading panel and the media view.
                if (unifiedNativeAd == null) {
                    containerScrollNoResponse.show()
                    buttonTryInternet.setOnClickListener(
                        MultiActionClickListener(context, 5)
                    )

                    containerLoadingResponse.hide()
                    adMedia.hide()

                } else {

                    // Show Ads
                    containerScrollNoResponse.hide()
                    containerLoadingResponse.show()
                    adMedia.show()

                    // The headline, body, call-to-action, icon, rating, advertiser and media views
                    // are registered on the NativeAdView. The ad's assets are then filled into
                    // them.
                    val adView = adView.apply {
                        headlineView = mediaCard
                        bodyView = appDescription
                        callToActionView = downloadButton
                        iconView = appImage
                        starRatingView = rating
                    }

                    // set the media view

                    adView.advertiserView = appInfo
                    adView.mediaView = adMedia

                    // Media content is optional, so the media view is given content only when the
                    // ad supplies some.
                    val mediaContent = unifiedNativeAd.mediaContent

                    if (mediaContent != null) {
                        adView.mediaView?.setMediaContent(mediaContent)
                    }

                    mediaCard.text = unifiedNativeAd.headline

                    // body can be null

                    if (unifiedNativeAd.body == null) {
                        appDescription.visibility = View.GONE
                    } else {
                        appDescription.visibility = View.VISIBLE
                        appDescription.text = unifiedNativeAd.body
                    }

                    // cta can be null
                    if (unifiedNativeAd.callToAction == null) {
                        downloadButton.visibility = View.GONE
                    } else {
                        downloadButton.visibility = View.VISIBLE
                        downloadButton.text = unifiedNativeAd.callToAction
                    }

                    // Each optional asset (icon, star rating, advertiser) is hidden when the ad
                    // returns null for it, and filled in and shown otherwise.
                    if (unifiedNativeAd.icon == null) {
                        appImage.visibility = View.GONE
                    } else {
                        appImage.setImageDrawable(unifiedNativeAd.icon?.drawable)
                        appImage.visibility = View.VISIBLE
                    }

                    if (unifiedNativeAd.starRating == null) {
                        rating.visibility = View.GONE
                    } else {
                        // The star rating is a Double, converted to the Float the rating bar
                        // expects.
                        rating.rating = unifiedNativeAd.starRating!!.toFloat()
                        rating.visibility = View.VISIBLE
                    }

                    if (unifiedNativeAd.advertiser == null) {
                        appInfo.visibility = View.GONE
                    } else {
                        appInfo.text = unifiedNativeAd.advertiser
                        appInfo.visibility = View.VISIBLE
                    }

                    // setNativeAd is called only after all asset views are assigned and filled, so
                    // the ad view registers views that already show their content.
                    adView.setNativeAd(unifiedNativeAd)
                }
                // Every previous child of the container is removed before the new root is added,
                // so rebinding the same row never stacks two ad layouts.
                with(containerCard) {
                    removeAllViews()
                    addView(root)
                    show()
                }
            }
        }
    }

}
