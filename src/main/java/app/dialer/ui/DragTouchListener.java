/*
 * Turns vertical finger drags on a view into a signed offset from -1 to 1 that drives a
 * RecorderFragment sheet: positive when the finger moves up, negative when it moves down. A down
 * press in the drag zone starts tracking. Each move maps y through progress into setOffset, which
 * writes the offset to the fragment and eases its views. Up, cancel or a second finger calls
 * release, which picks a target of -1, 0 or 1 and animates to it through DragUpdateListener.
 * SettleAnimatorListener then calls settle to finish the drag or to expand or collapse the sheet.
 */
package app.dialer.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

import app.dialer.util.ColorUtils;
import app.dialer.viewmodel.ValidationUtils;

public final class DragTouchListener implements View.OnTouchListener {
   /**
    * The running settle animation. SettleAnimatorListener clears it when the animation ends, and
    * the next down press cancels it.
    */
   public ValueAnimator animator;
   /**
    * Set once the offset goes beyond 0.1 either way. settle treats offset 0 as untouched only when
    * this stayed false.
    */
   public boolean dragged;
   public boolean dragging;
   /**
    * 150 dp in pixels: how far above the start the finger must go to reach offset 1. The drag zone
    * top is never lower than this.
    */
   public final float dragThreshold;
   /**
    * Down presses with y above this line are not handled.
    */
   public final float dragZoneTop;
   public boolean enabled = true;
   /**
    * 150 dp in pixels: how far below the start the finger must go to reach offset -1.
    */
   public final float expandDistance;
   /**
    * Set on down when the press lies outside the sheet's circle. A release then always animates
    * back to 0.
    */
   public boolean inCloseArea;
   public float lowerBound;
   /**
    * Set when a second pointer goes down. Every event is then ignored until the next down press.
    */
   public boolean multiTouch;
   public float offset;
   public final PhysicsConfig physics;
   /**
    * Id of the followed pointer. It is -1 after release, so the next event falls back to pointer
    * index 0.
    */
   public int pointerId;
   public final SwipeCallback callback;
   /**
    * The y where the bounds were last set. progress measures from here.
    */
   public float startOffset;
   public float touchStartY;
   public final float touchSlop;
   public boolean tracking;
   public float upperBound;
   public VelocityTracker velocityTracker;
   public final View view;

   public DragTouchListener(View view, SwipeCallback callback) {
      this.view = view;
      this.callback = callback;
      Context context = view.getContext();
      this.touchSlop = (float)ViewConfiguration.get(context).getScaledTouchSlop();
      PhysicsConfig config = new PhysicsConfig();
      config.interpolatorHolder = new PhysicsConfig.InterpolatorHolder();
      config.maxDuration = 0.6F;
      config.settleInterpolator = new PathInterpolator(0.0F, 0.0F, 0.35F, 1.0F);
      // Fling speeds in pixels per second. With density 2, these are 500 and 6000.
      config.minFlingVelocity = context.getResources().getDisplayMetrics().density * 250.0F;
      config.maxFlingVelocity = context.getResources().getDisplayMetrics().density * 3000.0F;
      this.physics = config;
      ValidationUtils.dpToPx(context, 40.0F);
      this.dragThreshold = ValidationUtils.dpToPx(context, 150.0F);
      this.expandDistance = ValidationUtils.dpToPx(context, 150.0F);
      // Takes the larger of a dimension resource and dragThreshold.
      this.dragZoneTop = Math.max(context.getResources().getDimension(2131165935), this.dragThreshold);
   }

