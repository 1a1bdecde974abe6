// Stand-in for the Unsplash photo picker (com.github.unsplash:unsplash-photopicker-android, UnsplashPhoto),
// which no registry here serves. A photo picked from (or fetched through the API of) Unsplash, with
// the API's field names so Gson reads the API's JSON into it; parcelable for the picker's
// "EXTRA_PHOTOS" result.
package com.unsplash.pickerandroid.photopicker.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Equality here is by identity, so two unparcelled copies of one photo are unequal; the library's
 * data class compares all fields.
 */
public final class UnsplashPhoto implements Parcelable {
    private final String id;
    private final String created_at;
    private final int width;
    private final int height;
    private final String color;
    private final int likes;
    private final String description;
    private final UnsplashUrls urls;
    private final UnsplashLinks links;
    private final UnsplashUser user;

    public UnsplashPhoto(String id, String created_at, int width, int height, String color, int likes,
            String description, UnsplashUrls urls, UnsplashLinks links, UnsplashUser user) {
        this.id = id;
        this.created_at = created_at;
        this.width = width;
        this.height = height;
        this.color = color;
        this.likes = likes;
        this.description = description;
        this.urls = urls;
        this.links = links;
        this.user = user;
    }

    public String getId() { return id; }
    public String getCreated_at() { return created_at; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public String getColor() { return color; }
    public int getLikes() { return likes; }
    public String getDescription() { return description; }
    public UnsplashUrls getUrls() { return urls; }
    public UnsplashLinks getLinks() { return links; }
    public UnsplashUser getUser() { return user; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(created_at);
        out.writeInt(width);
        out.writeInt(height);
        out.writeString(color);
        out.writeInt(likes);
        out.writeString(description);
        out.writeParcelable(urls, flags);
        out.writeParcelable(links, flags);
        out.writeParcelable(user, flags);
    }

    public static final Creator<UnsplashPhoto> CREATOR = new Creator<UnsplashPhoto>() {
        @Override
        public UnsplashPhoto createFromParcel(Parcel in) {
            ClassLoader loader = UnsplashPhoto.class.getClassLoader();
            return new UnsplashPhoto(in.readString(), in.readString(), in.readInt(), in.readInt(), in.readString(),
                    in.readInt(), in.readString(), in.<UnsplashUrls>readParcelable(loader),
                    in.<UnsplashLinks>readParcelable(loader), in.<UnsplashUser>readParcelable(loader));
        }

        @Override
        public UnsplashPhoto[] newArray(int size) {
            return new UnsplashPhoto[size];
        }
    };
}
