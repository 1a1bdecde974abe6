/*
 * Binds activity_add_categories to its root LinearLayout, a nested AppBarBinding and eleven more
 * required views, including a RadioGroup, an EditText, a FrameLayout at chip_group, two horizontal
 * scroll views and an ImageView. inflate passes its result to bind, which resolves the ids in a
 * fixed order and wraps the extra_binding view with AppBarBinding.bind as soon as that view is
 * found. The object is built only after every lookup succeeds. Any absent id ends in a
 * NullPointerException that carries that id's resource name, so no field is ever null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/activity_add_categories.
 */
public final class AddCategoriesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding of the view at extra_binding; its toolbar field is filled by
   * AppBarBinding.bind.
   */
  @NonNull
  public final AppBarBinding extraBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LinearLayout customLayout;

  @NonNull
  public final EditText categoryName;

  /**
   * Typed as FrameLayout even though its id is chip_group, so code using it sees only FrameLayout
   * methods.
   */
  @NonNull
  public final FrameLayout chipGroup;

  /**
   * Held as a plain View, so a caller must cast to use anything beyond View methods.
   */
  @NonNull
  public final View addCategory;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final HorizontalScrollView scrollContainer;

  @NonNull
  public final HorizontalScrollView categoriesScroll;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final ImageView addImageMain;

  public AddCategoriesBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding extraBinding, @NonNull TextView titleText, @NonNull RadioGroup radioGroup, @NonNull LinearLayout customLayout, @NonNull EditText categoryName, @NonNull FrameLayout chipGroup, @NonNull View addCategory, @NonNull ProgressBar progress, @NonNull HorizontalScrollView scrollContainer, @NonNull HorizontalScrollView categoriesScroll, @NonNull LinearLayout sectionLayout, @NonNull ImageView addImageMain) {
    this.rootView = rootView;
    this.extraBinding = extraBinding;
    this.titleText = titleText;
    this.radioGroup = radioGroup;
    this.customLayout = customLayout;
    this.categoryName = categoryName;
    this.chipGroup = chipGroup;
    this.addCategory = addCategory;
    this.progress = progress;
    this.scrollContainer = scrollContainer;
    this.categoriesScroll = categoriesScroll;
    this.sectionLayout = sectionLayout;
    this.addImageMain = addImageMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_categories, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.extra_binding;
      View extraBindingView = ViewBindings.findChildViewById(rootView, id);
      if (extraBindingView == null) {
        break missingId;
      }
      // AppBarBinding.bind requires this view to be an AppBarLayout that contains a toolbar. If
      // the toolbar is absent, it throws its own NullPointerException naming toolbar, before
      // title_text or any later id is checked.
      AppBarBinding extraBinding = AppBarBinding.bind(extraBindingView);

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.custom_layout;
      LinearLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.category_name;
      EditText categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.chip_group;
      FrameLayout chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.add_category;
      View addCategory = ViewBindings.findChildViewById(rootView, id);
      if (addCategory == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      HorizontalScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // scroll_container and categories_scroll are two separate HorizontalScrollView lookups, and
      // both must exist. If only categories_scroll is missing, the message names it, because id
      // was updated just before this search.
      id = R.id.categories_scroll;
      HorizontalScrollView categoriesScroll = ViewBindings.findChildViewById(rootView, id);
      if (categoriesScroll == null) {
        break missingId;
      }

      id = R.id.section_layout;
      LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.add_image_main;
      ImageView addImageMain = ViewBindings.findChildViewById(rootView, id);
      if (addImageMain == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException, even after
      // all the lookups have passed.
      return new AddCategoriesBinding((LinearLayout) rootView, extraBinding, titleText, radioGroup, customLayout, categoryName, chipGroup, addCategory, progress, scrollContainer, categoriesScroll, sectionLayout, addImageMain);
    }
    // Resolves whichever id was current at the break into its resource name; if add_image_main
    // alone is missing, that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