   /**
    * Ends a gesture. A press that is not a tracked drag, never moved past the touch slop, and is
    * not a cancel or an abort counts as a tap: the offset resets to 0 and settle runs at once,
    * with no animation. Otherwise a target is chosen and animated to.
    */
   public final void release(MotionEvent event, float y, boolean aborted) {
      // Settle target: 0 returns to rest, otherwise the sheet settles at the target edge.
      int target = -1;
      this.pointerId = -1;
      boolean wasTracking = this.tracking;
      if (wasTracking && this.dragging || !(Math.abs(y - this.touchStartY) <= this.touchSlop) || event.getActionMasked() == 3 || aborted) {
         VelocityTracker tracker = this.velocityTracker;
         float yVelocity;
         float velocity;
         if (tracker != null) {
            tracker.computeCurrentVelocity(1000);
            yVelocity = this.velocityTracker.getYVelocity();
            // Speed is the length of the two-dimensional velocity in pixels per second, signed by
            // the y velocity, so a finger moving down is positive.
            velocity = Math.copySign((float)Math.hypot((double)this.velocityTracker.getXVelocity(), (double)this.velocityTracker.getYVelocity()), yVelocity);
         } else {
            yVelocity = 0.0F;
            velocity = 0.0F;
         }

         boolean closeArea = this.inCloseArea;
         PhysicsConfig config = this.physics;
         // Only a real drag released normally outside the close area can end anywhere other than
         // 0. Cancels, aborts and close-area presses return to rest.
         if (!closeArea && this.dragging && !aborted && event.getActionMasked() != 3) {
            float progress = this.progress(y);
            float minVelocity = config.minFlingVelocity;
            float threshold;
            if (velocity > 0.0F) {
               // A downward fling must be twice as fast. With density 1, that is 500 pixels per
               // second, against 250 for an upward fling.
               threshold = minVelocity * 2.0F;
            } else {
               threshold = minVelocity;
            }

            if (Math.abs(velocity) >= threshold) {
               int direction;
               if (velocity > 0.0F) {
                  direction = 1;
               } else if (velocity == 0.0F) {
                  direction = 0;
               } else {
                  direction = -1;
               }

               // An upward fling (direction < 0) pushes progress positive. A fling against a
               // displacement of at least 0.1 returns to 0. Otherwise an upward fling targets 1
               // and a downward one leaves -1. For example, progress -0.05 with an upward fling
               // passes the sign test but fails the size test, so the target is 1.
               if ((direction < 0) != (progress > 0.0F) && Math.abs(progress) >= 0.1F) {
                  target = 0;
               } else if (direction < 0) {
                  target = 1;
               }
            } else if (Math.abs(progress) <= 0.8F) {
               target = 0;
            } else if (progress > 0.0F) {
               target = 1;
            }
         } else {
            target = 0;
         }

         float end = (float)target;
         ValueAnimator settleAnimator = ValueAnimator.ofFloat(this.offset, end);
         // Each animated frame goes through setOffset, so the sheet visuals follow the animation
         // just as they follow a finger.
         settleAnimator.addUpdateListener(new DragUpdateListener(this));
         if (target == 0) {
            float distance = end - this.offset;
            float absDistance = Math.abs(distance);
            double maxDuration = config.maxDuration;
            float duration = (float)(Math.sqrt((double)(Math.abs(distance) / absDistance)) * maxDuration);
            float pathLength = Math.abs(distance);
            float speed = Math.abs(yVelocity);
            float linearDuration = 2.857143F * pathLength / speed;
            PathInterpolator settleInterpolator = config.settleInterpolator;
            PhysicsConfig.InterpolatorHolder holder = config.interpolatorHolder;
            // linearDuration is the time the curve takes at the release speed. When it is shorter,
            // it replaces the computed duration. Otherwise a release at or above the minimum fling
            // speed gets a composite curve that starts from the fling, and a slower release gets a
            // plain easing curve.
            if (linearDuration <= duration) {
               holder.interpolator = settleInterpolator;
               duration = linearDuration;
            } else if (speed >= config.minFlingVelocity) {
               PhysicsConfig.FlingCurve curve = new PhysicsConfig.FlingCurve(duration, speed, pathLength);
               holder.interpolator = new PhysicsConfig.CompositeInterpolator(curve, settleInterpolator, settleInterpolator);
            } else {
               holder.interpolator = Interpolators.STANDARD_EASING;
            }

            settleAnimator.setDuration((long)(duration * 1000.0F));
            settleAnimator.setInterpolator(holder.interpolator);
         } else {
            float distance = end - this.offset;
            double maxDuration = config.maxDuration;
            // Duration grows with the square root of the distance. From offset 0.25 to 1, it is
            // sqrt(0.75) × 0.6 ≈ 0.52 seconds.
            float duration = (float)(Math.pow((double)(Math.abs(distance) / 1.0F), 0.5D) * maxDuration);
            float pathLength = Math.abs(distance);
            float speed = Math.abs(yVelocity);
            float minVelocity = config.minFlingVelocity;
            // Maps the release speed onto 0..1 between the minimum and maximum fling speeds, so
            // controlY runs from 0.4 to 0.5. With density 1, a speed of 1625 gives (1625 − 250) /
            // 2750 = 0.5 and a controlY of 0.45.
            float fraction = Math.max(0.0F, Math.min(1.0F, (speed - minVelocity) / (config.maxFlingVelocity - minVelocity)));
            float controlY = fraction * 0.5F + (1.0F - fraction) * 0.4F;
            PathInterpolator interpolator = new PathInterpolator(0.0F, 0.0F, 0.5F, controlY);
            // controlY / 0.5 is the curve's starting slope, so this is how long the path takes if
            // it starts at the release speed.
            float linearDuration = controlY / 0.5F * pathLength / speed;
            PhysicsConfig.InterpolatorHolder holder = config.interpolatorHolder;
            if (linearDuration <= duration) {
               holder.interpolator = interpolator;
               duration = linearDuration;
            } else if (speed >= minVelocity) {
               holder.interpolator = new PhysicsConfig.CompositeInterpolator(new PhysicsConfig.FlingCurve(duration, speed, pathLength), interpolator, config.settleInterpolator);
            } else {
               holder.interpolator = Interpolators.EASE_IN;
            }

            settleAnimator.setDuration((long)(duration * 1000.0F));
            settleAnimator.setInterpolator(holder.interpolator);
         }

         // A release with no y velocity, or any return to rest from the close area, uses a fixed
         // 350 ms instead of the computed duration.
         if ((target == 0 && closeArea ? 0.0F : yVelocity) == 0.0F) {
            settleAnimator.setDuration(350L);
         }

         settleAnimator.addListener(new SettleAnimatorListener(this));
         // Kept so the next down press can cancel it.
         this.animator = settleAnimator;
         settleAnimator.start();
         this.tracking = false;
      } else {
         this.tracking = false;
         this.setOffset(0.0F);
         this.settle();
      }

      // The tracker is recycled after every release, and the next down press obtains a fresh one.
      VelocityTracker tracker = this.velocityTracker;
      if (tracker != null) {
         tracker.recycle();
         this.velocityTracker = null;
      }
   }

