/*
 * Binds the contact_selection layout: a LinearLayout row and two views under all_contacts and
 * single_contact. bind looks them up in that order and builds the binding only if all three exist;
 * otherwise it throws with the first missing id. Both inflate methods end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/contact_selection.
 */
public final class ContactSelectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View here and for singleContact, so bind accepts any widget class under these
   * ids. Callers get only View methods without a cast.
   */
  @NonNull
  public final View allContacts;

  @NonNull
  public final LinearLayout contactsRow;

  @NonNull
  public final View singleContact;

  public ContactSelectionBinding(@NonNull LinearLayout rootView, @NonNull View allContacts, @NonNull LinearLayout contactsRow, @NonNull View singleContact) {
    this.rootView = rootView;
    this.allContacts = allContacts;
    this.contactsRow = contactsRow;
    this.singleContact = singleContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only contributes layout params. With attachToParent
    // true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.contact_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.all_contacts;
      View allContacts = ViewBindings.findChildViewById(rootView, id);
      if (allContacts == null) {
        break missingId;
      }

      id = R.id.contacts_row;
      LinearLayout contactsRow = ViewBindings.findChildViewById(rootView, id);
      if (contactsRow == null) {
        break missingId;
      }

      id = R.id.single_contact;
      View singleContact = ViewBindings.findChildViewById(rootView, id);
      if (singleContact == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root itself must be a LinearLayout for
      // the cast.
      return new ContactSelectionBinding((LinearLayout) rootView, allContacts, contactsRow, singleContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
