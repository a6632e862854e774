package com.evvitia.roboform.util.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.evvitia.roboform.R;

/**
 * Utility class to create letter tile bitmaps. The bitmap contains a letter (if available)
 * over a circular background.
 */

public class LetterBitmap {

    private final TypedArray colorArray;

    private final Bitmap defaultIcon;

    private int colorCount = -1;
    /**
     * Paints, bounds, canvas and letter buffer are reused across calls, so one instance must not
     * draw tiles from two threads at once.
     */
    private final TextPaint textPaint = new TextPaint();
    private final Rect textBounds = new Rect();
    private final Canvas canvas = new Canvas();

    private final int textSize;
    private Paint circlePaint;

    private final char[] letterBuffer = new char[1];


    /**
     * Constructor for the LetterBitmap object. Initializes the resources and paints used to draw
     * the bitmap.
     *
     * @param context         Context to be used for fetching resources.
     * @param letterTileSize Text size of the drawn letter.
     */
    public LetterBitmap(final Context context, final int letterTileSize) {
        final Resources res = context.getResources();
        textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);

        colorArray = res.obtainTypedArray(R.array.letter_tile_colors);
        colorCount = colorArray.length();

        textSize = letterTileSize;
        defaultIcon = BitmapFactory.decodeResource(res, android.R.drawable.sym_def_app_icon);
    }


    /**
     * Creates a bitmap containing the requested data, with a transparent background
     * and a colored circle.
     *
     * @param firstName       Text whose first letter is drawn.
     * @param key             The key used to generate the tile color.
     * @param size            Width of the requested bitmap.
     * @param size2           Height of the requested bitmap.
     * @return Bitmap containing the letter tile.
     */
    public Bitmap createLetterTile(String firstName, String key, int size, int size2) {

        // Transparent ARGB bitmap; only the circle and the letter are painted on it.
        Bitmap smallDefIcon = Bitmap.createBitmap(size, size2, Bitmap.Config.ARGB_8888);
        // Null or empty text, and any first character outside ASCII letters and digits, draws 'A'.
        char firstChar = TextUtils.isEmpty(firstName) ? 'A' : firstName.charAt(0);

        final Canvas c = canvas;
        c.setBitmap(smallDefIcon);

        if (!isAlphanumeric(firstChar)) {
            firstChar = 'A';
        }

        // draw background color
        circlePaint.setColor(pickColor(key));

        // The radius is half the width, so for non-square sizes the circle does not fit the
        // height; 96x96 gives centre (48, 48) and radius 48.
        int my = size2 / 2;
        int mx = size / 2;

        c.drawCircle(mx, my, mx, circlePaint);

        // draw letter/digit
        // Buffer to allow the use for drawText(char...) instead of requiring a String object reference
        letterBuffer[0] = Character.toUpperCase(firstChar);
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(letterBuffer, 0, 1, textBounds);
        // Bounds are measured from the baseline, so adding half the glyph height centres the
        // letter vertically; top -30 and bottom 0 give yOffset 15.
        int yOffset = (textBounds.bottom - textBounds.top) / 2;
        c.drawText(letterBuffer, 0, 1, mx, my +  yOffset, textPaint);

        return smallDefIcon;
    }

    /**
     * key must be non-null; equal keys map to the same colour.
     */
    private int pickColor(String identifier) {
        // String.hashCode() is not supposed to change across java versions, so this should
        // guarantee the same key always maps to the same color
        final int color = Math.abs(identifier.hashCode() % colorCount);
        // the color array is kept for later tiles, so it is not recycled here
        return colorArray.getColor(color, Color.BLACK);
    }

    private static boolean isAlphanumeric(char c) {
        return ('A' <= c && c <= 'Z') || ('a' <= c && c <= 'z') || ('0' <= c && c <= '9');
    }
}
