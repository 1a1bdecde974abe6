/*
 * Gives typed access to the contact_support screen: the feedback text field, the quick-fixes list,
 * the send button and an included toolbar. bind looks up the three widgets first and then the
 * toolbar_include view. The children of that view are resolved by IncludedLayoutBinding.bind and
 * exposed through the nested toolbarInclude binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.IncludedLayoutBinding;
import com.google.android.material.button.MaterialButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/contact_support.
 */
public final class ContactSupportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText feedback;

  @NonNull
  public final RecyclerView quickFixesRecycler;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final IncludedLayoutBinding toolbarInclude;

  /**
   * Assigns the references without checks; an instance built here directly lacks the presence
   * guarantee that bind gives.
   */
  public ContactSupportBinding(@NonNull LinearLayout rootView, @NonNull EditText feedback, @NonNull RecyclerView quickFixesRecycler, @NonNull MaterialButton sendButton, @NonNull IncludedLayoutBinding toolbarInclude) {
    this.rootView = rootView;
    this.feedback = feedback;
    this.quickFixesRecycler = quickFixesRecycler;
    this.sendButton = sendButton;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Uses parent only for layout params during parsing; with attachToParent true, a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.contact_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactSupportBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break at the first missing id, and id at that point names the view
    // reported in the exception.
    missingId: {
      id = R.id.feedback;
      EditText feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.quick_fixes_recycler;
      RecyclerView quickFixesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (quickFixesRecycler == null) {
        break missingId;
      }

      id = R.id.send_button;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIncludeView == null) {
        break missingId;
      }
      // This block checks only that the include's root exists; lookups of the toolbar's own
      // children are left to IncludedLayoutBinding.bind.
      IncludedLayoutBinding toolbarInclude = IncludedLayoutBinding.bind(toolbarIncludeView);

      return new ContactSupportBinding((LinearLayout) rootView, feedback, quickFixesRecycler, sendButton, toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