   /**
    * Stores the offset here and in the fragment. Only while the sheet is in state 3 and the
    * fragment has a context and is visible, it moves each view property halfway from its current
    * value toward the target for this offset. Repeated calls therefore smooth the motion instead
    * of jumping.
    */
   public final void setOffset(float offset) {
      if (Math.abs(offset) > 0.1F) {
         this.dragged = true;
      }

      this.offset = offset;
      RecorderFragment fragment = (RecorderFragment)this.callback;
      fragment.sheetOffset = offset;
      if (fragment.sheetState == 3 && fragment.getContext() != null && fragment.isVisible()) {
         // The offset is clamped to -1..1. amount is its size and upward is its sign.
         float clamped = Math.max(-1.0F, Math.min(fragment.sheetOffset, 1.0F));
         float amount = Math.abs(clamped);
         boolean upward;
         if (clamped >= 0.0F) {
            upward = true;
         } else {
            upward = false;
         }

         fragment.scrimView.animate().cancel();
         fragment.arrowIcon.animate().cancel();
         // Fade reaches 0 once the offset size is 1/9 or more. At 0.05, it is 0.55.
         float fade = Math.max(0.0F, 1.0F - Math.abs(clamped) * 9.0F);
         View target = fragment.scrimView;
         target.setAlpha(fade * 0.5F + target.getAlpha() * 0.5F);
         target = fragment.footerView;
         target.setAlpha(Math.min(fade, target.getAlpha()) * 0.5F + fragment.footerView.getAlpha() * 0.5F);
         target = fragment.headerView;
         target.setAlpha(target.getAlpha() * 0.5F + 0.0F);
         target = fragment.scrimView;
         target.setTranslationX(target.getTranslationX() * 0.5F + 0.0F);
         target = fragment.scrimView;
         target.setTranslationY(target.getTranslationY() * 0.5F + 0.0F);
         int colorRes;
         if (upward) {
            colorRes = 2131099762;
         } else {
            colorRes = 2131099767;
         }

         int color = fragment.getContext().getColor(colorRes);
         // Tint alpha follows the offset size. An offset of 0.5 gives 127.
         color = ColorUtils.withAlpha(color, (int)(amount * 255.0F));
         fragment.sheetBackground.setBackgroundTintList(ColorStateList.valueOf(color));
         fragment.sheetBackground.setBackgroundTintMode(PorterDuff.Mode.SRC_ATOP);
         fragment.sheetBackground.setColorFilter(color);
         if (!upward) {
            fragment.getSheetController();
            fragment.getSheetController();
            target = fragment.arrowIcon;
            // Downward drags turn the arrow toward 135 degrees times the amount. Upward drags turn
            // it back toward 0.
            target.setRotation(135.0F * amount * 0.5F + target.getRotation() * 0.5F);
         } else {
            target = fragment.arrowIcon;
            target.setRotation(target.getRotation() * 0.5F + 0.0F);
         }

         fragment.refreshLayout();
         ImageView arrow = fragment.arrowIcon;
         int tint = arrow.getContext().getColor(2131100100);
         // The arrow is fully faded by an amount of 0.25. At 0.1, its alpha is (1 − 0.4) × 255 =
         // 153.
         tint = ColorUtils.withAlpha(tint, (int)((1.0F - Math.min(1.0F, amount * 4.0F)) * 255.0F));
         arrow.setImageTintList(ColorStateList.valueOf(tint));
         if (upward) {
            target = fragment.sheetView;
            // The sheet moves toward -clamped times 150 dp on an upward drag and 24 dp on a
            // downward one, so it travels further upward.
            target.setTranslationY(target.getTranslationY() * 0.5F + ValidationUtils.dpToPx(fragment.getContext(), 150.0F) * -clamped * 0.5F);
         } else {
            target = fragment.sheetView;
            target.setTranslationY(target.getTranslationY() * 0.5F + ValidationUtils.dpToPx(fragment.getContext(), 24.0F) * -clamped * 0.5F);
         }

         fragment.getSheetController();
      }
   }

