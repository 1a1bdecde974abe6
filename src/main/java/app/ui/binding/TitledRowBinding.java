package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A title and a subtitle under one LinearLayout root; no lookup is done here.
 */
public final class TitledRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public TitledRowBinding(@NonNull LinearLayout rootLayout, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
