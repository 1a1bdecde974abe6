/*
 * Extends ItemStyleProvider with building a bitmap drawable for one item and resolving a color int
 * for a whole collection.
 */
package app.ui.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

public interface ItemDrawableProvider extends ItemStyleProvider {
    BitmapDrawable createDrawable(MenuItem2 item, Context ctx);

    int resolveColor(ItemCollection collection);
}
