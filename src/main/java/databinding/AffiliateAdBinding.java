/*
 * Binds the affiliate_ad layout, a LinearLayout root that holds one required image. inflate
 * creates the layout and passes its root to bind, which throws a NullPointerException naming
 * ad_image if that child is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/affiliate_ad.
 */
public final class AffiliateAdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView adImage;

  public AffiliateAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView adImage) {
    this.rootView = rootView;
    this.adImage = adImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AffiliateAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AffiliateAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent without attaching, so the root takes parent's layout params;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.affiliate_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AffiliateAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_image;
      // Searches only the root's children; a null result breaks out with id still set to
      // R.id.ad_image.
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      // The cast requires the ad layout's root to be a LinearLayout.
      return new AffiliateAdBinding((LinearLayout) rootView, adImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
