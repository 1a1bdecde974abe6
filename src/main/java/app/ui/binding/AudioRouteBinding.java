/*
 * Holds direct references to the views of the audio_route layout, so callers reach them without
 * repeated lookups. A caller either uses an inflate overload, which always ends in bind, or passes
 * an already inflated root straight to bind. bind looks up eleven child IDs in a fixed order. It
 * stops at the first one it cannot find and throws with that resource's name, so a returned
 * instance never holds a null view. The object keeps no other state, and the views stay owned by
 * the hierarchy under rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/audio_route.
 */
public final class AudioRouteBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bluetoothLayout;

  @NonNull
  public final LinearLayout bluetoothDevicesLayout;

  @NonNull
  public final LinearLayout handsetLayout;

  @NonNull
  public final AppCompatImageView handsetIcon;

  @NonNull
  public final TextView handsetText;

  @NonNull
  public final AppCompatImageView speakerIcon;

  @NonNull
  public final LinearLayout speakerLayout;

  @NonNull
  public final TextView speakerText;

  @NonNull
  public final View speakerItem;

  @NonNull
  public final View earpieceItem;

  @NonNull
  public final LinearLayout belowLayout;

  /**
   * Stores each view exactly as given. The argument order must match bind's call, because many
   * parameters share a type: five LinearLayout, two AppCompatImageView, two TextView and two View.
   * Swapping two of them would still compile.
   */
  public AudioRouteBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bluetoothLayout, @NonNull LinearLayout bluetoothDevicesLayout, @NonNull LinearLayout handsetLayout, @NonNull AppCompatImageView handsetIcon, @NonNull TextView handsetText, @NonNull AppCompatImageView speakerIcon, @NonNull LinearLayout speakerLayout, @NonNull TextView speakerText, @NonNull View speakerItem, @NonNull View earpieceItem, @NonNull LinearLayout belowLayout) {
    this.rootView = rootView;
    this.bluetoothLayout = bluetoothLayout;
    this.bluetoothDevicesLayout = bluetoothDevicesLayout;
    this.handsetLayout = handsetLayout;
    this.handsetIcon = handsetIcon;
    this.handsetText = handsetText;
    this.speakerIcon = speakerIcon;
    this.speakerLayout = speakerLayout;
    this.speakerText = speakerText;
    this.speakerItem = speakerItem;
    this.earpieceItem = earpieceItem;
    this.belowLayout = belowLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created detached and nothing is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters and attaching happens separately. If attachToParent is true, parent must
    // not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.audio_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioRouteBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out while id still holds the ID being searched,
    // and the code after the block turns that ID into the error message. For example, if
    // R.id.third_layout is absent, the first two lookups succeed, id is left at R.id.third_layout
    // and the exception names it.
    missingId: {
      id = R.id.first_layout;
      // Field names do not follow the resource IDs here. bluetoothLayout comes from first_layout,
      // bluetoothDevicesLayout from second_layout and handsetLayout from third_layout.
      // handsetIcon, handsetText, speakerIcon, speakerLayout and speakerText likewise come from
      // first_icon_325, first_label, app_compat_image_view_62b, linear_layout_62c and
      // text_view_62d.
      LinearLayout bluetoothLayout = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout bluetoothDevicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDevicesLayout == null) {
        break missingId;
      }

      id = R.id.third_layout;
      LinearLayout handsetLayout = ViewBindings.findChildViewById(rootView, id);
      if (handsetLayout == null) {
        break missingId;
      }

      id = R.id.first_icon_325;
      AppCompatImageView handsetIcon = ViewBindings.findChildViewById(rootView, id);
      if (handsetIcon == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView handsetText = ViewBindings.findChildViewById(rootView, id);
      if (handsetText == null) {
        break missingId;
      }

      id = R.id.app_compat_image_view_62b;
      AppCompatImageView speakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakerIcon == null) {
        break missingId;
      }

      id = R.id.linear_layout_62c;
      LinearLayout speakerLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakerLayout == null) {
        break missingId;
      }

      id = R.id.text_view_62d;
      TextView speakerText = ViewBindings.findChildViewById(rootView, id);
      if (speakerText == null) {
        break missingId;
      }

      id = R.id.speaker_item;
      View speakerItem = ViewBindings.findChildViewById(rootView, id);
      if (speakerItem == null) {
        break missingId;
      }

      id = R.id.earpiece_item;
      View earpieceItem = ViewBindings.findChildViewById(rootView, id);
      if (earpieceItem == null) {
        break missingId;
      }

      id = R.id.below_layout;
      LinearLayout belowLayout = ViewBindings.findChildViewById(rootView, id);
      if (belowLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The cast requires the root to be a
      // RelativeLayout; otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new AudioRouteBinding((RelativeLayout) rootView, bluetoothLayout, bluetoothDevicesLayout, handsetLayout, handsetIcon, handsetText, speakerIcon, speakerLayout, speakerText, speakerItem, earpieceItem, belowLayout);
    }
    // getResourceName turns the ID left by the failed lookup into its full package:type/entry
    // name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
