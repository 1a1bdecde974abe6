/*
 * Holds the views of a row with a title, a subtitle, two images and an item container. It offers
 * only a constructor and getRoot, so the caller must find the views itself and pass them in.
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
 * Views of layout/item_contact_2, looked up by its inflater.
 */
public final class ContactItemBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final ImageView contactButton;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Argument order differs from field order: the two images come first and rootView third.
   * Swapping two arguments of the same type still compiles but assigns them to the wrong fields.
   */
  public ContactItemBinding2(@NonNull ImageView actionButton, @NonNull ImageView contactButton, @NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contactButton = contactButton;
    this.itemLayout = itemLayout;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
