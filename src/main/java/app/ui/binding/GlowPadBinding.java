/*
 * Holds a linear-layout root and the glow pad wrapper view inside it, both set once by the
 * constructor. getRoot returns the root so the whole layout can be attached or shown.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenvovo.phoneapp.ui.customviews.glowpad.GlowPadWrapper;

public final class GlowPadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final GlowPadWrapper glowPad;

  public GlowPadBinding(@NonNull LinearLayout rootLayout, @NonNull GlowPadWrapper glowPad) {
    this.rootLayout = rootLayout;
    this.glowPad = glowPad;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
