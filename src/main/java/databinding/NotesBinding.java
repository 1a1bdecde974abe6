/*
 * Holds the notes screen's views: an add button, a floating button, an included top bar, the notes
 * list, a permission card, and an included scroll-detail layout. inflate passes the root to bind,
 * which checks six ids in order and throws naming the first absent one; the two includes become
 * nested bindings. The two getters expose fab and favouritesInclude under other names and return
 * the very same objects.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.IncludedLayoutBinding;
import app.ui.binding.ScrollDetailBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/library_fragment_notes.
 */
public final class NotesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton addNoteButton;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final IncludedLayoutBinding favouritesInclude;

  @NonNull
  public final RecyclerView notesList;

  @NonNull
  public final MaterialCardView permissionCard;

  @NonNull
  public final ScrollDetailBinding scrollDetail;

  public NotesBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton addNoteButton, @NonNull FloatingActionButton fab, @NonNull IncludedLayoutBinding favouritesInclude, @NonNull RecyclerView notesList, @NonNull MaterialCardView permissionCard, @NonNull ScrollDetailBinding scrollDetail) {
    this.rootView = rootView;
    this.addNoteButton = addNoteButton;
    this.fab = fab;
    this.favouritesInclude = favouritesInclude;
    this.notesList = notesList;
    this.permissionCard = permissionCard;
    this.scrollDetail = scrollDetail;
  }

  /** The add button, under the name the notes' selection-mode toggle uses. */
  @NonNull
  public FloatingActionButton getAddNewNote() {
    return fab;
  }

  /** The top bar, under the name the notes' selection-mode toggle uses. */
  @NonNull
  public IncludedLayoutBinding getAppBarInclude() {
    return favouritesInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching, when asked for, is done by addView, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.library_fragment_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.add_note_button;
      MaterialButton addNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (addNoteButton == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // Lookups run in field order, so a missing top-bar include is reported ahead of any missing
      // list or card.
      id = R.id.favourites_include;
      View favouritesIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (favouritesIncludeView == null) {
        break missingId;
      }
      // The top-bar include's root is bound by IncludedLayoutBinding, which resolves that layout's
      // own children.
      IncludedLayoutBinding favouritesInclude = IncludedLayoutBinding.bind(favouritesIncludeView);

      id = R.id.notes_list;
      RecyclerView notesList = ViewBindings.findChildViewById(rootView, id);
      if (notesList == null) {
        break missingId;
      }

      id = R.id.permission_card;
      // The permission card is a required view like the others, so bind throws if the layout lacks
      // it.
      MaterialCardView permissionCard = ViewBindings.findChildViewById(rootView, id);
      if (permissionCard == null) {
        break missingId;
      }

      id = R.id.scroll_detail;
      View scrollDetailView = ViewBindings.findChildViewById(rootView, id);
      if (scrollDetailView == null) {
        break missingId;
      }
      // ScrollDetailBinding.bind receives the include's root and builds the nested binding from
      // its children.
      ScrollDetailBinding scrollDetail = ScrollDetailBinding.bind(scrollDetailView);

      // All six lookups succeeded; the root is cast to LinearLayout, which the layout's top-level
      // element must be.
      return new NotesBinding((LinearLayout) rootView, addNoteButton, fab, favouritesInclude, notesList, permissionCard, scrollDetail);
    }
    // getResourceName converts the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
