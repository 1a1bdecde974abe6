// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, MediaContent), which no registry
// here serves.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    float getAspectRatio();

    Drawable getMainImage();
}
