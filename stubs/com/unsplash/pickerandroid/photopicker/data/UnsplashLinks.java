// Stand-in for the Unsplash photo picker (com.github.unsplash:unsplash-photopicker-android, UnsplashLinks),
// which no registry here serves. API links of a photo or user, as the Unsplash API names them.
package com.unsplash.pickerandroid.photopicker.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Equality here is by identity; the library's class is a Kotlin data class, equal when all its
 * fields are.
 */
public final class UnsplashLinks implements Parcelable {
    private final String self;
    private final String html;
    private final String photos;
    private final String likes;
    private final String portfolio;
    private final String download;
    private final String download_location;

    public UnsplashLinks(String self, String html, String photos, String likes, String portfolio, String download,
            String download_location) {
        this.self = self;
        this.html = html;
        this.photos = photos;
        this.likes = likes;
        this.portfolio = portfolio;
        this.download = download;
        this.download_location = download_location;
    }

    public String getSelf() { return self; }
    public String getHtml() { return html; }
    public String getPhotos() { return photos; }
    public String getLikes() { return likes; }
    public String getPortfolio() { return portfolio; }
    public String getDownload() { return download; }
    public String getDownload_location() { return download_location; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(self);
        out.writeString(html);
        out.writeString(photos);
        out.writeString(likes);
        out.writeString(portfolio);
        out.writeString(download);
        out.writeString(download_location);
    }

    public static final Creator<UnsplashLinks> CREATOR = new Creator<UnsplashLinks>() {
        @Override
        public UnsplashLinks createFromParcel(Parcel in) {
            return new UnsplashLinks(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString());
        }

        @Override
        public UnsplashLinks[] newArray(int size) {
            return new UnsplashLinks[size];
        }
    };
}
