/*
 * Binds a layout whose root may be either a relative or a linear layout, keeping a content view
 * and two nested bindings for parts found by ID. bind finds the content view, binds the two nested
 * parts and records which root type it saw as layoutType. getRoot later uses layoutType to choose
 * its cast.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zenvovo.phoneapp.R;

public final class DualRootBinding implements ViewBinding {
  @NonNull
  public final ViewGroup rootGroup;
  /**
   * 0 when the root is a RelativeLayout and 1 for any other root; bind derives it with instanceof.
   */
  public final int layoutType;

  @NonNull
  public final View contentView;

  @NonNull
  public final Object dataA;

  @NonNull
  public final Object dataB;

  public DualRootBinding(@NonNull ViewGroup rootGroup, @NonNull View contentView,
      @NonNull Object dataA, @NonNull Object dataB,
      int layoutType) {
    this.layoutType = layoutType;
    this.rootGroup = rootGroup;
    this.contentView = contentView;
    this.dataA = dataA;
    this.dataB = dataB;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The layout type decides which kind of root layout was bound.
    switch (this.layoutType) {
      case 0:
        return (RelativeLayout) this.rootGroup;
      default:
        return (LinearLayout) this.rootGroup;
    }
  }

  /** contentView: the list. */
  @NonNull
  public View getList() {
    return contentView;
  }

  /** dataA: the empty-state part. */
  @NonNull
  public Object getEmptyLayout() {
    return dataA;
  }

  /**
   * Binds layout/dual_root: the list, the empty state (ScrollDetailBinding, as dataA) and the
   * favourites bar (FavouritesBinding, as dataB).
   */
  @NonNull
  public static DualRootBinding bind(@NonNull View rootView) {
    ViewGroup root = (ViewGroup) rootView;
    View contentView = rootView.findViewById(R.id.content_view);
    ScrollDetailBinding dataA = ScrollDetailBinding.bind(rootView.findViewById(R.id.empty_layout));
    FavouritesBinding dataB = FavouritesBinding.bind(rootView.findViewById(R.id.favourites_bar));
    // For example, a RelativeLayout root gives layoutType 0, so getRoot casts back to
    // RelativeLayout. A LinearLayout root gives 1 and takes the default branch.
    return new DualRootBinding(root, contentView, dataA, dataB, root instanceof RelativeLayout ? 0 : 1);
  }
}