   /**
    * Runs after a tap or after a settle animation ends. At offset 0, the fragment finishes the
    * drag and is told whether the offset ever passed 0.1. Any other offset disables the fragment's
    * drag listener, clears the pending flag and moves the sheet to state 6. The sheet then expands
    * for a positive offset or collapses for a negative one.
    */
   public final void settle() {
      float current = this.offset;
      SwipeCallback listener = this.callback;
      if (current == 0.0F) {
         boolean untouched;
         if (!this.dragged) {
            untouched = true;
         } else {
            untouched = false;
         }

         ((RecorderFragment)listener).finishDrag(untouched);
      } else {
         boolean expand;
         if (current > 0.0F) {
            expand = true;
         } else {
            expand = false;
         }

         RecorderFragment fragment = (RecorderFragment)listener;
         fragment.dragListener.enabled = false;
         Boolean flag = Boolean.FALSE;
         fragment.pendingFlag = flag;
         fragment.applyFlag(flag);
         if (expand) {
            fragment.pendingFlag = flag;
            fragment.applyFlag(flag);
            fragment.setSheetState(6);
            fragment.getSheetController().expand();
         } else {
            fragment.pendingFlag = flag;
            fragment.applyFlag(flag);
            fragment.setSheetState(6);
            fragment.getSheetController().collapse();
         }
      }

   }

   /**
    * Records the start of a drag at y. Bounds are recomputed only when the offset is at most 0.25,
    * so resuming from further out keeps the old bounds. With begin set, as when the followed
    * pointer changes, the drag is active at once and the given offset is reapplied.
    */
   public final void startDrag(float y, float currentOffset, boolean begin) {
      this.touchStartY = y;
      this.dragged = false;
      if (currentOffset <= 0.25D) {
         // For example, y 500 with a 150 pixel threshold gives bounds of 350 and 650, clipped to 0
         // and to the view height.
         this.lowerBound = Math.max(0.0F, y - this.dragThreshold);
         this.upperBound = Math.min((float)this.view.getHeight(), this.touchStartY + this.expandDistance);
         this.startOffset = y;
      }

      if (begin) {
         this.dragging = true;
         this.tracking = true;
         ((RecorderFragment)this.callback).setSheetState(3);
         this.setOffset(currentOffset);
      }

   }

