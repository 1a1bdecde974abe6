/*
 * Pairs a title and description with a drawable icon, defaulting to ic_round_call_end_24.
 */
package call.settings

import androidx.annotation.DrawableRes
import com.zenvovo.phoneapp.R

data class HelpCell(
        var title: String = "", var description: String = "",
        @DrawableRes val icon: Int = (R.drawable.ic_round_call_end_24)
)
