package fragments

import com.zenvovo.phoneapp.R

/** Pro feature page "storage". */
class StorageFragment : ProFeaturePage(R.string.pro_feature_storage, R.string.pro_feature_storage_description)
