/*
 * Draws a contact avatar: a circle or rectangle filled with a two-colour diagonal gradient chosen
 * from the contact's name. On top it draws either the first character of the formatted phone
 * number or an icon for the contact type. setContact fills letter, currentColor and
 * gradientColors; draw then reads those along with contactType, circular and textScale. One paint
 * serves both background and foreground, so draw clears its shader and sets its colour between the
 * two passes. Resources and the font preference are read once, in the constructor.
 */
package app.incall.ui3;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.zenvovo.phoneapp.R;
import com.zenvovo.phoneapp.data.model.AppFont;
import com.zenvovo.phoneapp.data.model.AppFontKt;
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference;

import app.helpers2.SignInUtilsKt;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;

public final class ContactAvatarDrawable extends Drawable {
    /**
     * Palette for the background gradient. setContact picks two entries by name hash, so the same
     * name always gets the same pair, and any entry that fails to parse becomes light grey.
     */
    public static final String[] AVATAR_COLORS = {
        "#b2ebf2", "#b3e5fc", "#b9ecf2", "#bae6fb", "#bfecf2", "#c0e8fa", "#c6edf2", "#c7e9f9",
        "#cceef2", "#cdeaf8", "#d1c4e9", "#d3eff2", "#d4c9ea", "#d4ecf7", "#d7ccc8", "#d8ceeb",
        "#dad0cc", "#daeff2", "#dbedf6", "#dcd3ec", "#ddcfe9", "#dee5f9", "#e1bee7", "#e1def9",
        "#e2f4f2", "#e3d5ea", "#e4e1f4", "#e5f3f8", "#e6e3f4", "#e6f3f5", "#e7e1f6", "#e8f4f7",
        "#e9d7ea", "#e9eaf6", "#eae8f4", "#ebe4f4", "#ecf1f6", "#edecf4", "#edf2f6", "#eedaf4",
        "#eeeef4", "#eff5f9", "#f0dff6", "#f1f3f6", "#f2e8f6", "#f3f3f3", "#f4f6f9", "#f5e5f7",
        "#f6f3f9", "#f7eaf7", "#f8f6f9", "#f9f1fb", "#fafafa", "#fcf5fb", "#fdfdfd"
    };
    public final Paint paint = new Paint();
    public final Rect textBounds = new Rect();
    public final char[] letterBuffer = new char[1];
    /**
     * Picks background and icon. 4 uses the business colour and icon, 5 the spam icon, 2 the
     * secondary icon, and 1 or any other value the default person icon.
     */
    public int contactType = 1;

    /**
     * Weighted brightness in the range 0 to 1, with green counting most and blue least. Pure white
     * gives (0.299+0.587+0.114)*255/255 = 1.0, and pure black gives 0.
     */
    public static double luminance(int color) {
        return (0.299 * Color.red(color) + 0.587 * Color.green(color)
                + 0.114 * Color.blue(color)) / 255;
    }

    public final TypedArray colorArray;
    public final int businessColor;
    public final int defaultColor;
    public final int letterColor;
    public final float textScaleFactor;
    public final Drawable defaultIcon;
    public final Drawable secondaryIcon;
    public final Drawable businessIcon;
    public final Drawable spamIcon;
    /**
     * Size of the letter or icon relative to the tile. draw lowers it to 0.7 for contact types 2,
     * 4 and 5, and the lowered value stays in this field for later draws.
     */
    public float textScale = 0.8f;
    public final float verticalOffset = 0f;
    public boolean circular = true;
    /**
     * Initial to draw, or null to draw the contact type icon instead.
     */
    public Character letter = null;
    public int currentColor;
    public String name;
    public int[] gradientColors;

    public ContactAvatarDrawable(Context context) {
        JoltPreference preferenceManager = new JoltPreference(context, new Gson());
        final Resources res = context.getResources();
        colorArray = res.obtainTypedArray(R.array.letter_tile_colors);
        businessColor = res.getColor(R.color.letter_tile_font_color2);
        defaultColor = res.getColor(R.color.letter_tile_default_color);
        letterColor = res.getColor(R.color.letter_tile_font_color);
        textScaleFactor = res.getFraction(R.fraction.letter_to_tile_ratio, 1, 1);
        defaultIcon = res.getDrawable(R.drawable.fluent_person_mask_24_filled, null);
        secondaryIcon = res.getDrawable(R.drawable.expanded_profile_interaction_icon_image, null);
        businessIcon = res.getDrawable(R.drawable.fluent_building_48_regular, null);
        spamIcon = res.getDrawable(R.drawable.fluent_spam_24_regular, null);
        final String selectedFontId = preferenceManager.getAppFont();
        // Looks up the saved font id among allFonts; -1 means no match, and the paint then keeps
        // its default typeface.
        final int fontResource = AppFontKt.allFonts()
                .stream()
                .filter(appFont -> appFont.getId().equals(selectedFontId))
                .findFirst()
                .map(AppFont::getFontResource)
                .orElse(-1);

        if (fontResource != -1) {
            paint.setTypeface(ResourcesCompat.getFont(context, fontResource));
        }

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        currentColor = defaultColor;
    }

