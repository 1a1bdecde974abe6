/*
 * Holds typed references to every view of the group detail screen, which has a LinearLayout root.
 * Callers get an instance from either inflate overload, which inflates the layout and passes its
 * root to bind, or they call bind on a view that is already inflated. bind looks up each required
 * child in a fixed order and stops at the first one that is absent, so all eleven fields are
 * non-null once construction returns. Two fields are nested bindings for included layouts, each
 * built from the root view of its include.
 */
package databinding;

import app.ui.binding.HomePageBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.IncludedLayoutBinding;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/fragment_group_detail.
 */
public final class FragmentGroupDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addContact;

  @NonNull
  public final MaterialButton assignButton;

  @NonNull
  public final RecyclerView contactsRecyclerView;

  @NonNull
  public final HomePageBinding emptyStateGroupDetail;

  @NonNull
  public final IncludedLayoutBinding groupDetailToolbar;

  @NonNull
  public final LinearLayout groupWelneDexContainer;

  @NonNull
  public final ImageView imageHolder;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final LinearLayout videoHolder;

  @NonNull
  public final LinearLayout welneDexContainerCd;

  /**
   * The constructor only stores references and does no lookup or check, so code that calls it
   * directly must pass views that come from the same inflated tree.
   */
  public FragmentGroupDetailBinding(@NonNull LinearLayout rootView, @NonNull ExtendedFloatingActionButton addContact, @NonNull MaterialButton assignButton, @NonNull RecyclerView contactsRecyclerView, @NonNull HomePageBinding emptyStateGroupDetail, @NonNull IncludedLayoutBinding groupDetailToolbar, @NonNull LinearLayout groupWelneDexContainer, @NonNull ImageView imageHolder, @NonNull PlayerView player, @NonNull LinearLayout videoHolder, @NonNull LinearLayout welneDexContainerCd) {
    this.rootView = rootView;
    this.addContact = addContact;
    this.assignButton = assignButton;
    this.contactsRecyclerView = contactsRecyclerView;
    this.emptyStateGroupDetail = emptyStateGroupDetail;
    this.groupDetailToolbar = groupDetailToolbar;
    this.groupWelneDexContainer = groupWelneDexContainer;
    this.imageHolder = imageHolder;
    this.player = player;
    this.videoHolder = videoHolder;
    this.welneDexContainerCd = welneDexContainerCd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params of the XML root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater always gets false, so the parent only supplies layout params here and the
    // explicit addView below does any attaching; this way the inflated root is returned rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupDetailBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the lookup in progress, so after a break it names the
    // view that was missing.
    int id;
    // Each failed lookup leaves this labeled block early, and the code after the block turns the
    // id into an exception. Lookups run in this order, so when several views are missing only the
    // first one is reported.
    missingId: {
      id = R.id.add_contact;
      ExtendedFloatingActionButton addContact = ViewBindings.findChildViewById(rootView, id);
      if (addContact == null) {
        break missingId;
      }

      id = R.id.assign_button;
      MaterialButton assignButton = ViewBindings.findChildViewById(rootView, id);
      if (assignButton == null) {
        break missingId;
      }

      id = R.id.contacts_recycler_view;
      RecyclerView contactsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactsRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_state_group_detail;
      // The include is fetched as a plain View and handed to HomePageBinding, whose own bind
      // resolves the children inside the included layout.
      View emptyStateGroupDetailView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateGroupDetailView == null) {
        break missingId;
      }
      HomePageBinding emptyStateGroupDetail = HomePageBinding.bind(emptyStateGroupDetailView);

      id = R.id.group_detail_toolbar;
      View groupDetailToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailToolbarView == null) {
        break missingId;
      }
      IncludedLayoutBinding groupDetailToolbar = IncludedLayoutBinding.bind(groupDetailToolbarView);

      id = R.id.group_welne_dex_container;
      LinearLayout groupWelneDexContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupWelneDexContainer == null) {
        break missingId;
      }

      id = R.id.image_holder;
      ImageView imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.player;
      PlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.video_holder;
      LinearLayout videoHolder = ViewBindings.findChildViewById(rootView, id);
      if (videoHolder == null) {
        break missingId;
      }

      id = R.id.welne_dex_container_cd;
      LinearLayout welneDexContainerCd = ViewBindings.findChildViewById(rootView, id);
      if (welneDexContainerCd == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentGroupDetailBinding((LinearLayout) rootView, addContact, assignButton, contactsRecyclerView, emptyStateGroupDetail, groupDetailToolbar, groupWelneDexContainer, imageHolder, player, videoHolder, welneDexContainerCd);
    }
    // getResourceName turns the integer id into its full resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
