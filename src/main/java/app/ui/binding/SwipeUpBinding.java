/*
 * Holds twelve references for the swipe_up layout: a LinearLayout root, two ImageViews, two
 * MotionLayouts, a message TextView, a ConstraintLayout Group and five views typed only as View.
 * Both inflate overloads end in bind, which looks up the eleven child ids in field order. It
 * returns a holder only when all of them are present, and otherwise throws with the first missing
 * id's resource name.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvovo.phoneapp.R;

/**
 * Binding for layout/swipe_up.
 */
public final class SwipeUpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  /**
   * bottomSwipe, ignoreCall, endAccept, remindMe and topSwipe are plain View fields, so the layout
   * may use any widget type for them without breaking bind; callers must cast to reach anything
   * more specific.
   */
  @NonNull
  public final View bottomSwipe;

  @NonNull
  public final MotionLayout motionLayout;

  /**
   * motionLayout and motionLayout2 share a type and sit next to each other in the constructor, so
   * swapping them in a direct call compiles but gives each field the other's view.
   */
  @NonNull
  public final MotionLayout motionLayout2;

  @NonNull
  public final View ignoreCall;

  @NonNull
  public final View endAccept;

  @NonNull
  public final View remindMe;

  @NonNull
  public final TextView message;

  @NonNull
  public final View topSwipe;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views it references, so
   * changing fullLayout's visibility changes those views too.
   */
  @NonNull
  public final Group fullLayout;

  public SwipeUpBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow1, @NonNull ImageView arrow2, @NonNull View bottomSwipe, @NonNull MotionLayout motionLayout, @NonNull MotionLayout motionLayout2, @NonNull View ignoreCall, @NonNull View endAccept, @NonNull View remindMe, @NonNull TextView message, @NonNull View topSwipe, @NonNull Group fullLayout) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.bottomSwipe = bottomSwipe;
    this.motionLayout = motionLayout;
    this.motionLayout2 = motionLayout2;
    this.ignoreCall = ignoreCall;
    this.endAccept = endAccept;
    this.remindMe = remindMe;
    this.message = message;
    this.topSwipe = topSwipe;
    this.fullLayout = fullLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.swipe_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeUpBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after any break id names exactly the view that was
    // not found.
    missingId: {
      id = R.id.arrow1;
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.bottom_swipe;
      View bottomSwipe = ViewBindings.findChildViewById(rootView, id);
      if (bottomSwipe == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.motion_layout2;
      MotionLayout motionLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout2 == null) {
        break missingId;
      }

      id = R.id.ignore_call;
      View ignoreCall = ViewBindings.findChildViewById(rootView, id);
      if (ignoreCall == null) {
        break missingId;
      }

      id = R.id.end_accept;
      View endAccept = ViewBindings.findChildViewById(rootView, id);
      if (endAccept == null) {
        break missingId;
      }

      // remindMe is the only camel-case id in this sequence; the layout must spell it the same
      // way, or this lookup fails and the message names R.id.remindMe.
      id = R.id.remindMe;
      View remindMe = ViewBindings.findChildViewById(rootView, id);
      if (remindMe == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.top_swipe;
      View topSwipe = ViewBindings.findChildViewById(rootView, id);
      if (topSwipe == null) {
        break missingId;
      }

      id = R.id.full_layout;
      // The Group draws nothing, but it must still carry this id in the hierarchy, or bind throws
      // even when every visible view is present.
      Group fullLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. Argument order must follow the constructor,
      // since several neighbouring arguments share a type.
      return new SwipeUpBinding((LinearLayout) rootView, arrow1, arrow2, bottomSwipe, motionLayout, motionLayout2, ignoreCall, endAccept, remindMe, message, topSwipe, fullLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
