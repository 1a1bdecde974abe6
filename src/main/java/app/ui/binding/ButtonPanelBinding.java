/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes that root and one
 * MaterialButton. inflate checks sixteen required descendants in a fixed order and keeps only the
 * button. getAddNotes looks up one more view on demand. A failed check ends inflate with a
 * NullPointerException naming the first missing ID's resource entry, so a caller gets either a
 * fully checked binding or none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  public ButtonPanelBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The add-notes button of the call-buttons layout, or null when this layout has none. */
  public View getAddNotes() {
    // Runs a fresh findViewById over the root and its subtree on every call, with no caching, so a
    // missing view yields null here rather than the exception inflate throws.
    return rootView.findViewById(com.zenvovo.phoneapp.R.id.add_notes);
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in a
    // container itself; with no parent, the layout's root layout parameters are not generated.
    View root = inflater.inflate(2131624239, null, false);
    int id;
    // Each check stores its ID in id before the lookup, so a null result breaks out with id still
    // holding that ID for the code after the block to report; the first missing view in this order
    // is the one named.
    missingId: {
      id = 2131427450;
      // Most checks only confirm that a view exists and drop the result.
      if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131427456;
      if ((ImageView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131427462;
      // The one lookup whose result is kept, as actionButton.
      MaterialButton actionButton = ViewBindings.findChildViewById(root, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131427464;
      if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131427522;
      if ((ImageView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131427858;
      if ((ImageView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131427971;
      if ((ImageView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131428148;
      if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131428149;
      if ((ImageView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131428150;
      if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131428421;
      if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131428422;
      if ((ImageView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131428423;
      if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131428486;
      if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131428488;
      if ((ImageView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131428489;
      if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }
      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every check has passed.
      return new ButtonPanelBinding((LinearLayout) root, actionButton);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its resource entry name,
    // e.g. a null at the third check names the button's ID.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
