/*
 * Binds the notes_activity layout, exposing its ad container, search bar card and search button.
 * The inflate overloads build the root and defer to bind. bind requires all three children and
 * throws naming the first absent one, checking in the order ad container, search bar card, search
 * button.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/notes_activity.
 */
public final class NotesActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final MaterialCardView searchBarCard;

  @NonNull
  public final MaterialButton searchButton;

  /**
   * Stores the views as given; only bind checks that they exist.
   */
  public NotesActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adViewContainer, @NonNull MaterialCardView searchBarCard, @NonNull MaterialButton searchButton) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.searchBarCard = searchBarCard;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation, so the returned root is the layout root itself and not the
    // parent.
    View root = inflater.inflate(R.layout.notes_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this addView call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the error path below reports exactly the view that was
    // not found.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.search_bar_card;
      MaterialCardView searchBarCard = ViewBindings.findChildViewById(rootView, id);
      if (searchBarCard == null) {
        break missingId;
      }

      id = R.id.search_button;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      return new NotesActivityBinding((LinearLayout) rootView, adViewContainer, searchBarCard, searchButton);
    }
    // Builds the message from the resource name of the failing ID rather than its raw int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