    public void setContact(@Nullable String phoneNum, @Nullable String name) {
        // The initial comes from the locally formatted number, not from the name. A null or empty
        // result leaves letter null, so draw shows the icon instead.
        phoneNum = phoneNum == null ? null : SignInUtilsKt.formatNumberLocal(phoneNum);
        if (!TextUtils.isEmpty(phoneNum)) {
            letter = Character.toUpperCase(phoneNum.charAt(0));
        } else {
            letter = null;
        }

        if (contactType == 4) {
            currentColor = businessColor;
        } else {
            // Solid fallback colour: the name hash modulo the array length picks an entry, a fixed
            // hash is used for a missing or empty name, and defaultColor is used when the entry is
            // not a colour. draw paints currentColor only when gradientColors is null or empty.
            currentColor = colorArray.getColor(name != null && !name.isEmpty()
                    ? Math.abs(name.hashCode()) % colorArray.length()
                    : Math.abs(942310464) % colorArray.length(), defaultColor);
        }

        // All missing or empty names share the key unknown, so they all get the same gradient.
        String key = (name != null && !name.isEmpty()) ? name : "unknown";

        int[] colors = new int[2];

        int hash = Math.abs(key.hashCode());
        // Generate 2 colors for gradient
        for (int i = 0; i < 2; i++) {
            // The second colour is 31 entries after the first, wrapping round the 55-entry
            // palette; a hash of 100 picks entries 45 and 131 % 55 = 21.
            int index = (hash + i * 31) % AVATAR_COLORS.length;
            try {
                colors[i] = Color.parseColor(AVATAR_COLORS[index]);
            } catch (IllegalArgumentException e) {
                colors[i] = Color.LTGRAY;
            }
        }
        this.gradientColors = colors;
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        if (!isVisible() || bounds.isEmpty()) {
            return;
        }
        final Rect localBounds = getBounds();

        // Draw background color.
        final boolean hasGradient = gradientColors != null && gradientColors.length > 0;
        if (hasGradient) {
            // continuous gradient using a simple LinearGradient
            int width = localBounds.width();
            int height = localBounds.height();

            // create gradient
            paint.setShader(new LinearGradient(
                    0, 0, width, height, gradientColors, null, Shader.TileMode.CLAMP));

        } else {
            paint.setColor(currentColor);
        }

        final int minDimension = Math.min(localBounds.width(), localBounds.height());
        if (circular) {
            final int radius = minDimension / 2;
            // Resets the paint to full opacity before the circle is drawn, overriding any alpha
            // set through setAlpha.
            paint.setAlpha(255);
            canvas.drawCircle(localBounds.centerX(), localBounds.centerY(), radius, paint);
        } else {
            canvas.drawRect(localBounds, paint);
        }

        if (letter != null) {
            final char initial = letter;
            letterBuffer[0] = initial;
            paint.setShader(null);

            // Text size scales with the tile's smaller side. With textScale 0.8, a resource ratio
            // of 0.5 and a 100 px tile, the letter is 40 px.
            paint.setTextSize(textScale * textScaleFactor * minDimension);

            // Draw the letter in the center of the tile.
            paint.getTextBounds(letterBuffer, 0, 1, textBounds);
            if (hasGradient) {
                int[] colors = gradientColors;
                double lum1 = luminance(colors[0]);
                double lum2 = luminance(colors[1]);
                double avgLum = (lum1 + lum2) / 2;
                // Averages the luminance of both gradient ends and picks black on a light
                // background, white on a dark one. Alpha 190 of 255 lets some of the background
                // show through.
                paint.setColor(ColorUtils.setAlphaComponent(avgLum > 0.5 ? Color.BLACK : Color.WHITE, 190));
            } else {
                paint.setColor(letterColor);
                paint.setAlpha(255);
            }

            final float x = localBounds.centerX();
            // textBounds is measured from the baseline, so subtracting its exact centre puts the
            // glyph's middle on the tile centre. A glyph spanning -30 to 0 has centre -15, which
            // puts the baseline 15 px below centre.
            final float y = localBounds.centerY() +
                    verticalOffset * localBounds.height() - textBounds.exactCenterY();
            canvas.drawText(letterBuffer, 0, 1, x, y, paint);
        } else {
            Drawable contactTypeDrawable;
            switch (contactType) {
                case 2:
                    textScale = 0.7f;
                    contactTypeDrawable = secondaryIcon;
                    break;
                case 4:
                    textScale = 0.7f;
                    contactTypeDrawable = businessIcon;
                    break;
                case 5: // Contact appears to be a spam/scam number
                    textScale = 0.7f;
                    contactTypeDrawable = spamIcon;
                    break;
                case 1:
                default:
                    contactTypeDrawable = defaultIcon;
            }

            // Every case assigns one of the four icon fields, so this only fires if that field is
            // null.
            if (contactTypeDrawable == null) {
                throw new IllegalStateException("Unable to find drawable for contact type " +
                        contactType);
            }

            final float contactTypeDrawableScale = textScale;
            final float verticalTranslate = verticalOffset;
            final Rect originalBounds = copyBounds();

            final int smallDimension = Math.min(originalBounds.width(), originalBounds.height());
            // Half of the icon's side. Bounds of 100 by 80 with scale 0.7 give dSize 28, a 56 px
            // square centred in the tile.
            final int dSize = (int) (contactTypeDrawableScale * smallDimension / 2);

            // Resize drawable.
            originalBounds.set(originalBounds.centerX() - dSize,
                    (int) (originalBounds.centerY() - dSize + originalBounds.height() *
                            verticalTranslate),
                    originalBounds.centerX() + dSize,
                    (int) (originalBounds.centerY() + dSize + originalBounds.height() *
                            verticalTranslate));
            contactTypeDrawable.setBounds(originalBounds);

            contactTypeDrawable.setAlpha(255);
            contactTypeDrawable.draw(canvas);
        }

    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public void getOutline(Outline outline) {
        // The outline shape follows circular, so shadows and clipping match the shape that draw
        // paints.
        if (circular) {
            outline.setOval(getBounds());
        } else {
            outline.setRect(getBounds());
        }
        outline.setAlpha(1.0f);
    }
}
