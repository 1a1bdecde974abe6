/*
 * Binds activity_voicemail_setting to its root LinearLayout, an IncludedLayoutBinding for the
 * included toolbar_layout view, and the SwitchCompat with id switch_voicemail. Callers get it from
 * bind, directly or through inflate. bind throws a NullPointerException naming the first absent
 * id, so a returned binding always carries both children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/activity_voicemail_setting.
 */
public final class ActivityVoicemailSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the binding of the included toolbar_layout view, not the root; the root is rootView.
   */
  @NonNull
  public final IncludedLayoutBinding rootGroup;

  @NonNull
  public final SwitchCompat switchVoicemail;

  public ActivityVoicemailSettingBinding(@NonNull LinearLayout rootView, @NonNull IncludedLayoutBinding rootGroup, @NonNull SwitchCompat switchVoicemail) {
    this.rootView = rootView;
    this.rootGroup = rootGroup;
    this.switchVoicemail = switchVoicemail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoicemailSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoicemailSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_voicemail_setting, parent, false);
    // attachToParent true requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoicemailSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      View rootGroup = ViewBindings.findChildViewById(rootView, id);
      if (rootGroup == null) {
        break missingId;
      }
      // The view is wrapped right after its lookup and before switch_voicemail is searched, so a
      // problem inside the included layout is reported ahead of a missing switch.
      IncludedLayoutBinding binding_rootGroup = IncludedLayoutBinding.bind(rootGroup);

      id = R.id.switch_voicemail;
      SwitchCompat switchVoicemail = ViewBindings.findChildViewById(rootView, id);
      if (switchVoicemail == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityVoicemailSettingBinding((LinearLayout) rootView, binding_rootGroup, switchVoicemail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
