/*
 * Holds references to views of the background layout in one of two shapes. bind, reached directly
 * or through inflate, looks up only icon and icon_bg and uses the three-argument constructor, so
 * every other view field is null in that instance. The sixteen-argument constructor fills the
 * remaining fields and sets icon and iconBg to null. A caller must therefore know which form it
 * holds before touching a field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/background.
 */
public final class BackgroundBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconBg;

  public final MaterialButton actionButton;

  public final ImageView actionImage;

  public final LinearLayout actionsLayout;

  public final FrameLayout adViewContainer;

  public final LinearLayout autoRedialLayout;

  public final TextView autoRedialText;

  public final View dialogAction;

  public final ImageView imgProPic2;

  public final TextView nameText;

  public final View numberAction;

  public final RelativeLayout rootLayout;

  public final TextView numberText;

  public final View openContact;

  public final View quickAction;

  public final TextView timeText;

  /**
   * Used by bind. It sets the root and the two looked-up views and assigns null to all the others,
   * since every final field must be assigned in each constructor.
   */
  public BackgroundBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon, @NonNull ImageView iconBg) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconBg = iconBg;
    this.actionButton = null;
    this.actionImage = null;
    this.actionsLayout = null;
    this.adViewContainer = null;
    this.autoRedialLayout = null;
    this.autoRedialText = null;
    this.dialogAction = null;
    this.imgProPic2 = null;
    this.nameText = null;
    this.numberAction = null;
    this.rootLayout = null;
    this.numberText = null;
    this.openContact = null;
    this.quickAction = null;
    this.timeText = null;
  }

  /** The form its hand-written inflater builds; the views it does not look up stay null. */
  public BackgroundBinding(@NonNull RelativeLayout root, @NonNull MaterialButton actionButton, @NonNull ImageView actionImage, @NonNull LinearLayout actionsLayout, @NonNull FrameLayout adViewContainer, @NonNull LinearLayout autoRedialLayout, @NonNull TextView autoRedialText, @NonNull View dialogAction, @NonNull ImageView imgProPic2, @NonNull TextView nameText, @NonNull View numberAction, @NonNull RelativeLayout rootLayout, @NonNull TextView numberText, @NonNull View openContact, @NonNull View quickAction, @NonNull TextView timeText) {
    this.rootView = root;
    this.actionButton = actionButton;
    this.actionImage = actionImage;
    this.actionsLayout = actionsLayout;
    this.adViewContainer = adViewContainer;
    this.autoRedialLayout = autoRedialLayout;
    this.autoRedialText = autoRedialText;
    this.dialogAction = dialogAction;
    this.imgProPic2 = imgProPic2;
    this.nameText = nameText;
    this.numberAction = numberAction;
    this.rootLayout = rootLayout;
    this.numberText = numberText;
    this.openContact = openContact;
    this.quickAction = quickAction;
    this.timeText = timeText;
    // This form receives no icon or iconBg, so both final fields are set to null.
    this.icon = null;
    this.iconBg = null;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Same detached-inflate pattern as the other bindings: the parent only supplies layout
    // parameters, and a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundBinding bind(@NonNull View rootView) {
    int id;
    // The first missing ID decides the message. If icon is absent, the block is left before
    // icon_bg is searched.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_bg;
      ImageView iconBg = ViewBindings.findChildViewById(rootView, id);
      if (iconBg == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a RelativeLayout for this cast.
      return new BackgroundBinding((RelativeLayout) rootView, icon, iconBg);
    }
    // The ID still held from the failed lookup is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
