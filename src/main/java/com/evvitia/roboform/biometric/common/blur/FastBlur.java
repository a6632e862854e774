/*
 * Produces a tinted, blurred bitmap at a configured size. The source is drawn shrunk by the
 * sampling factor into a small bitmap with the config color applied, blurred in place, then scaled
 * back up to the target size. RenderScript's intrinsic blur is tried first, and if it throws
 * RSRuntimeException a two-pass software stack blur runs on the same small bitmap. The singleton
 * has no fields, so each call allocates its own buffers.
 */
package com.evvitia.roboform.biometric.common.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import dev.tornelor.common.blur.FastBlurConfig;

public final class FastBlur {

    public static final FastBlur INSTANCE = new FastBlur();

    private FastBlur() {
    }

    /**
     * Returns true as soon as any argument is zero; an empty argument list gives false.
     */
    private boolean hasZero(int... values) {
        int length = values.length;

        for (int index = 0; index < length; ++index) {
            int x = values[index];
            if (x == 0) {
                return true;
            }
        }

        return false;
    }

    public Bitmap of(Context context, Bitmap source, FastBlurConfig factor) {
        // Integer division rounds down: width 1080 with sampling 4 gives 270, while width 3 with
        // sampling 4 gives 0 and leads to the null return.
        int scaledWidth = factor.getWidth() / factor.getSampling();
        int scaledHeight = factor.getHeight() / factor.getSampling();
        // Nothing to blur when the downsampled size collapses to zero
        if (INSTANCE.hasZero(scaledWidth, scaledHeight)) {
            return null;
        } else {
            Bitmap scaled = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(scaled);
            // Scaling the canvas by 1/sampling shrinks the full-size source into the small bitmap
            // as it is drawn at the origin.
            canvas.scale(1.0F / (float) factor.getSampling(), 1.0F / (float) factor.getSampling());
            Paint paint = new Paint();
            paint.setFlags(3);
            // SRC_ATOP blends the config color over each source pixel while keeping that pixel's
            // alpha.
            paint.setColorFilter(new PorterDuffColorFilter(factor.getColor(), PorterDuff.Mode.SRC_ATOP));
            canvas.drawBitmap(source, 0.0F, 0.0F, paint);
            Bitmap blurred;
            try {
                blurred = INSTANCE.rs(context, scaled, factor.getRadius());
            } catch (RSRuntimeException e) {
                FastBlur fb = INSTANCE;
                // The fallback may overwrite the small bitmap, just as the RenderScript path
                // writes its result back into it.
                blurred = fb.stack(scaled, factor.getRadius(), true);
            }

            Bitmap result = blurred;
            // With sampling 1 the small bitmap is already full size and is returned directly;
            // otherwise it is upscaled with filtering and the intermediate is recycled, so the
            // caller holds only the returned bitmap.
            if (factor.getSampling() != 1) {
                result = Bitmap.createScaledBitmap(blurred, factor.getWidth(), factor.getHeight(), true);
                blurred.recycle();
            }

            return result;
        }
    }

    /**
     * Blurs from an allocation over the bitmap into a second allocation of the same type, then
     * copies the result back, so the passed bitmap itself is overwritten and returned; the finally
     * block destroys whatever was created even when an exception propagates to the caller.
     */
    private Bitmap rs(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;

        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(rs, input.getType());
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            blur.setRadius((float) radius);
            blur.forEach(output);
            output.copyTo(bitmap);
            return bitmap;
        } finally {
            if (rs != null) {
                rs.destroy();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
        }
    }

