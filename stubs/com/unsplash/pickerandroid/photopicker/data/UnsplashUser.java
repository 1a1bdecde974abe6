// Stand-in for the Unsplash photo picker (com.github.unsplash:unsplash-photopicker-android, UnsplashUser),
// which no registry here serves. The photographer of a photo, as the Unsplash API names the fields.
package com.unsplash.pickerandroid.photopicker.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Uses identity equality, where the library's data class compares every field, nested URLs and
 * links included.
 */
public final class UnsplashUser implements Parcelable {
    private final String id;
    private final String username;
    private final String name;
    private final String portfolio_url;
    private final String bio;
    private final String location;
    private final int total_likes;
    private final int total_photos;
    private final int total_collection;
    private final UnsplashUrls profile_image;
    private final UnsplashLinks links;

    public UnsplashUser(String id, String username, String name, String portfolio_url, String bio, String location,
            int total_likes, int total_photos, int total_collection, UnsplashUrls profile_image, UnsplashLinks links) {
        this.id = id;
        this.username = username;
        this.name = name;
        this.portfolio_url = portfolio_url;
        this.bio = bio;
        this.location = location;
        this.total_likes = total_likes;
        this.total_photos = total_photos;
        this.total_collection = total_collection;
        this.profile_image = profile_image;
        this.links = links;
    }

    public String getId() { return id; }
    public String getUsername() { return username; }
    public String getName() { return name; }
    public String getPortfolio_url() { return portfolio_url; }
    public String getBio() { return bio; }
    public String getLocation() { return location; }
    public int getTotal_likes() { return total_likes; }
    public int getTotal_photos() { return total_photos; }
    public int getTotal_collection() { return total_collection; }
    public UnsplashUrls getProfile_image() { return profile_image; }
    public UnsplashLinks getLinks() { return links; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(username);
        out.writeString(name);
        out.writeString(portfolio_url);
        out.writeString(bio);
        out.writeString(location);
        out.writeInt(total_likes);
        out.writeInt(total_photos);
        out.writeInt(total_collection);
        out.writeParcelable(profile_image, flags);
        out.writeParcelable(links, flags);
    }

    public static final Creator<UnsplashUser> CREATOR = new Creator<UnsplashUser>() {
        @Override
        public UnsplashUser createFromParcel(Parcel in) {
            ClassLoader loader = UnsplashUser.class.getClassLoader();
            return new UnsplashUser(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt(),
                    in.<UnsplashUrls>readParcelable(loader), in.<UnsplashLinks>readParcelable(loader));
        }

        @Override
        public UnsplashUser[] newArray(int size) {
            return new UnsplashUser[size];
        }
    };
}
