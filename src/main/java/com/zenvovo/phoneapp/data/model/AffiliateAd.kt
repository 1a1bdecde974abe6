package com.zenvovo.phoneapp.data.model

/**
 * An affiliate ad from the backend, stored in the AffiliateAd table; any field may be absent.
 */
data class AffiliateAd(
    var type: String? = null,
    var title: String? = null,
    var description: String? = null,
    var media: String? = null,
    var redirectLink: String? = null,
    var expiryDate: ExpiryDate? = null,
    var id: String? = null,
)
