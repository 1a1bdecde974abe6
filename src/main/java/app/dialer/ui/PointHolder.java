/*
 * Holds a single shared instance with one mutable Point, created when the class loads. Every user
 * shares and mutates that same Point.
 */
package app.dialer.ui;

import android.graphics.Point;

public final class PointHolder {
   public static final PointHolder INSTANCE;
   public Point point;

   static {
      PointHolder holder = new PointHolder();
      holder.point = new Point();
      INSTANCE = holder;
   }
}