    // Software stack blur, used when RenderScript is not available
    private Bitmap stack(Bitmap bitmap, int radius, boolean canReuseInBitmap) {
        // When canReuseInBitmap is false a mutable copy is blurred instead and the input stays
        // untouched.
        Bitmap target;
        if (canReuseInBitmap) {
            target = bitmap;
        } else {
            target = bitmap.copy(bitmap.getConfig(), true);
        }

        int radiusPX = radius;
        // Zero and negative radii are replaced by 25.
        if (radius < 1) {
            radiusPX = 25;
        }

        int width = target.getWidth();
        int height = target.getHeight();
        int size = width * height;
        int[] pixels = new int[size];
        target.getPixels(pixels, 0, width, 0, 0, width, height);
        int widthMinus1 = width - 1;
        int heightMinus1 = height - 1;
        int radiusPlus1 = radiusPX + 1;
        int divisor = radiusPX + radiusPlus1;
        int[] red = new int[size];
        int[] green = new int[size];
        int[] blue = new int[size];
        int[] srcIndex = new int[Math.max(width, height)];
        // half is r+1, so dvTotal is (r+1)^2, the total of the triangular weights r+1-|k| over the
        // window of divisor = 2r+1 pixels; for r=1 the weights 1,2,1 sum to 4.
        int half = divisor + 1 >> 1;
        int dvTotal = half * half;
        // Maps a weighted channel sum to its average; 256*dvTotal entries cover the largest sum,
        // 255*dvTotal, e.g. 1024 entries for r=1.
        int[] lut = new int[256 * dvTotal];

        for (int divIndex = 0; divIndex < lut.length; ++divIndex) {
            lut[divIndex] = divIndex / dvTotal;
        }

        // Circular buffer with one RGB slot per window pixel; the slot after the center index
        // holds the oldest pixel.
        int[][] cache = new int[divisor][];

        for (int index = 0; index < divisor; ++index) {
            cache[index] = new int[3];
        }

        int rowIndex = 0;
        int rowStart = 0;

        int[] entry;
        for (int y = 0; y < height; ++y) {
            // Horizontal pass: sum is the weighted window total, output the plain sum of the left
            // half plus center (k<=0), input the plain sum of the right half (k>0).
            int rowSumR = 0;
            int rowSumG = 0;
            int rowSumB = 0;
            int rowSumOutputR = 0;
            int rowSumOutputG = 0;
            int rowSumOutputB = 0;
            int rowSumInputR = 0;
            int rowSumInputG = 0;
            int rowSumInputB = 0;

            for (int k = -radiusPX; k <= radiusPX; ++k) {
                // Clamping to the row repeats the first pixel for positions left of column 0 and
                // the last pixel for those past the end.
                int color = pixels[rowIndex + Math.min(widthMinus1, Math.max(k, 0))];
                entry = cache[k + radiusPX];
                entry[0] = (color & 0xff0000) >> 16;
                entry[1] = (color & 0xff00) >> 8;
                entry[2] = color & 0xff;
                int factor = radiusPlus1 - Math.abs(k);
                rowSumR += entry[0] * factor;
                rowSumG += entry[1] * factor;
                rowSumB += entry[2] * factor;
                if (k > 0) {
                    rowSumInputR += entry[0];
                    rowSumInputG += entry[1];
                    rowSumInputB += entry[2];
                } else {
                    rowSumOutputR += entry[0];
                    rowSumOutputG += entry[1];
                    rowSumOutputB += entry[2];
                }
            }

            int center = radiusPX;
            for (int x = 0; x < width; ++x) {
                // Results go to separate channel arrays because the vertical pass reads them, not
                // the pixels array.
                red[rowIndex] = lut[rowSumR];
                green[rowIndex] = lut[rowSumG];
                blue[rowIndex] = lut[rowSumB];
                // Moving one pixel right lowers each left-side weight by one, which subtracting
                // the output sum does in one step; the oldest slot then leaves the window and is
                // reused for the incoming pixel.
                rowSumR -= rowSumOutputR;
                rowSumG -= rowSumOutputG;
                rowSumB -= rowSumOutputB;
                entry = cache[(center - radiusPX + divisor) % divisor];
                rowSumOutputR -= entry[0];
                rowSumOutputG -= entry[1];
                rowSumOutputB -= entry[2];
                // The clamped source column of the incoming pixel is the same for every row, so it
                // is computed only on the first row.
                if (y == 0) {
                    srcIndex[x] = Math.min(x + radiusPX + 1, widthMinus1);
                }

                int color = pixels[rowStart + srcIndex[x]];
                entry[0] = (color & 0xff0000) >> 16;
                entry[1] = (color & 0xff00) >> 8;
                entry[2] = color & 0xff;
                rowSumInputR += entry[0];
                rowSumInputG += entry[1];
                rowSumInputB += entry[2];
                // Adding the input sum, now including the new right edge, raises each right-side
                // weight by one.
                rowSumR += rowSumInputR;
                rowSumG += rowSumInputG;
                rowSumB += rowSumInputB;
                ++center;
                center %= divisor;
                // The new center moves from the input half to the output half, keeping the split
                // at the center.
                entry = cache[center % divisor];
                rowSumOutputR += entry[0];
                rowSumOutputG += entry[1];
                rowSumOutputB += entry[2];
                rowSumInputR -= entry[0];
                rowSumInputG -= entry[1];
                rowSumInputB -= entry[2];
                ++rowIndex;
            }
            rowStart += width;
        }

        // Vertical pass: the same sliding weighted sum runs down each column over the horizontal
        // results, with ind stepping by whole rows and Math.max clamping rows above the image to
        // row 0.
        for (int col = 0; col < width; ++col) {
            int k = -radiusPX;
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int outR = 0;
            int outG = 0;
            int outB = 0;
            int inR = 0;
            int inG = 0;
            int inB = 0;
            int ind = k * width;

            for (; k <= radiusPX; ++k) {
                int maxInd = Math.max(0, ind) + col;
                entry = cache[k + radiusPX];
                entry[0] = red[maxInd];
                entry[1] = green[maxInd];
                entry[2] = blue[maxInd];
                int factor = radiusPlus1 - Math.abs(k);
                redSum += red[maxInd] * factor;
                greenSum += green[maxInd] * factor;
                blueSum += blue[maxInd] * factor;
                if (k > 0) {
                    inR += entry[0];
                    inG += entry[1];
                    inB += entry[2];
                } else {
                    outR += entry[0];
                    outG += entry[1];
                    outB += entry[2];
                }

                // ind stops advancing at the last row, so a window taller than the image repeats
                // the bottom row.
                if (k < heightMinus1) {
                    ind += width;
                }
            }

            int pixelIndex = col;
            int center = radiusPX;

            for (int i = 0; i < height; ++i) {
                // Keep the original alpha, replace the color channels
                pixels[pixelIndex] = pixels[pixelIndex] & ~0xffffff | lut[redSum] << 16 | lut[greenSum] << 8 | lut[blueSum];
                redSum -= outR;
                greenSum -= outG;
                blueSum -= outB;
                entry = cache[(center - radiusPX + divisor) % divisor];
                outR -= entry[0];
                outG -= entry[1];
                outB -= entry[2];
                if (col == 0) {
                    // Clamped row offsets of the incoming pixel are shared by all columns and
                    // filled only while processing column 0.
                    srcIndex[i] = Math.min(i + radiusPlus1, heightMinus1) * width;
                }

                ind = srcIndex[i] + col;
                entry[0] = red[ind];
                entry[1] = green[ind];
                entry[2] = blue[ind];
                inR += entry[0];
                inG += entry[1];
                inB += entry[2];
                redSum += inR;
                greenSum += inG;
                blueSum += inB;
                ++center;
                center %= divisor;
                entry = cache[center];
                outR += entry[0];
                outG += entry[1];
                outB += entry[2];
                inR -= entry[0];
                inG -= entry[1];
                inB -= entry[2];
                pixelIndex += width;
            }
        }

        // One write-back stores the result of both passes into target, which is what the caller
        // receives.
        target.setPixels(pixels, 0, width, 0, 0, width, height);
        return target;
    }
}
