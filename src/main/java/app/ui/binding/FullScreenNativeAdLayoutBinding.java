/*
 * Gives typed access to the views of the full_screen_native_ad_layout layout: a native ad view
 * with its media, text, image, rating and button parts, plus two LinearLayout containers and a
 * second button. bind looks up all eleven children from the root in a fixed order. The constructor
 * runs only when every one was found, and the first absent ID aborts with a NullPointerException
 * carrying its resource name. The binding only collects views and registers none of them with the
 * NativeAdView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/full_screen_native_ad_layout.
 */
public final class FullScreenNativeAdLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by ID beneath the root like the others, so the ad parts below need not sit inside it for
   * bind to succeed.
   */
  @NonNull
  public final NativeAdView adView;

  /**
   * Declared as TextView; the lookup result is cast on assignment, so a view of an incompatible
   * class at media_card throws ClassCastException instead of the missing-ID message.
   */
  @NonNull
  public final TextView mediaCard;

  @NonNull
  public final TextView appDescription;

  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final ImageView appImage;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final TextView appInfo;

  /**
   * The ad library's MediaView widget, held as-is; nothing here assigns it to adView.
   */
  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final LinearLayout containerScrollNoResponse;

  @NonNull
  public final MaterialButton buttonTryInternet;

  @NonNull
  public final LinearLayout containerLoadingResponse;

  public FullScreenNativeAdLayoutBinding(@NonNull LinearLayout rootView, @NonNull NativeAdView adView, @NonNull TextView mediaCard, @NonNull TextView appDescription, @NonNull MaterialButton downloadButton, @NonNull ImageView appImage, @NonNull RatingBar rating, @NonNull TextView appInfo, @NonNull MediaView adMedia, @NonNull LinearLayout containerScrollNoResponse, @NonNull MaterialButton buttonTryInternet, @NonNull LinearLayout containerLoadingResponse) {
    this.rootView = rootView;
    this.adView = adView;
    this.mediaCard = mediaCard;
    this.appDescription = appDescription;
    this.downloadButton = downloadButton;
    this.appImage = appImage;
    this.rating = rating;
    this.appInfo = appInfo;
    this.adMedia = adMedia;
    this.containerScrollNoResponse = containerScrollNoResponse;
    this.buttonTryInternet = buttonTryInternet;
    this.containerLoadingResponse = containerLoadingResponse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Uses parent only for layout params; the root joins parent only through the addView below,
    // which needs parent non-null.
    View root = inflater.inflate(R.layout.full_screen_native_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenNativeAdLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The eleven checks run from ad_view through container_loading_response, and this order
    // decides which ID is reported when several are absent.
    missingId: {
      id = R.id.ad_view;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.media_card;
      TextView mediaCard = ViewBindings.findChildViewById(rootView, id);
      if (mediaCard == null) {
        break missingId;
      }

      id = R.id.app_description;
      TextView appDescription = ViewBindings.findChildViewById(rootView, id);
      if (appDescription == null) {
        break missingId;
      }

      id = R.id.download_button;
      MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.app_image;
      ImageView appImage = ViewBindings.findChildViewById(rootView, id);
      if (appImage == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.app_info;
      TextView appInfo = ViewBindings.findChildViewById(rootView, id);
      if (appInfo == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.container_scroll_no_response;
      LinearLayout containerScrollNoResponse = ViewBindings.findChildViewById(rootView, id);
      if (containerScrollNoResponse == null) {
        break missingId;
      }

      id = R.id.button_try_internet;
      MaterialButton buttonTryInternet = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryInternet == null) {
        break missingId;
      }

      id = R.id.container_loading_response;
      LinearLayout containerLoadingResponse = ViewBindings.findChildViewById(rootView, id);
      if (containerLoadingResponse == null) {
        break missingId;
      }

      // Eleven non-null views plus the root cast to LinearLayout; the argument order must match
      // the constructor, where several parameters share a type and would still compile if swapped.
      return new FullScreenNativeAdLayoutBinding((LinearLayout) rootView, adView, mediaCard, appDescription, downloadButton, appImage, rating, appInfo, adMedia, containerScrollNoResponse, buttonTryInternet, containerLoadingResponse);
    }
    // Example: if both rating and ad_media are missing, the search breaks at rating, the sixth
    // check, so only rating is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
