/*
 * Provides typed handles to the download_from_play_store screen: an included toolbar and two
 * MaterialButtons. bind checks toolbar_include, download_button and secondaryButton in that order
 * and builds the nested IncludedLayoutBinding from the toolbar view. The constructor stores the
 * three with the LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.IncludedLayoutBinding;
import com.google.android.material.button.MaterialButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/download_from_play_store.
 */
public final class DownloadFromPlayStoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IncludedLayoutBinding toolbarInclude;

  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final MaterialButton secondaryButton;

  public DownloadFromPlayStoreBinding(@NonNull LinearLayout rootView, @NonNull IncludedLayoutBinding toolbarInclude, @NonNull MaterialButton downloadButton, @NonNull MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.downloadButton = downloadButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadFromPlayStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; placement is left to the caller through getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadFromPlayStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false passed, the inflater returns the new layout root, which bind needs as its
    // argument. Attaching through addView afterwards keeps that view as the binding's root.
    View root = inflater.inflate(R.layout.download_from_play_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadFromPlayStoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_include;
      View toolbarIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIncludeView == null) {
        break missingId;
      }
      IncludedLayoutBinding toolbarInclude = IncludedLayoutBinding.bind(toolbarIncludeView);

      id = R.id.download_button;
      MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // This id is camelCase, unlike the snake_case ids beside it, so the layout must keep the
      // exact spelling secondaryButton.
      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      return new DownloadFromPlayStoreBinding((LinearLayout) rootView, toolbarInclude, downloadButton, secondaryButton);
    }
    // The name of whichever id was last assigned before the break goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
