package fragments

import com.zenvovo.phoneapp.R

/** Pro feature page "job". */
class JobFragment : ProFeaturePage(R.string.pro_feature_job, R.string.pro_feature_job_description)
