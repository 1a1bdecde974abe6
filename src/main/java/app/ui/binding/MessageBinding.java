/*
 * Holds typed references to the views of message_sheet under a FrameLayout root. The constructor
 * just stores the four views it is given plus the root, so nothing is looked up, checked or
 * changed here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenvovo.phoneapp.R;

/**
 * Views of layout/message_sheet, looked up by its inflater.
 */
public final class MessageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView smallMsg;

  @NonNull
  public final TextView titleText;

  public MessageBinding(@NonNull FrameLayout rootView, @NonNull TextView closeText, @NonNull MaterialButton actionButton, @NonNull TextView smallMsg, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeText = closeText;
    this.actionButton = actionButton;
    this.smallMsg = smallMsg;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
