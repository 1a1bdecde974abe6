package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/note_edit.
 */
public final class NoteEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText bodyInput;

  @NonNull
  public final TextView maxCharsTextView;

  @NonNull
  public final EditText titleInput;

  public NoteEditBinding(@NonNull LinearLayout rootView, @NonNull EditText bodyInput, @NonNull TextView maxCharsTextView, @NonNull EditText titleInput) {
    this.rootView = rootView;
    this.bodyInput = bodyInput;
    this.maxCharsTextView = maxCharsTextView;
    this.titleInput = titleInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.note_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.body_input;
      EditText bodyInput = ViewBindings.findChildViewById(rootView, id);
      if (bodyInput == null) {
        break missingId;
      }

      id = R.id.max_chars_text_view;
      TextView maxCharsTextView = ViewBindings.findChildViewById(rootView, id);
      if (maxCharsTextView == null) {
        break missingId;
      }

      id = R.id.title_input;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      return new NoteEditBinding((LinearLayout) rootView, bodyInput, maxCharsTextView, titleInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
