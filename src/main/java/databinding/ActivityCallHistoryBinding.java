/*
 * Gives typed, final access to the views of layout activity_call_history, so the screen need not
 * call findViewById. inflate builds the tree and hands its root to bind. bind searches for each
 * required id in turn and passes the results, with the root cast to LinearLayout, to the
 * constructor. If an id is not found, it throws a NullPointerException naming the first one
 * missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/activity_call_history.
 */
public final class ActivityCallHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView callButton;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final ImageView itemRecentsImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the given views as they are, with no checks; only bind tests that each one exists.
   */
  public ActivityCallHistoryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adViewContainer, @NonNull ImageView callButton, @NonNull MaterialButton editButton, @NonNull ImageView itemRecentsImage, @NonNull TextView name, @NonNull TextView number, @NonNull RecyclerView recyclerView, @NonNull MaterialButton secondButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.callButton = callButton;
    this.editButton = editButton;
    this.itemRecentsImage = itemRecentsImage;
    this.name = name;
    this.number = number;
    this.recyclerView = recyclerView;
    this.secondButton = secondButton;
    this.toolbar = toolbar;
  }

  /**
   * Returns the concrete LinearLayout rather than View, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the tree is built detached from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so root is the layout's own root view,
    // which bind needs, and not the parent; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_call_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallHistoryBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the root's children one by one, each with findViewById. So the
    // root itself never matches, and if two children hold the same id, the first one wins.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.call_button;
      // The lookup's result type comes from the variable: a view with id call_button that is not
      // an ImageView passes the null check but throws ClassCastException on assignment.
      ImageView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.item_recents_image;
      ImageView itemRecentsImage = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsImage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCallHistoryBinding((LinearLayout) rootView, adViewContainer, callButton, editButton, itemRecentsImage, name, number, recyclerView, secondButton, toolbar);
    }
    // getResourceName gives the package:type/entry form, so a layout without a toolbar fails with
    // "Missing required view with ID: …:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
