// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, MediaView), which no registry here
// serves. Shows the main image of the media content it is given.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    private MediaContent mediaContent;
    private ImageView imageView;
    private ImageView.ScaleType scaleType;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent mediaContent) {
        this.mediaContent = mediaContent;
        removeAllViews();
        imageView = null;
        // Without a main image the view stays empty in this stub, unlike the SDK's MediaView,
        // which can also play the content's video.
        if (mediaContent != null && mediaContent.getMainImage() != null) {
            imageView = new ImageView(getContext());
            if (scaleType != null) {
                imageView.setScaleType(scaleType);
            }
            imageView.setImageDrawable(mediaContent.getMainImage());
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        if (imageView != null) {
            imageView.setScaleType(scaleType);
        }
    }
}
