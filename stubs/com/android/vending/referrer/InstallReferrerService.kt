// Stand-in for the Play Store's install referrer service (package com.android.vending, the binder
// com.google.android.finsky.externalreferrer.IGetInstallReferrerService that the served installreferrer library's
// InstallReferrerClient binds to with the action com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE), which
// exists only on a device with the Play Store. It answers with the referrer string of the link the app was installed
// from (empty: installed without one) and the click and install times, in the keys ReferrerDetails reads.
package com.android.vending.referrer

import android.os.Bundle
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService

class InstallReferrerService(
    var referrer: String = "",
    var clickTimeSeconds: Long = 0L,
    var installTimeSeconds: Long = 0L,
) : IGetInstallReferrerService.Stub() {

    override fun c(request: Bundle): Bundle = Bundle().apply {
        putString("install_referrer", referrer)
        putLong("referrer_click_timestamp_seconds", clickTimeSeconds)
        putLong("install_begin_timestamp_seconds", installTimeSeconds)
        // Always false in this stub, whereas the Play Store service reports true when the app was
        // installed as an instant app.
        putBoolean("google_play_instant", false)
    }

    companion object {
        const val PACKAGE = "com.android.vending"
        const val ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"
        const val SERVICE = "com.google.android.finsky.externalreferrer.GetInstallReferrerService"
    }
}
