/*
 * Inflates list_tab and resolves 51 of its child views by id into typed final fields, failing fast
 * if any one is absent. Calls go from inflate(inflater) to inflate(inflater, parent, attach),
 * which builds the view tree and hands its root to bind. bind looks up each id in a fixed order
 * and calls the constructor only when all of them are found. A single id variable carries state
 * from the lookups to the error path, so the exception always names the first id that could not be
 * found. Callers that already hold an inflated list_tab tree can call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/list_tab.
 */
public final class ListTabBinding implements ViewBinding {
  /**
   * The inflated list_tab root; bind also assigns this same object to primaryLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView artworkView;

  @NonNull
  public final ImageView avatar1;

  @NonNull
  public final ImageView avatar2;

  @NonNull
  public final ImageView avatar3;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView description2;

  @NonNull
  public final TextView description3;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView firstAvatar;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView name3;

  @NonNull
  public final ImageView nextButtonView;

  @NonNull
  public final ImageView pauseButtonView;

  @NonNull
  public final ImageView playButtonView;

  @NonNull
  public final TextView positionText;

  /**
   * Not a separate child: bind fills it with rootView cast to LinearLayout, so when bind builds
   * the binding, it and rootView are always the same object.
   */
  @NonNull
  public final LinearLayout primaryLayout;

  @NonNull
  public final ImageView sampleImage1;

  @NonNull
  public final ImageView sampleImage2;

  @NonNull
  public final ImageView sampleImage3;

  @NonNull
  public final ImageView secondAvatar;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView secondName;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView thirdAvatar;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView thirdName;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tab1Title;

  @NonNull
  public final TextView tab2Title;

  @NonNull
  public final TextView tab3Title;

  @NonNull
  public final TextView tab1Caption;

  @NonNull
  public final TextView tab2Caption;

  @NonNull
  public final TextView tab3Caption;

  @NonNull
  public final ImageView tab1Icon;

  @NonNull
  public final ImageView tab2Icon;

  @NonNull
  public final ImageView tab3Icon;

