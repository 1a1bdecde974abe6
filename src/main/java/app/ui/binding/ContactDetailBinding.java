/*
 * Gathers the views of the contact_detail screen into one immutable object: action images and
 * their tap targets, holders for numbers, emails, addresses, events, groups, websites and sources,
 * the call-log section, image and video previews, and a nested binding for the included toolbar.
 * inflate builds the tree and forwards its root to bind. bind looks up all thirty-two required
 * children in a fixed order and constructs the binding only when every one is found. A missing
 * child aborts with a NullPointerException naming its resource, so the layout and this class must
 * keep the same ids and view types.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/contact_detail.
 */
public final class ContactDetailBinding implements ViewBinding {
  /**
   * Top of the tree. bind casts its argument to LinearLayout only after every child lookup has
   * succeeded, so a layout rooted in another type fails late, with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView btnCallImage;

  @NonNull
  public final ImageView btnFavImage;

  @NonNull
  public final ImageView btnMailImage;

  @NonNull
  public final ImageView btnMessageImage;

  /**
   * Typed as plain View, like contactFav, contactSendEmail, contactSendSms, contactStartCall,
   * setSim, videoPreview, scrollView and changeBackground. bind therefore accepts any view class
   * under these ids, and callers get only View methods without a cast.
   */
  @NonNull
  public final View callLogsHeader;

  @NonNull
  public final LinearLayout callLogsHolder;

  @NonNull
  public final LinearLayout contactAddressesHolder;

  @NonNull
  public final LinearLayout contactEmailsHolder;

  @NonNull
  public final LinearLayout contactEventsHolder;

  @NonNull
  public final View contactFav;

  @NonNull
  public final LinearLayout contactGroupsHolder;

  @NonNull
  public final LinearLayout contactNotes;

  @NonNull
  public final LinearLayout contactNumbersHolder;

  @NonNull
  public final LinearLayout contactOrganizationCompany;

  @NonNull
  public final View contactSendEmail;

  @NonNull
  public final View contactSendSms;

  @NonNull
  public final LinearLayout contactSourcesHolder;

  @NonNull
  public final View contactStartCall;

  @NonNull
  public final LinearLayout contactWebsitesHolder;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final LinearLayout quickActionsHolder;

  @NonNull
  public final View setSim;

  /**
   * Nested binding for the included toolbar layout. bind builds it from the view with id
   * toolbar_layout instead of storing that view directly.
   */
  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  /**
   * Player surface from ExoPlayer's UI library. This class only holds the reference and attaches
   * no player to it.
   */
  @NonNull
  public final PlayerView videoPlayerView;

  @NonNull
  public final View videoPreview;

  @NonNull
  public final TextView workInfo;

  @NonNull
  public final TextView numberLabel;

  @NonNull
  public final LinearLayout infoLinear;

  @NonNull
  public final View scrollView;

  @NonNull
  public final View changeBackground;

