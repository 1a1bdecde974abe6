package fragments

import com.zenvovo.phoneapp.R

/** Pro feature page "video". */
class VideoFragment : ProFeaturePage(R.string.pro_feature_video, R.string.pro_feature_video_description)
