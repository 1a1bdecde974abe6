/*
 * Holds final references to the views of a call-status intro screen, so callers reach each view
 * through a field instead of repeated id lookups. The constructor is the only entry point and
 * stores every argument unchanged. getRoot hands back the top RelativeLayout. Every field is
 * marked non-null, so whoever builds an instance must supply all fifteen views, including an
 * AppBarBinding for the nested app bar.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.vanniktech.emoji.EmojiTextView;
import com.zenvovo.phoneapp.R;

/**
 * Views of layout/activity_call_status_intro, looked up by its inflater.
 */
public final class CallStatusIntroBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout body;

  @NonNull
  public final ImageView iLogo;

  @NonNull
  public final LinearLayout iconsContainer;

  @NonNull
  public final EmojiTextView tvHeading;

  @NonNull
  public final LinearLayout subheading;

  @NonNull
  public final ShapeableImageView logo;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView tvStatusHeading;

  @NonNull
  public final EmojiTextView tvStatusSubheading;

  @NonNull
  public final ShapeableImageView statusCount;

  /**
   * Kept as an AppBarBinding object rather than a plain View, so code using this screen goes
   * through that binding's own members to reach the app bar.
   */
  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final MaterialButton itemAccountBackup;

  @NonNull
  public final MaterialButton btnTrySignIn;

  public CallStatusIntroBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout body, @NonNull ImageView iLogo, @NonNull LinearLayout iconsContainer, @NonNull EmojiTextView tvHeading, @NonNull LinearLayout subheading, @NonNull ShapeableImageView logo, @NonNull LinearLayout statusLayout, @NonNull ImageView statusImage, @NonNull TextView tvStatusHeading, @NonNull EmojiTextView tvStatusSubheading, @NonNull ShapeableImageView statusCount, @NonNull AppBarBinding appBarLayout, @NonNull MaterialButton itemAccountBackup, @NonNull MaterialButton btnTrySignIn) {
    this.rootView = rootView;
    this.body = body;
    this.iLogo = iLogo;
    this.iconsContainer = iconsContainer;
    this.tvHeading = tvHeading;
    this.subheading = subheading;
    this.logo = logo;
    this.statusLayout = statusLayout;
    this.statusImage = statusImage;
    this.tvStatusHeading = tvStatusHeading;
    this.tvStatusSubheading = tvStatusSubheading;
    this.statusCount = statusCount;
    this.appBarLayout = appBarLayout;
    this.itemAccountBackup = itemAccountBackup;
    this.btnTrySignIn = btnTrySignIn;
  }

  /**
   * The covariant return type narrows ViewBinding's View to RelativeLayout, so callers can use
   * layout-specific methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
