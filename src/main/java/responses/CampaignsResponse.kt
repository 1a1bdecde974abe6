package responses

import campaigns.Campaign

/** Eligible campaigns fetched from the server; [cacheExpiration] is 0 when the server sets none. */
class CampaignsResponse(@JvmField val campaigns: List<Campaign>, @JvmField val cacheExpiration: Long)
