package fragments

import com.zenvovo.phoneapp.R

/** Pro feature page "part". */
class PartFragment : ProFeaturePage(R.string.pro_feature_part, R.string.pro_feature_part_description)