  /**
   * Stores the views exactly as given, in field declaration order, without null checks. bind is
   * the normal caller and guarantees all 33 are non-null; a direct caller must ensure that itself.
   */
  public ContactDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adViewContainer, @NonNull ImageView btnCallImage, @NonNull ImageView btnFavImage, @NonNull ImageView btnMailImage, @NonNull ImageView btnMessageImage, @NonNull View callLogsHeader, @NonNull LinearLayout callLogsHolder, @NonNull LinearLayout contactAddressesHolder, @NonNull LinearLayout contactEmailsHolder, @NonNull LinearLayout contactEventsHolder, @NonNull View contactFav, @NonNull LinearLayout contactGroupsHolder, @NonNull LinearLayout contactNotes, @NonNull LinearLayout contactNumbersHolder, @NonNull LinearLayout contactOrganizationCompany, @NonNull View contactSendEmail, @NonNull View contactSendSms, @NonNull LinearLayout contactSourcesHolder, @NonNull View contactStartCall, @NonNull LinearLayout contactWebsitesHolder, @NonNull MaterialButton editButton, @NonNull ImageView imagePreview, @NonNull LinearLayout quickActionsHolder, @NonNull View setSim, @NonNull IncludedLayoutBinding toolbarLayout, @NonNull PlayerView videoPlayerView, @NonNull View videoPreview, @NonNull TextView workInfo, @NonNull TextView numberLabel, @NonNull LinearLayout infoLinear, @NonNull View scrollView, @NonNull View changeBackground) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnCallImage = btnCallImage;
    this.btnFavImage = btnFavImage;
    this.btnMailImage = btnMailImage;
    this.btnMessageImage = btnMessageImage;
    this.callLogsHeader = callLogsHeader;
    this.callLogsHolder = callLogsHolder;
    this.contactAddressesHolder = contactAddressesHolder;
    this.contactEmailsHolder = contactEmailsHolder;
    this.contactEventsHolder = contactEventsHolder;
    this.contactFav = contactFav;
    this.contactGroupsHolder = contactGroupsHolder;
    this.contactNotes = contactNotes;
    this.contactNumbersHolder = contactNumbersHolder;
    this.contactOrganizationCompany = contactOrganizationCompany;
    this.contactSendEmail = contactSendEmail;
    this.contactSendSms = contactSendSms;
    this.contactSourcesHolder = contactSourcesHolder;
    this.contactStartCall = contactStartCall;
    this.contactWebsitesHolder = contactWebsitesHolder;
    this.editButton = editButton;
    this.imagePreview = imagePreview;
    this.quickActionsHolder = quickActionsHolder;
    this.setSim = setSim;
    this.toolbarLayout = toolbarLayout;
    this.videoPlayerView = videoPlayerView;
    this.videoPreview = videoPreview;
    this.workInfo = workInfo;
    this.numberLabel = numberLabel;
    this.infoLinear = infoLinear;
    this.scrollView = scrollView;
    this.changeBackground = changeBackground;
  }

  /**
   * Returns the same LinearLayout stored at construction. ViewBinding callers use it as the view
   * to attach or set as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params; attaching happens on
    // the next lines. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id to id before searching, so a break from any check leaves id naming
    // exactly the view that was absent. Lookups stop at the first absence, so one error reports
    // only one id even if several views are gone.
    missingId: {
      id = R.id.ad_view_container;
      // findChildViewById is generic and casts to the local's type. A view under this id of
      // another class throws ClassCastException here instead of reaching the missing-id message.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btn_call_image;
      ImageView btnCallImage = ViewBindings.findChildViewById(rootView, id);
      if (btnCallImage == null) {
        break missingId;
      }

      id = R.id.btn_fav_image;
      ImageView btnFavImage = ViewBindings.findChildViewById(rootView, id);
      if (btnFavImage == null) {
        break missingId;
      }

      id = R.id.btn_mail_image;
      ImageView btnMailImage = ViewBindings.findChildViewById(rootView, id);
      if (btnMailImage == null) {
        break missingId;
      }

      id = R.id.btn_message_image;
      ImageView btnMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessageImage == null) {
        break missingId;
      }

      id = R.id.call_logs_header;
      View callLogsHeader = ViewBindings.findChildViewById(rootView, id);
      if (callLogsHeader == null) {
        break missingId;
      }

      id = R.id.call_logs_holder;
      LinearLayout callLogsHolder = ViewBindings.findChildViewById(rootView, id);
      if (callLogsHolder == null) {
        break missingId;
      }

      id = R.id.contact_addresses_holder;
      LinearLayout contactAddressesHolder = ViewBindings.findChildViewById(rootView, id);
      if (contactAddressesHolder == null) {
        break missingId;
      }

      id = R.id.contact_emails_holder;
      LinearLayout contactEmailsHolder = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailsHolder == null) {
        break missingId;
      }

      id = R.id.contact_events_holder;
      LinearLayout contactEventsHolder = ViewBindings.findChildViewById(rootView, id);
      if (contactEventsHolder == null) {
        break missingId;
      }

      // The camel-case ids here and for contactSendEmail, contactSendSms and contactStartCall
      // mirror their resource names exactly, unlike the snake-case ids around them.
      id = R.id.contactFav;
      View contactFav = ViewBindings.findChildViewById(rootView, id);
      if (contactFav == null) {
        break missingId;
      }

      id = R.id.contact_groups_holder;
      LinearLayout contactGroupsHolder = ViewBindings.findChildViewById(rootView, id);
      if (contactGroupsHolder == null) {
        break missingId;
      }

      id = R.id.contact_notes;
      LinearLayout contactNotes = ViewBindings.findChildViewById(rootView, id);
      if (contactNotes == null) {
        break missingId;
      }

      id = R.id.contact_numbers_holder;
      LinearLayout contactNumbersHolder = ViewBindings.findChildViewById(rootView, id);
      if (contactNumbersHolder == null) {
        break missingId;
      }

      id = R.id.contact_organization_company;
      LinearLayout contactOrganizationCompany = ViewBindings.findChildViewById(rootView, id);
      if (contactOrganizationCompany == null) {
        break missingId;
      }

      id = R.id.contactSendEmail;
      View contactSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactSendEmail == null) {
        break missingId;
      }

      id = R.id.contactSendSms;
      View contactSendSms = ViewBindings.findChildViewById(rootView, id);
      if (contactSendSms == null) {
        break missingId;
      }

      id = R.id.contact_sources_holder;
      LinearLayout contactSourcesHolder = ViewBindings.findChildViewById(rootView, id);
      if (contactSourcesHolder == null) {
        break missingId;
      }

      id = R.id.contactStartCall;
      View contactStartCall = ViewBindings.findChildViewById(rootView, id);
      if (contactStartCall == null) {
        break missingId;
      }

      id = R.id.contact_websites_holder;
      LinearLayout contactWebsitesHolder = ViewBindings.findChildViewById(rootView, id);
      if (contactWebsitesHolder == null) {
        break missingId;
      }

      // Typed as MaterialButton from the Material Components library, so a view of a different
      // class under edit_button fails the cast.
      id = R.id.edit_button;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.quick_actions_holder;
      LinearLayout quickActionsHolder = ViewBindings.findChildViewById(rootView, id);
      if (quickActionsHolder == null) {
        break missingId;
      }

      id = R.id.set_sim;
      View setSim = ViewBindings.findChildViewById(rootView, id);
      if (setSim == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Only the include's root is checked for presence here. What IncludedLayoutBinding.bind does
      // with it is up to that class, and anything it throws propagates unchanged instead of going
      // through the missing-id path below.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      IncludedLayoutBinding toolbarLayout = IncludedLayoutBinding.bind(toolbarLayoutView);

      id = R.id.video_player_view;
      PlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      id = R.id.video_preview;
      View videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      id = R.id.work_info;
      TextView workInfo = ViewBindings.findChildViewById(rootView, id);
      if (workInfo == null) {
        break missingId;
      }

      id = R.id.number_label;
      TextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.info_linear;
      LinearLayout infoLinear = ViewBindings.findChildViewById(rootView, id);
      if (infoLinear == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      View scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.change_background;
      View changeBackground = ViewBindings.findChildViewById(rootView, id);
      if (changeBackground == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded. The cast of rootView is the last check that
      // can still fail.
      return new ContactDetailBinding((LinearLayout) rootView, adViewContainer, btnCallImage, btnFavImage, btnMailImage, btnMessageImage, callLogsHeader, callLogsHolder, contactAddressesHolder, contactEmailsHolder, contactEventsHolder, contactFav, contactGroupsHolder, contactNotes, contactNumbersHolder, contactOrganizationCompany, contactSendEmail, contactSendSms, contactSourcesHolder, contactStartCall, contactWebsitesHolder, editButton, imagePreview, quickActionsHolder, setSim, toolbarLayout, videoPlayerView, videoPreview, workInfo, numberLabel, infoLinear, scrollView, changeBackground);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if
    // set_sim were absent but everything before it present, the message would end in :id/set_sim.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, so bind's @NonNull result always
    // holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
