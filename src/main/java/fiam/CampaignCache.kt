package fiam

import android.app.Application

/** Cache of the eligible campaigns, kept in the app's files folder. */
class CampaignCache(@JvmField val application: Application, @JvmField val clock: Clock)