   @Override
   public final boolean onTouch(View touchedView, MotionEvent event) {
      if (!this.enabled) {
         return false;
      } else if (this.multiTouch && event.getActionMasked() != 0) {
         return false;
      } else {
         int pointerIndex = event.findPointerIndex(this.pointerId);
         if (pointerIndex < 0) {
            this.pointerId = event.getPointerId(0);
            pointerIndex = 0;
         }

         float y = event.getY(pointerIndex);
         int action = event.getActionMasked();
         if (action != 0) {
            if (action != 1) {
               if (action == 2) {
                  float delta = y - this.touchStartY;
                  // Movement past the touch slop marks a real drag, which release needs before it
                  // can end away from rest.
                  if (Math.abs(delta) > this.touchSlop) {
                     this.dragging = true;
                  }

                  Math.abs(delta);
                  this.setOffset(this.progress(y));
                  VelocityTracker tracker = this.velocityTracker;
                  if (tracker != null) {
                     tracker.addMovement(event);
                  }

                  return true;
               }

               if (action != 3) {
                  if (action != 5) {
                     if (action != 6) {
                        return true;
                     }

                     // When the followed pointer lifts, the drag restarts from a remaining
                     // pointer's y and keeps the current offset.
                     int liftedId = event.getPointerId(event.getActionIndex());
                     if (this.pointerId == liftedId) {
                        float newY = event.getY(event.getPointerId(0) == liftedId ? 1 : 0);
                        this.pointerId = event.getPointerId(0);
                        this.startDrag(newY, this.offset, true);
                     }

                     return true;
                  }

                  // A second finger aborts the gesture: release animates back to 0, and later
                  // events are ignored until the next down.
                  this.multiTouch = true;
                  this.release(event, y, true);
                  return false;
               }
            }

            // Up and cancel both add their last movement, then release.
            VelocityTracker tracker = this.velocityTracker;
            if (tracker != null) {
               tracker.addMovement(event);
            }

            this.release(event, y, false);
         } else {
            if (!(y >= this.dragZoneTop)) {
               return false;
            }

            this.multiTouch = false;
            // Sets the bounds for this press without starting the drag.
            this.startDrag(y, this.offset, false);
            SwipeCallback listener = this.callback;
            RecorderFragment fragment = (RecorderFragment)listener;
            // Whether the touch starts outside the circle centred on the sheet with half its height as radius.
            boolean outside;
            if (fragment.sheetView != null) {
               double dx = Math.pow((double)(event.getX() - (fragment.sheetView.getX() + (float)(fragment.sheetView.getWidth() / 2))), 2.0D);
               if (Math.pow((double)(event.getY() - (fragment.sheetView.getY() + (float)(fragment.sheetView.getHeight() / 2))), 2.0D) + dx
                       >= Math.pow((double)(fragment.sheetView.getHeight() / 2), 2.0D)) {
                  outside = true;
               } else {
                  outside = false;
               }
            } else {
               outside = false;
            }

            this.inCloseArea = outside;
            VelocityTracker tracker = this.velocityTracker;
            if (tracker == null) {
               if (tracker != null) {
                  tracker.recycle();
               }

               this.velocityTracker = VelocityTracker.obtain();
            }

            VelocityTracker current = this.velocityTracker;
            if (current != null) {
               current.addMovement(event);
            }

            Animator running = this.animator;
            if (running != null) {
               // Cancelling a running settle lets the finger take over. dragging stays true only
               // if the animator field is still set after the cancel.
               running.cancel();
            }

            this.dragging = this.animator != null;
            this.tracking = true;
            ((RecorderFragment)listener).setSheetState(3);
         }

         return true;
      }
   }

   /**
    * Maps y to an offset. Moving up from startOffset toward lowerBound gives 0..1, and moving down
    * toward upperBound gives 0..-1, clamped. With a start of 500 and bounds of 350 and 650, y 425
    * gives 0.5 and y 575 gives -0.5.
    */
   public final float progress(float y) {
      boolean below;
      if (y > this.startOffset) {
         below = true;
      } else {
         below = false;
      }

      float bound;
      if (below) {
         bound = this.upperBound;
      } else {
         bound = this.lowerBound;
      }

      float start = this.startOffset;
      int sign;
      if (below) {
         sign = -1;
      } else {
         sign = 1;
      }

      return Math.max(-1.0F, Math.min((y - start) / (bound - start) * (float)sign, 1.0F));
   }

   /**
    * Callback type that this class casts to RecorderFragment on every use.
    */
   public interface SwipeCallback {
   }
}
