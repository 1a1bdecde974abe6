package com.zenvovo.phoneapp.modules.pexels.ui.activities

import app.ui.adapters.VideoGridAdapter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.zenvovo.phoneapp.R
import app.ui.binding.PexelVideoPickerBinding
import androidx.transition.Slide
import kotlinx.coroutines.launch
import paging.ScrollPagingListener
import pexels.PexelBaseActivity
import pexels.TrendingVideosLoader
import app.backup.VideoDetailsStore
import pexels.video.Video
import viewmodel.PexelVideoViewModel

class PexelVideoPicker : PexelBaseActivity() {
	lateinit var searchHelper: VideoDetailsStore
	lateinit var binding: PexelVideoPickerBinding
	var selectionAdapter: VideoGridAdapter? = null
	var isLoading = false
	val viewModel by viewModels<PexelVideoViewModel>()

	var currentPage = 1
	var selectedPosition = -1
	val selectedVideos = arrayListOf<Video>()

	var categoryName = ""
	var maxVideos = 10

	/**
	 * Updates the text of the confirm button and shows or hides the selection layout
	 * based on how many videos are currently selected.
	 */
	fun updateSelectionState() {
		// Counts the ticked videos; the confirm guard below checks that videos were loaded.
		// The row shows while at least one is ticked.
		val count = selectionAdapter?.selectedPositions?.size() ?: 0

		val isSelectionVisible = count >= 1

		binding.confirmButton.text = if (isSelectionVisible) {
			getString(R.string.confirm_count, count)
		} else {
			getString(R.string.confirm)
		}

		val rootView = binding.root
		val layoutToAnimate = binding.selectionLayout

		// The transition targets only the selection layout, so other views under the root change
		// without animation.
		val transition = Slide().apply {
			setDuration(200L)
			addTarget(layoutToAnimate)
		}
		// This must run before the visibility change, or the layout appears and disappears without
		// the 200 ms animation.
		TransitionManager.beginDelayedTransition(rootView, transition)

		layoutToAnimate.visibility = if (isSelectionVisible) View.VISIBLE else View.GONE
	}

	/** Cancel: leaves without a result. */
	fun onBack() {
		setResult(RESULT_CANCELED)
		finish()
	}

	/** Returns the checked videos to the caller under "VIDEOS_LIST". */
	fun submitSelections() {
		val adapter = selectionAdapter ?: return
		val picked = adapter.images.filterIndexed { position, _ -> adapter.selectedPositions[position, false] }
		setResult(RESULT_OK, android.content.Intent().putParcelableArrayListExtra("VIDEOS_LIST", ArrayList(picked)))
		finish()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		applyTheme()
		binding = PexelVideoPickerBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// A missing extra leaves the toolbar title built from an empty category name.
		categoryName = intent?.getStringExtra("CAT_NAME") ?: ""
		maxVideos = intent?.getIntExtra("MAX_VIDEOS", 10) ?: 10

		binding.toolbarLayout.toolbar.let {
			setupToolbar(it, getString(R.string.videos_for, categoryName))
		}

		binding.cancelButton.setOnClickListener {
			onBack()
		}

		binding.confirmButton.setOnClickListener {
			// An empty selection makes confirm do nothing rather than submit.
			if (!selectedVideos.isEmpty()) {
				submitSelections()
			}
		}

		// The listener reads isLoading through a lambda, so it sees the current value each time
		// rather than the value at setup.
		binding.customVideosList.addOnScrollListener(
			ScrollPagingListener(binding.customVideosList) { isLoading }
		)

		lifecycleScope.launch {
			TrendingVideosLoader(this@PexelVideoPicker).load()
		}
	}
}
