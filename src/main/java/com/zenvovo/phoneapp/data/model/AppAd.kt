package com.zenvovo.phoneapp.data.model

import com.google.android.gms.ads.nativead.NativeAd

/** A native-ad row in a list; the ad is filled in once one has loaded. */
class AppAd(var nativeAd: NativeAd? = null)
