package fragments

import com.zenvovo.phoneapp.R

/** Pro feature page "photo". */
class PhotoFragment : ProFeaturePage(R.string.pro_feature_photo, R.string.pro_feature_photo_description)
