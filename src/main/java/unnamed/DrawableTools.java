/*
 * Turns raw icon bytes and Drawables into Bitmaps, and recolors or rescales them. decodeIcon tries
 * the platform ImageDecoder first, then AndroidSVG for plain or gzip-compressed SVG text, then an
 * ICO reader. Each later stage runs only if the earlier ones left the result null, so a failure in
 * one stage falls through to the next. drawableToBitmap returns a BitmapDrawable's bitmap,
 * flattens an adaptive icon into one masked square through RoundedIconBuilder, and draws anything
 * else at its intrinsic size; it calls itself for the adaptive layers and uses tintDrawable for a
 * monochrome layer. The only static field is a constant, so calls share no state.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ContextThemeWrapper;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.preferences.Preferences;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

public final class DrawableTools {

    /**
     * Uses four bits per channel, two bytes per pixel; drawableToBitmap uses it for the 1x1
     * fallback and for intrinsic-size renders.
     */
    public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_4444;

    /**
     * Returns null for null or empty input, or when no decoder can read the bytes. Errors from the
     * SVG and ICO stages are logged, while an ImageDecoder failure is dropped without logging.
     */
    public static Bitmap decodeIcon(byte[] iconData) {
        Bitmap result = null;
        if (iconData != null && iconData.length != 0) {
            try {
                ImageDecoder.Source source = ImageDecoder.createSource(ByteBuffer.wrap(iconData));
                source.getClass();
                // Decodes whatever formats the platform ImageDecoder can read, with
                // ImageDecoderListener(1) passed as its header listener.
                result = ImageDecoder.decodeBitmap(source, new ImageDecoderListener(1));
                int height = result.getHeight();
                int width = result.getWidth();
                // A decoded bitmap with a zero side counts as a failure: the catch below clears
                // it, and the next decoder runs.
                if (height <= 0 || width <= 0) throw new RuntimeException("Wrong icons sizes ");
            } catch (Throwable throwable) {
                result = null;
            }
            // Reached when ImageDecoder threw or produced a bitmap with an empty side.
            if (result == null) {
                InputStream inputStream = null;

                try {
                    // 0x1f 0x8b is the gzip magic number, so compressed data is sent to the SVG
                    // parser even though it has no readable "<svg" text.
                    boolean isGzipped = (iconData[0] == (byte) 0x1f && iconData[1] == (byte) 0x8b);
                    String rawIconDataDecodeUTF8 = new String(iconData, Charset.forName("UTF-8"));
                    Locale locale = Locale.ROOT;
                    locale.getClass();
                    // Lowercasing with the ROOT locale lets the check below match "<SVG" in any
                    // letter case without locale-specific rules such as the Turkish dotless i.
                    String rawIconDataDecodeUTF8toLC = rawIconDataDecodeUTF8.toLowerCase(locale);
                    rawIconDataDecodeUTF8toLC.getClass();

                    // Bytes that are neither SVG text nor gzip leave the result null here and go
                    // on to the ICO check.
                    if (StringsKt.contains(rawIconDataDecodeUTF8toLC, "<svg", false) || isGzipped) {

                        if (isGzipped) {
                            GZIPInputStream gzipinputStream = new GZIPInputStream(new ByteArrayInputStream(iconData));
                            inputStream = gzipinputStream;
                        } else {
                            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(iconData);
                            inputStream = byteArrayInputStream;
                        }
                        com.caverock.androidsvg.SVG svg = com.caverock.androidsvg.SVG.getFromInputStream(inputStream);
                        // The bitmap is 512 square on any axis where the document reports no
                        // positive size; otherwise the size is rounded, so a width of 23.6 gives
                        // 24. The config matches DEFAULT_CONFIG.
                        int bitmapWidth = 512;
                        int bitmapHeight = 512;
                        if (svg.getDocumentWidth() > 0f) {
                            bitmapWidth = kotlin.math.MathKt.roundToInt(svg.getDocumentWidth());
                        }

                        if (svg.getDocumentHeight() > 0f) {
                            bitmapHeight = kotlin.math.MathKt.roundToInt(svg.getDocumentHeight());
                        }

                        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
                        bitmap.getClass();
                        Canvas v = new Canvas(bitmap);
                        svg.renderToCanvas(v);
                        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                        RfLogger.logInfo("convertSvg_in", "convertSvg: BigIconDecorateFunctionCreator");
                        result = bitmap;
                    }
                } catch (Throwable throwable) {
                    Logger6.logErrorToCloud("RfDrawableTools", throwable.getMessage(), throwable);
                } finally {
                    // Closing runs whether or not parsing succeeded, and a failing close discards
                    // even a bitmap that was already rendered.
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Throwable throwable) {
                        Logger6.logErrorToCloud("RfDrawableTools", throwable.getMessage(), throwable);
                        result = null;
                    }
                }
            }


            // Runs when neither the platform decoder nor the SVG stage produced a bitmap,
            // including data that was never SVG.
            if (result == null) {
                LittleEndianCountingInput input = null;
                try {
                    input = new LittleEndianCountingInput(new com.google.common.io.CountingInputStream(new ByteArrayInputStream(iconData)));
                    // The three values read first must match the ICO header layout: reserved 0,
                    // type 1 for icons, and an image count above 0. Anything else leaves the
                    // result null.
                    int reserved = input.readLittleEndianShort();
                    int type = input.readLittleEndianShort();
                    int count = input.readLittleEndianShort();
                    input.close();
                    if (reserved == 0 && type == 1 && count > 0) {
                        // The header reader is already closed, so the full bytes are read again
                        // from the start.
                        ByteArrayInputStream inputStream = new ByteArrayInputStream(iconData);
                        ArrayList<Bitmap> decode = IcoDecoder.decode(inputStream);
                        // Picks the image with the largest longer side; for entries of 16x16,
                        // 48x48 and 32x32 this selects index 1. Ties keep the earlier entry
                        // because the comparison is strict, and null entries are skipped. An empty
                        // list throws from get(0), and the catch turns that into null.
                        int iMaxIndex = 0;
                        Bitmap iMaxIcon = decode.get(0);
                        int iMax = (int) Math.abs(Math.max(iMaxIcon != null ? iMaxIcon.getWidth() : 0, iMaxIcon != null ? iMaxIcon.getHeight() : 0));
                        if (decode.size() > 1) {
                            for (int i = 1; i < decode.size(); i++) {
                                Bitmap icon = decode.get(i);
                                if (icon != null) {
                                    int max = (int) Math.abs(Math.max(icon.getWidth(), icon.getHeight()));
                                    if (max > iMax) {
                                        iMax = max;
                                        iMaxIndex = i;
                                    }
                                }
                            }
                        }

                        // If every entry was null, the chosen entry is null and is returned as is,
                        // with no size check.
                        result = decode.get(iMaxIndex);
                        if (result != null) {
                            int height = result.getHeight();
                            int width = result.getWidth();
                            if (height <= 0 || width <= 0) throw new RuntimeException("Wrong icons sizes");
                        }
                    }
                } catch (Throwable throwable) {
                    Logger6.logErrorToCloud("RfDrawableTools", throwable.getMessage(), throwable);
                    result = null;
                } finally {
                    try {
                        if (input != null) {
                            input.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }

        }

        return result;
    }

    /**
     * Returns a recolored copy, or null when the drawable is null or has no constant state.
     * Copying through the constant state and calling mutate() keeps the color filter off the
     * original and off other drawables that share its state. SRC_IN keeps each pixel's alpha and
     * replaces its color, so a black glyph tinted white becomes a white glyph of the same shape.
     */
    public static Drawable tintDrawable(
            Drawable drawable,
            int color
    ) {
        if (drawable != null) {
            Drawable.ConstantState constantState = drawable.getConstantState();
            Drawable mutate = null;
            if (constantState != null) {
                Drawable drawableCopy = constantState.newDrawable();
                mutate = (drawableCopy != null) ? drawableCopy.mutate() : null;
            }
            if (mutate != null) {
                mutate.clearColorFilter();
                mutate.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                return mutate;
            }
        }
        return null;
    }

    /**
     * The result depends on the type: a BitmapDrawable with a bitmap yields that bitmap, an
     * adaptive icon is composed and masked, and any other drawable is drawn onto a new bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                bitmap = bitmapDrawable.getBitmap();
                bitmap.getClass();
                return bitmap;
            }
        }
        // The two adaptive layers are rendered to bitmaps separately, centered on one square
        // canvas, cropped, and then masked with the builder's clipPath.
        if (drawable instanceof AdaptiveIconDrawable) {
            RoundedIconBuilder builder = new RoundedIconBuilder();
            AdaptiveIconDrawable adaptiveIconDrawable = (AdaptiveIconDrawable) drawable;
            builder.foregroundDrawable = adaptiveIconDrawable.getForeground();
            builder.backgroundDrawable = adaptiveIconDrawable.getBackground();
            // On API 33 and later, an icon with only a monochrome layer shows that layer tinted
            // black in a light theme and white otherwise, over gray when it has no background.
            if (
                    builder.foregroundDrawable == null
                            && Build.VERSION.SDK_INT >= 33
                            && adaptiveIconDrawable.getMonochrome() != null
            ) {
                builder.foregroundDrawable = Preferences.isLightTheme()
                        ? tintDrawable(adaptiveIconDrawable.getMonochrome(), Color.BLACK)
                        : tintDrawable(adaptiveIconDrawable.getMonochrome(), Color.WHITE);
                builder.backgroundDrawable = (builder.backgroundDrawable != null) ? builder.backgroundDrawable : new ColorDrawable(Color.GRAY);
            }
            // Any layer still missing is replaced with an oval drawable, so both draw calls below
            // get a bitmap.
            if (builder.foregroundDrawable == null) {
                builder.foregroundDrawable = RoundedIconBuilder.createOvalDrawable();
            }
            if (builder.backgroundDrawable == null) {
                builder.backgroundDrawable = RoundedIconBuilder.createOvalDrawable();
            }

            int iconSize = builder.size;
            // The working canvas is the final size divided by scale. For example, a size of 96 and
            // a scale of 0.5 give a 192 square canvas, and both layers are centered on it.
            int size1 = (int) (builder.size / builder.scale);
            Bitmap.Config config = RoundedIconBuilder.BITMAP_CONFIG;
            bitmap = Bitmap.createBitmap(size1, size1, RoundedIconBuilder.BITMAP_CONFIG);
            bitmap.getClass();
            Canvas canvas = new Canvas(bitmap);
            // cachedBitmap and scaledBitmap are filled only while null, so a builder that already
            // holds them reuses those bitmaps instead of rendering the layers again.
            if (builder.cachedBitmap == null && builder.backgroundDrawable != null) {
                builder.cachedBitmap = drawableToBitmap(builder.backgroundDrawable);
            }
            Bitmap map = (builder.cachedBitmap != null) ? builder.cachedBitmap : drawableToBitmap(RoundedIconBuilder.createOvalDrawable());
            Bitmap backgroundLayer = builder.scaleBitmap(map);
            if (builder.scaledBitmap == null && builder.foregroundDrawable != null) {
                builder.scaledBitmap = drawableToBitmap(builder.foregroundDrawable);
            }
            map = (builder.scaledBitmap != null) ? builder.scaledBitmap : drawableToBitmap(RoundedIconBuilder.createOvalDrawable());
            Bitmap foregroundLayer = builder.scaleBitmap(map);
            // Integer division centers each layer; a layer 150 wide on a 192 canvas starts at x =
            // 21.
            canvas.drawBitmap(backgroundLayer, (size1 - backgroundLayer.getWidth()) / 2, (size1 - backgroundLayer.getHeight()) / 2, builder.paint);
            canvas.drawBitmap(foregroundLayer, (size1 - foregroundLayer.getWidth()) / 2, (size1 - foregroundLayer.getHeight()) / 2, builder.paint);
            // Cuts the middle square back out. With 192 and 0.5 this is a 96 square taken at
            // offset (192 - 96) / 2 = 48.
            int size = (int) (size1 * builder.scale);
            int offset = (size1 - size) / 2;
            bitmap = Bitmap.createBitmap(bitmap, offset, offset, size, size);
            bitmap.getClass();
            Path path;
            // The builder must have clipPath and bounds set; without either, this method throws.
            if ((path = builder.clipPath) == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("clipPath");
                throw null;
            }
            Rect dst = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect rect;
            if ((rect = builder.bounds) == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bounds");
                throw null;
            }
            int per = dst.right - dst.left;
            int lto = dst.bottom - dst.top;
            int rfrom = rect.right - rect.left;
            int rect_ = rect.bottom - rect.top;
            Matrix m = new Matrix();
            // Maps the mask from bounds to the cropped size on each axis. For example, a 100x100
            // path onto 96x96 scales by 0.96 both ways.
            m.postScale(((float) per) / ((float) rfrom), ((float) lto) / ((float) rect_));
            Path newPath = new Path();
            path.transform(m, newPath);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            Shader.TileMode repeat1 = Shader.TileMode.REPEAT;
            // The cropped image becomes the paint's shader, so drawing the scaled path fills the
            // mask shape with the icon and leaves the rest of the new bitmap transparent.
            paint.setShader(new BitmapShader(bitmap, repeat1, repeat1));
            // The output is builder.size square, whatever the crop size came to.
            bitmap = Bitmap.createBitmap(iconSize, iconSize, RoundedIconBuilder.BITMAP_CONFIG);
            bitmap.getClass();
            new Canvas(bitmap).drawPath(newPath, paint);
        } else {
            int width = drawable.getIntrinsicWidth();
            // Drawables with no intrinsic size, such as a ColorDrawable, report -1 and are drawn
            // into a 1x1 bitmap instead.
            if (width <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(1, 1, DEFAULT_CONFIG);
                bitmap.getClass();
            } else {
                bitmap = Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        DrawableTools.DEFAULT_CONFIG
                );
                bitmap.getClass();
            }

            Canvas eb = new Canvas(bitmap);
            // The caller's drawable keeps these bounds after the method returns.
            drawable.setBounds(0, 0, eb.getWidth(), eb.getHeight());
            drawable.draw(eb);
        }

        return bitmap;
    }

    /** See DrawableLoader.loadDrawable. */
    public static Drawable loadDrawable(Context context, int canvasResId) {
        return DrawableLoader.loadDrawable(context, canvasResId);
    }

    /**
     * Takes height before width. Returns null unless both are positive; otherwise each axis scales
     * on its own without keeping the aspect ratio, so a 200x100 bitmap into a frame 50 wide and 50
     * high uses factors 0.25 and 0.5. The final true asks for filtered sampling.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int frameHeight, int frameWidth) {
        if (frameHeight > 0 && frameWidth > 0) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            float scaleWidth = frameWidth / (float) width;
            float scaleHeight = frameHeight / (float) height;
            matrix.postScale(scaleWidth, scaleHeight);
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        } else {
            return null;
        }
    }
}