  /**
   * Stores each argument as given; bind is the one path here that ensures none of them is null.
   */
  public ListTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView artworkView, @NonNull ImageView avatar1, @NonNull ImageView avatar2, @NonNull ImageView avatar3, @NonNull TextView captionText, @NonNull ImageView coverView, @NonNull TextView description1, @NonNull TextView description2, @NonNull TextView description3, @NonNull TextView durationText, @NonNull ImageView firstAvatar, @NonNull ImageView firstImage, @NonNull TextView firstLabel, @NonNull TextView firstName, @NonNull TextView footerText, @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull TextView name1, @NonNull TextView name2, @NonNull TextView name3, @NonNull ImageView nextButtonView, @NonNull ImageView pauseButtonView, @NonNull ImageView playButtonView, @NonNull TextView positionText, @NonNull LinearLayout primaryLayout, @NonNull ImageView sampleImage1, @NonNull ImageView sampleImage2, @NonNull ImageView sampleImage3, @NonNull ImageView secondAvatar, @NonNull ImageView secondImage, @NonNull TextView secondLabel, @NonNull TextView secondName, @NonNull TextView subtitleText, @NonNull ImageView thirdAvatar, @NonNull ImageView thirdImage, @NonNull TextView thirdLabel, @NonNull TextView thirdName, @NonNull ImageView thumbnailView, @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3, @NonNull TextView titleText, @NonNull TextView tab1Title, @NonNull TextView tab2Title, @NonNull TextView tab3Title, @NonNull TextView tab1Caption, @NonNull TextView tab2Caption, @NonNull TextView tab3Caption, @NonNull ImageView tab1Icon, @NonNull ImageView tab2Icon, @NonNull ImageView tab3Icon) {
    this.rootView = rootView;
    this.artworkView = artworkView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.captionText = captionText;
    this.coverView = coverView;
    this.description1 = description1;
    this.description2 = description2;
    this.description3 = description3;
    this.durationText = durationText;
    this.firstAvatar = firstAvatar;
    this.firstImage = firstImage;
    this.firstLabel = firstLabel;
    this.firstName = firstName;
    this.footerText = footerText;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.nextButtonView = nextButtonView;
    this.pauseButtonView = pauseButtonView;
    this.playButtonView = playButtonView;
    this.positionText = positionText;
    this.primaryLayout = primaryLayout;
    this.sampleImage1 = sampleImage1;
    this.sampleImage2 = sampleImage2;
    this.sampleImage3 = sampleImage3;
    this.secondAvatar = secondAvatar;
    this.secondImage = secondImage;
    this.secondLabel = secondLabel;
    this.secondName = secondName;
    this.subtitleText = subtitleText;
    this.thirdAvatar = thirdAvatar;
    this.thirdImage = thirdImage;
    this.thirdLabel = thirdLabel;
    this.thirdName = thirdName;
    this.thumbnailView = thumbnailView;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.titleText = titleText;
    this.tab1Title = tab1Title;
    this.tab2Title = tab2Title;
    this.tab3Title = tab3Title;
    this.tab1Caption = tab1Caption;
    this.tab2Caption = tab2Caption;
    this.tab3Caption = tab3Caption;
    this.tab1Icon = tab1Icon;
    this.tab2Icon = tab2Icon;
    this.tab3Icon = tab3Icon;
  }

  /**
   * Same object as primaryLayout when built by bind, typed as LinearLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a container and is not attached,
   * so the caller must add it to a container itself.
   */
  @NonNull
  public static ListTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true. The inflater still uses
   * parent to build the root's layout params, but the attach happens here through addView. This
   * keeps the returned view as the list_tab root rather than the parent, which bind needs for its
   * LinearLayout casts. Passing attachToParent true with a null parent throws NullPointerException
   * at addView.
   */
  @NonNull
  public static ListTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so when an id is missing the exception is thrown
    // with the view already added to parent.
    return bind(root);
  }

  /**
   * Resolves every required id under rootView and returns a new binding only if all are present;
   * otherwise it throws NullPointerException naming the first absent id. rootView must be a
   * LinearLayout, or the casts below throw ClassCastException. Each call does fresh lookups, so
   * binding the same tree twice gives two bindings over the same views.
   */
  @NonNull
  public static ListTabBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is left at the failing id when the block is
    // exited early, so the error path can report it.
    int id;
    // Labeled block used as the one exit for every failure: each break jumps past the return to
    // the throw below, so the file needs one error path instead of one per lookup.
    missingId: {
      id = R.id.artwork_view;
      // findChildViewById searches below rootView and returns null when no view carries the id.
      // Its generic result is assigned to the declared type unchecked, so a view of another class
      // with this id fails here with ClassCastException, not with the missing-id error.
      ImageView artworkView = ViewBindings.findChildViewById(rootView, id);
      if (artworkView == null) {
        break missingId;
      }

      // avatar1 to avatar3 are three separate required lookups, so the layout must define all
      // three ids even if a caller uses only one of them.
      id = R.id.avatar1;
      ImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      ImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      ImageView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.cover_view;
      ImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.description1;
      TextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.description2;
      TextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.description3;
      TextView description3 = ViewBindings.findChildViewById(rootView, id);
      if (description3 == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.first_avatar;
      ImageView firstAvatar = ViewBindings.findChildViewById(rootView, id);
      if (firstAvatar == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.name1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = ViewBindings.findChildViewById(rootView, id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.name3;
      TextView name3 = ViewBindings.findChildViewById(rootView, id);
      if (name3 == null) {
        break missingId;
      }

      id = R.id.next_button_view;
      ImageView nextButtonView = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonView == null) {
        break missingId;
      }

      id = R.id.pause_button_view;
      ImageView pauseButtonView = ViewBindings.findChildViewById(rootView, id);
      if (pauseButtonView == null) {
        break missingId;
      }

      id = R.id.play_button_view;
      ImageView playButtonView = ViewBindings.findChildViewById(rootView, id);
      if (playButtonView == null) {
        break missingId;
      }

      id = R.id.position_text;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      // The root is cast here rather than looked up by id, so this step cannot break out of the
      // block; it throws ClassCastException if rootView is not a LinearLayout.
      LinearLayout primaryLayout = (LinearLayout) rootView;

      // Lookups follow the constructor's parameter order. With several ids absent, only the
      // earliest in this sequence is reported: if sample_image2 and title1 are both missing, the
      // exception names sample_image2.
      id = R.id.sample_image1;
      ImageView sampleImage1 = ViewBindings.findChildViewById(rootView, id);
      if (sampleImage1 == null) {
        break missingId;
      }

      id = R.id.sample_image2;
      ImageView sampleImage2 = ViewBindings.findChildViewById(rootView, id);
      if (sampleImage2 == null) {
        break missingId;
      }

      id = R.id.sample_image3;
      ImageView sampleImage3 = ViewBindings.findChildViewById(rootView, id);
      if (sampleImage3 == null) {
        break missingId;
      }

      id = R.id.second_avatar;
      ImageView secondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatar == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.second_name;
      TextView secondName = ViewBindings.findChildViewById(rootView, id);
      if (secondName == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.third_avatar;
      ImageView thirdAvatar = ViewBindings.findChildViewById(rootView, id);
      if (thirdAvatar == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.third_name;
      TextView thirdName = ViewBindings.findChildViewById(rootView, id);
      if (thirdName == null) {
        break missingId;
      }

      id = R.id.thumbnail_view;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      // This resource id is spelled titleText in camel case, unlike the snake_case ids around it,
      // so a rename in the layout must match this exact spelling.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The tab groups are looked up as the three titles, then the three captions, then the three
      // icons, the same order as the constructor parameters.
      id = R.id.tab1_title;
      TextView tab1Title = ViewBindings.findChildViewById(rootView, id);
      if (tab1Title == null) {
        break missingId;
      }

      id = R.id.tab2_title;
      TextView tab2Title = ViewBindings.findChildViewById(rootView, id);
      if (tab2Title == null) {
        break missingId;
      }

      id = R.id.tab3_title;
      TextView tab3Title = ViewBindings.findChildViewById(rootView, id);
      if (tab3Title == null) {
        break missingId;
      }

      id = R.id.tab1_caption;
      TextView tab1Caption = ViewBindings.findChildViewById(rootView, id);
      if (tab1Caption == null) {
        break missingId;
      }

      id = R.id.tab2_caption;
      TextView tab2Caption = ViewBindings.findChildViewById(rootView, id);
      if (tab2Caption == null) {
        break missingId;
      }

      id = R.id.tab3_caption;
      TextView tab3Caption = ViewBindings.findChildViewById(rootView, id);
      if (tab3Caption == null) {
        break missingId;
      }

      id = R.id.tab1_icon;
      ImageView tab1Icon = ViewBindings.findChildViewById(rootView, id);
      if (tab1Icon == null) {
        break missingId;
      }

      id = R.id.tab2_icon;
      ImageView tab2Icon = ViewBindings.findChildViewById(rootView, id);
      if (tab2Icon == null) {
        break missingId;
      }

      id = R.id.tab3_icon;
      ImageView tab3Icon = ViewBindings.findChildViewById(rootView, id);
      if (tab3Icon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView goes in twice, once as the root and
      // once through primaryLayout.
      return new ListTabBinding((LinearLayout) rootView, artworkView, avatar1, avatar2, avatar3, captionText, coverView, description1, description2, description3, durationText, firstAvatar, firstImage, firstLabel, firstName, footerText, icon1, icon2, icon3, name1, name2, name3, nextButtonView, pauseButtonView, playButtonView, positionText, primaryLayout, sampleImage1, sampleImage2, sampleImage3, secondAvatar, secondImage, secondLabel, secondName, subtitleText, thirdAvatar, thirdImage, thirdLabel, thirdName, thumbnailView, title1, title2, title3, titleText, tab1Title, tab2Title, tab3Title, tab1Caption, tab2Caption, tab3Caption, tab1Icon, tab2Icon, tab3Icon);
    }
    // Runs only after a break. getResourceName turns the stored int into package:type/entry form,
    // so a missing avatar2 gives a name ending in id/avatar2. It throws
    // Resources.NotFoundException instead if the int has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view surfaces as this NullPointerException, so a caller that
    // must tolerate an incomplete layout has to catch it around inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
