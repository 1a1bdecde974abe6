// Stand-in for the Unsplash photo picker (com.github.unsplash:unsplash-photopicker-android, UnsplashUrls),
// which no registry here serves. Image URLs of a photo or profile picture, as the Unsplash API names
// them.
package com.unsplash.pickerandroid.photopicker.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Uses identity equality, where the library's data class compares the seven URLs.
 */
public final class UnsplashUrls implements Parcelable {
    private final String thumb;
    private final String small;
    private final String medium;
    private final String regular;
    private final String large;
    private final String full;
    private final String raw;

    public UnsplashUrls(String thumb, String small, String medium, String regular, String large, String full, String raw) {
        this.thumb = thumb;
        this.small = small;
        this.medium = medium;
        this.regular = regular;
        this.large = large;
        this.full = full;
        this.raw = raw;
    }

    public String getThumb() { return thumb; }
    public String getSmall() { return small; }
    public String getMedium() { return medium; }
    public String getRegular() { return regular; }
    public String getLarge() { return large; }
    public String getFull() { return full; }
    public String getRaw() { return raw; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(thumb);
        out.writeString(small);
        out.writeString(medium);
        out.writeString(regular);
        out.writeString(large);
        out.writeString(full);
        out.writeString(raw);
    }

    public static final Creator<UnsplashUrls> CREATOR = new Creator<UnsplashUrls>() {
        @Override
        public UnsplashUrls createFromParcel(Parcel in) {
            return new UnsplashUrls(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString());
        }

        @Override
        public UnsplashUrls[] newArray(int size) {
            return new UnsplashUrls[size];
        }
    };
}
