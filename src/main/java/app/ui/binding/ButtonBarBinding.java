/*
 * Holds a relative-layout root and the single material button inside it, both set once by the
 * constructor. getRoot returns the root so the whole layout can be attached or shown.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonClick;

  public ButtonBarBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton buttonClick) {
    this.rootView = rootView;
    this.buttonClick = buttonClick;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
