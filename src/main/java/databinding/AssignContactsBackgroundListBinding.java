/*
 * Wraps the views of the assign_contacts_background_list layout in typed final fields so callers
 * skip repeated lookups. Either inflate overload builds the view tree and passes it to bind. bind
 * resolves every required child by id in a fixed order and only then calls the constructor. The
 * image, player, containers, list, button and the two nested bindings all point into that one
 * tree, whose root getRoot returns.
 */
package databinding;

import app.ui.binding.AppBarBinding;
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
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/assign_contacts_background_list.
 */
public final class AssignContactsBackgroundListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LinearLayout previewContainer;

  @NonNull
  public final LinearLayout videoContainer;

  @NonNull
  public final LinearLayout welneDexContainer;

  @NonNull
  public final HomePageBinding homePageLayout;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Stores the references as given with no null or type checks, so only an instance from bind is
   * sure to have found every view.
   */
  public AssignContactsBackgroundListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull PlayerView playerView, @NonNull LinearLayout previewContainer, @NonNull LinearLayout videoContainer, @NonNull LinearLayout welneDexContainer, @NonNull HomePageBinding homePageLayout, @NonNull AppBarBinding appBar, @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.playerView = playerView;
    this.previewContainer = previewContainer;
    this.videoContainer = videoContainer;
    this.welneDexContainer = welneDexContainer;
    this.homePageLayout = homePageLayout;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.fab = fab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignContactsBackgroundListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the tree is built detached and without parent layout params;
    // the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignContactsBackgroundListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with false even when attaching, so the parent still supplies layout params but the
    // inflater returns this layout's root rather than the parent. addView then attaches it, and
    // with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.assign_contacts_background_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignContactsBackgroundListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id holding the first missing id; later
    // ids are never checked.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.preview_container;
      LinearLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.video_container;
      LinearLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.welne_dex_container;
      LinearLayout welneDexContainer = ViewBindings.findChildViewById(rootView, id);
      if (welneDexContainer == null) {
        break missingId;
      }

      id = R.id.home_page_layout;
      // Only the include's root is checked here; HomePageBinding.bind resolves that layout's own
      // children.
      View homePageLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (homePageLayoutView == null) {
        break missingId;
      }
      HomePageBinding homePageLayout = HomePageBinding.bind(homePageLayoutView);

      id = R.id.app_bar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      AppBarBinding appBar = AppBarBinding.bind(appBarView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root throws
      // ClassCastException after all lookups pass.
      return new AssignContactsBackgroundListBinding((LinearLayout) rootView, imageView, playerView, previewContainer, videoContainer, welneDexContainer, homePageLayout, appBar, recyclerView, fab);
    }
    // Reached only through a break; the numeric id becomes its package:type/entry resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
