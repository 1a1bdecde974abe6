package tc

import android.content.Context
import com.zenvovo.phoneapp.R
import helpers.RemoteConfig

/** Fetches the latest remote settings before a personalize preview is rebuilt. */
fun Context.reset() = RemoteConfig.refresh(this)

/** The corner radius of the background previews, in pixels. */
val Context.backgroundRadiusValue: Float get() = resources.getDimension(R.dimen._10ssp)
