/*
 * Gives typed references to the views of the activity_manage_profile layout, so callers reach them
 * without repeated id lookups. A caller gets an instance from inflate, which inflates the layout
 * and passes its root to bind, or calls bind on a root that is already inflated. bind looks up
 * each required child by id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. The constructor fills two more fields with plain findViewById calls,
 * so only those two may be null while every other field is set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.IncludedLayoutBinding;
import com.google.android.material.button.MaterialButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/activity_manage_profile.
 */
public final class ActivityManageProfileBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to LinearLayout, so a root of any
   * other type fails with ClassCastException before the constructor runs.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final View chooseAudio;

  @NonNull
  public final RecyclerView configsList;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView imageLayout;

  @NonNull
  public final ImageView imageSelected;

  /**
   * Refers to the ViewStub placeholder itself, not to the layout it later becomes: the stub's
   * content exists only after the caller inflates or shows it, and that new view is not stored
   * here.
   */
  @NonNull
  public final ViewStub issuesStub;

  @NonNull
  public final TextView primaryActionText;

  @NonNull
  public final RecyclerView profilesRecyclerView;

  @NonNull
  public final TextView secondaryActionText;

  @NonNull
  public final RecyclerView selectedContacts;

  @NonNull
  public final View sounds;

  /**
   * Nested binding for the included toolbar, built by IncludedLayoutBinding.bind from the root
   * that bind finds under R.id.toolbar_layout.
   */
  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  @NonNull
  public final LinearLayout videoLayout;

  @NonNull
  public final View videoSelected;

  @NonNull
  public final View viewAllCategories;

  @NonNull
  public final View viewAssignContact;

  @NonNull
  public final View noProfile;

  /** Shown when more assigned contacts exist than the screen's list holds. */
  public final View viewAllContacts;

  /** Backgrounds' "Record audio": the recorder, whose recording becomes the call screen's audio. */
  public final View recordAudio;

  /**
   * Takes views that bind has already resolved and null-checked; the constructor runs no checks of
   * its own on these parameters, so a direct caller must pass non-null views.
   */
  public ActivityManageProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionIcon, @NonNull FrameLayout adViewContainer, @NonNull MaterialButton addButton, @NonNull RecyclerView categoriesList, @NonNull View chooseAudio, @NonNull RecyclerView configsList, @NonNull ImageView headerImage, @NonNull ImageView imageLayout, @NonNull ImageView imageSelected, @NonNull ViewStub issuesStub, @NonNull TextView primaryActionText, @NonNull RecyclerView profilesRecyclerView, @NonNull TextView secondaryActionText, @NonNull RecyclerView selectedContacts, @NonNull View sounds, @NonNull IncludedLayoutBinding toolbarLayout, @NonNull LinearLayout videoLayout, @NonNull View videoSelected, @NonNull View viewAllCategories, @NonNull View viewAssignContact, @NonNull View noProfile) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.adViewContainer = adViewContainer;
    this.addButton = addButton;
    this.categoriesList = categoriesList;
    this.chooseAudio = chooseAudio;
    this.configsList = configsList;
    this.headerImage = headerImage;
    this.imageLayout = imageLayout;
    this.imageSelected = imageSelected;
    this.issuesStub = issuesStub;
    this.primaryActionText = primaryActionText;
    this.profilesRecyclerView = profilesRecyclerView;
    this.secondaryActionText = secondaryActionText;
    this.selectedContacts = selectedContacts;
    this.sounds = sounds;
    this.toolbarLayout = toolbarLayout;
    this.videoLayout = videoLayout;
    this.videoSelected = videoSelected;
    this.viewAllCategories = viewAllCategories;
    this.viewAssignContact = viewAssignContact;
    this.noProfile = noProfile;
    // These two lookups run against the root with findViewById and are never null-checked, so
    // viewAllContacts and recordAudio are null when the layout has no view_all_contacts or
    // record_audio, even though bind succeeds.
    this.viewAllContacts = rootView.findViewById(R.id.view_all_contacts);
    this.recordAudio = rootView.findViewById(R.id.record_audio);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent until the caller adds
   * it to one.
   */
  @NonNull
  public static ActivityManageProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false lets the root take its layout params from parent
    // without being added to it yet.
    View root = inflater.inflate(R.layout.activity_manage_profile, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it; the
    // result still comes from bind, so a missing view throws here as well.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageProfileBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and breaks out of the labeled
    // block, id still holds the view that failed. For example, if header_image is absent, the six
    // lookups before it succeed, the break leaves id as R.id.header_image, and the thrown message
    // ends with that id's name.
    int id;
    missingId: {
      id = R.id.action_icon;
      // ViewBindings.findChildViewById searches the root's children, not the root itself, and
      // returns null when no child has the id.
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.categories_list;
      RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      id = R.id.choose_audio;
      View chooseAudio = ViewBindings.findChildViewById(rootView, id);
      if (chooseAudio == null) {
        break missingId;
      }

      id = R.id.configs_list;
      RecyclerView configsList = ViewBindings.findChildViewById(rootView, id);
      if (configsList == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.image_layout;
      ImageView imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.image_selected;
      ImageView imageSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageSelected == null) {
        break missingId;
      }

      id = R.id.issues_stub;
      ViewStub issuesStub = ViewBindings.findChildViewById(rootView, id);
      if (issuesStub == null) {
        break missingId;
      }

      id = R.id.primary_action_text;
      TextView primaryActionText = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionText == null) {
        break missingId;
      }

      id = R.id.profiles_recycler_view;
      RecyclerView profilesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (profilesRecyclerView == null) {
        break missingId;
      }

      id = R.id.secondary_action_text;
      TextView secondaryActionText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionText == null) {
        break missingId;
      }

      id = R.id.selected_contacts;
      RecyclerView selectedContacts = ViewBindings.findChildViewById(rootView, id);
      if (selectedContacts == null) {
        break missingId;
      }

      id = R.id.sounds;
      View sounds = ViewBindings.findChildViewById(rootView, id);
      if (sounds == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The include's root is found as a plain View and null-checked before
      // IncludedLayoutBinding.bind sees it, so a missing include is reported here under
      // toolbar_layout.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      IncludedLayoutBinding toolbarLayout = IncludedLayoutBinding.bind(toolbarLayoutView);

      id = R.id.video_layout;
      LinearLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_selected;
      View videoSelected = ViewBindings.findChildViewById(rootView, id);
      if (videoSelected == null) {
        break missingId;
      }

      id = R.id.view_all_categories;
      View viewAllCategories = ViewBindings.findChildViewById(rootView, id);
      if (viewAllCategories == null) {
        break missingId;
      }

      id = R.id.view_assign_contact;
      View viewAssignContact = ViewBindings.findChildViewById(rootView, id);
      if (viewAssignContact == null) {
        break missingId;
      }

      id = R.id.no_profile;
      View noProfile = ViewBindings.findChildViewById(rootView, id);
      if (noProfile == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded.
      return new ActivityManageProfileBinding((LinearLayout) rootView, actionIcon, adViewContainer, addButton, categoriesList, chooseAudio, configsList, headerImage, imageLayout, imageSelected, issuesStub, primaryActionText, profilesRecyclerView, secondaryActionText, selectedContacts, sounds, toolbarLayout, videoLayout, videoSelected, viewAllCategories, viewAssignContact, noProfile);
    }
    // getResourceName turns the numeric id into its qualified resource name, in the form
    // package:type/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
