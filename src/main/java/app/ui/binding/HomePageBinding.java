/*
 * Gives typed access to the logo image and two text views of the home_page_header layout. bind
 * checks all three by ID and builds the binding only when none is missing; otherwise it throws a
 * NullPointerException that names the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/home_page_header.
 */
public final class HomePageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView plLogo;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public HomePageBinding(@NonNull LinearLayout rootView, @NonNull ImageView plLogo, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.plLogo = plLogo;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates home_page_header; parent supplies layout params only and receives the root only if
    // attachToParent is true, which needs parent non-null.
    View root = inflater.inflate(R.layout.home_page_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePageBinding bind(@NonNull View rootView) {
    int id;
    // Checks run pl_logo, subtitle_text, title_text; id tracks the current one so the break
    // reports it.
    missingId: {
      id = R.id.pl_logo;
      ImageView plLogo = ViewBindings.findChildViewById(rootView, id);
      if (plLogo == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Example: with pl_logo present but subtitle_text absent, the second check breaks and
      // title_text is never searched.
      return new HomePageBinding((LinearLayout) rootView, plLogo, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
