/*
 * Holds public, mutable settle parameters, filled by the drag listener, and two Interpolator types
 * for the settle. FlingCurve carries on at the release speed, and CompositeInterpolator blends two
 * curves under a third. InterpolatorHolder lets the chosen curve be swapped without replacing the
 * config.
 */
package app.dialer.ui;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * Timing and fling limits of the sheet's settle animation (set by DragTouchListener), and the
 * curves it builds from a release.
 */
public final class PhysicsConfig {
   public InterpolatorHolder interpolatorHolder;
   /** In seconds. */
   public float maxDuration;
   public PathInterpolator settleInterpolator;
   /** In px/s. */
   public float minFlingVelocity;
   public float maxFlingVelocity;

   /** The interpolator chosen for the current settle. */
   public static final class InterpolatorHolder {
      public Interpolator interpolator;
   }

   /** Keeps the release speed: progress is elapsed time times speed over the path length. */
   public static final class FlingCurve implements Interpolator {
      private final float duration;
      private final float speed;
      private final float pathLength;

      public FlingCurve(float duration, float speed, float pathLength) {
         this.duration = duration;
         this.speed = speed;
         this.pathLength = pathLength;
      }

      @Override
      public float getInterpolation(float input) {
         // Distance covered over path length, e.g. duration 0.3 s, speed 2000 px/s and path 1200
         // px give 0.5 at input 1. The result is not clamped, so a faster release passes 1. Speed
         // and path must use the same length unit.
         return input * duration * speed / pathLength;
      }
   }

   /** Blends from the first curve to the second as the crossfade curve advances. */
   public static final class CompositeInterpolator implements Interpolator {
      private final Interpolator first;
      private final Interpolator second;
      private final Interpolator crossfade;

      public CompositeInterpolator(Interpolator first, Interpolator second, Interpolator crossfade) {
         this.first = first;
         this.second = second;
         this.crossfade = crossfade;
      }

      @Override
      public float getInterpolation(float input) {
         float t = crossfade.getInterpolation(input);
         // A linear blend: at crossfade 0.25 the result is 0.75 of the first plus 0.25 of the
         // second, with all three curves given the same input.
         return (1.0F - t) * first.getInterpolation(input) + t * second.getInterpolation(input);
      }
   }
}
