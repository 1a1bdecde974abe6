/*
 * Opens the fixed URL in ApiConstants.DEFAULT_PROFILE_URL with the adapter's context, so every
 * row's note leads to the same page whichever video the row shows.
 */
package app.callbacks3

import android.view.View
import app.ui.adapters.MediaAdapter
import constants.ApiConstants
import utils.ViewUtils

/**
 * The credit note under a stock video whose details are missing (kind 2, the only one used): opens
 * the Pexels site, where the video comes from.
 */
class SelectionClickListener(private val kind: Int, private val adapter: MediaAdapter, private val holder: MediaAdapter.VideoHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        ViewUtils.openUrl(adapter.context, ApiConstants.DEFAULT_PROFILE_URL)
    }
}
