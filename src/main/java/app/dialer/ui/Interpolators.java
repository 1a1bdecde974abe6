/*
 * Shared cubic-bezier interpolators for DragTouchListener's slow settles: EASE_IN toward an edge
 * and STANDARD_EASING back to rest.
 */
package app.dialer.ui;

import android.view.animation.PathInterpolator;

public final class Interpolators {
   public static final PathInterpolator EASE_IN = new PathInterpolator(0.4F, 0.0F, 1.0F, 1.0F);
   public static final PathInterpolator STANDARD_EASING = new PathInterpolator(0.4F, 0.0F, 0.2F, 1.0F);

   static {
      new PathInterpolator(0.0F, 0.0F, 0.2F, 1.0F);
   }
}
