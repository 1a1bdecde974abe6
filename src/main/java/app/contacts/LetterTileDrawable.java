/*
 * setContactInfo stores the letter and the colour key, then invalidates so the next draw uses
 * them; draw calls ContactPhotoHelper.init before reading its tile colours and letter colour.
 */
package app.contacts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.photos.ContactPhotoHelper;

/**
 * A round tile in a colour picked from the caller's number, with the first letter of the name
 * (none for a name that does not start with a letter).
 */
public final class LetterTileDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Context context;
    private String letter;
    private String identifier;

    public LetterTileDrawable(Context context) {
        this.context = context;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setContactInfo(String displayName, String identifier) {
        // The identifier picks the colour and falls back to the name; with both null, draw uses
        // the first colour.
        this.identifier = identifier != null ? identifier : displayName;
        // "alice" gives "A"; "1st" or an empty name gives no letter.
        letter = displayName != null && !displayName.isEmpty() && Character.isLetter(displayName.charAt(0))
                ? displayName.substring(0, 1).toUpperCase() : null;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        ContactPhotoHelper.init(context);
        Rect bounds = getBounds();
        int[] colors = ContactPhotoHelper.tileColors;
        // The non-negative hash is reduced modulo the palette size: a hash of 23 with 5 colours
        // picks index 3.
        int index = identifier == null ? 0 : Math.abs(identifier.hashCode()) % colors.length;
        paint.setColor(colors[index]);
        // The circle fits the shorter side: 100×60 bounds give radius 30, which is also the text
        // size.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
        if (letter != null) {
            paint.setColor(ContactPhotoHelper.letterColor);
            paint.setTextSize(radius);
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down and centres the glyph vertically on the tile.
            canvas.drawText(letter, bounds.exactCenterX(), bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
