/*
 * Provides stateless color and text helpers: fixed color matrices and a white point, conversions
 * from CIE lightness and 8-bit sRGB channels to XYZ-scale values, span-aware text bounds
 * measurement, and a reflective face-manager lookup that logs failures instead of throwing them.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public abstract class ColorSpaceUtils
{

    public static final float XYZ_TO_CONE[][] = {
        new float[] {
            0.401288F, 0.650173F, -0.051461F
        }, new float[] {
            -0.250268F, 1.204414F, 0.045854F
        }, new float[] {
            -0.002079F, 0.048952F, 0.953127F
        }
    };
    public static final float CONE_TO_XYZ[][] = {
        new float[] {
            1.8620678F, -1.0112547F, 0.14918678F
        }, new float[] {
            0.38752654F, 0.62144744F, -0.00897398F
        }, new float[] {
            -0.0158415F, -0.03412294F, 1.0499644F
        }
    };
    /**
     * This is the XYZ white point with Y scaled to 100, so colorFromLightness produces XYZ on a 0
     * to 100 scale.
     */
    public static final float WHITE_POINT[] = {
        95.047F, 100F, 108.883F
    };
    /**
     * The middle row holds the luminance weights 0.2126, 0.7152 and 0.0722, so it turns linear RGB
     * into relative luminance.
     */
    public static final float SRGB_TO_XYZ[][] = {
        new float[] {
            0.41233894F, 0.35762063F, 0.18051042F
        }, new float[] {
            0.2126F, 0.7152F, 0.0722F
        }, new float[] {
            0.01932141F, 0.11916382F, 0.9503448F
        }
    };

    public static final Rect getTextBounds(TextPaint textpaint, CharSequence charsequence, int start, int end)
    {
        if (charsequence instanceof Spanned)
        {
            Spanned spanned = (Spanned)charsequence;
            // Starting the search at start - 1 lets a span boundary that falls exactly at start
            // count. If the first transition is at end, no span changes the metrics, and the plain
            // measurement below is used.
            if (spanned.nextSpanTransition(start - 1, end, MetricAffectingSpan.class) != end)
            {
                Rect rect = new Rect();
                Rect spanBounds = new Rect();
                TextPaint spanPaint = new TextPaint();
                int next;
                for (; start < end; start = next)
                {
                    next = spanned.nextSpanTransition(start, end, MetricAffectingSpan.class);
                    MetricAffectingSpan spans[] = spanned.getSpans(start, next, MetricAffectingSpan.class);
                    // The paint is reset from the base paint for each run, so span changes from
                    // one run do not carry into the next.
                    spanPaint.set(textpaint);
                    int count = spans.length;
                    for (int index = 0; index < count; index++)
                    {
                        MetricAffectingSpan span = spans[index];
                        if (spanned.getSpanStart(span) != spanned.getSpanEnd(span))
                        {
                            span.updateMeasureState(spanPaint);
                        }
                    }

                    // getTextBounds takes a CharSequence from API 29; older levels need a String.
                    if (Build.VERSION.SDK_INT >= 29)
                    {
                        spanPaint.getTextBounds(charsequence, start, next, spanBounds);
                    } else
                    {
                        spanPaint.getTextBounds(charsequence.toString(), start, next, spanBounds);
                    }
                    // rect starts at 0,0,0,0, so right becomes the summed width and left stays 0;
                    // for example, runs 10 and 15 wide give right 25. top and bottom only grow
                    // outward from 0.
                    rect.right += spanBounds.width();
                    rect.top = Math.min(rect.top, spanBounds.top);
                    rect.bottom = Math.max(rect.bottom, spanBounds.bottom);
                }

                return rect;
            }
        }
        Rect bounds = new Rect();
        if (Build.VERSION.SDK_INT >= 29)
        {
            textpaint.getTextBounds(charsequence, start, end, bounds);
            return bounds;
        }
        textpaint.getTextBounds(charsequence.toString(), start, end, bounds);
        return bounds;
    }

    /**
     * Below API 29 this only logs and returns. The four reflection exceptions are caught and
     * logged, never rethrown, and every log call is guarded by xx9.a.
     */
    public static final synchronized void loadFaceManager(Application application)
    {
        try
        {
            if (Build.VERSION.SDK_INT < 29)
            {
                Object message[] = {
                    "FaceRecognize", "The current version does not support face recognition"
                };
                if (xx9.a)
                {
                    Log.d("BiometricLogging", kotlin.collections.CollectionsKt.listOf(Arrays.copyOf(message, 2)).toString());
                }
                return;
            }
            TypeBuilder.consume(Class.forName("com.hihonor.android.facerecognition.FaceManagerFactory").getDeclaredMethod("getFaceManager", new Class[] {
                Context.class
            }).invoke(null, new Object[] {
                application
            }));
            return;
        }
        catch (ClassNotFoundException e)
        {
            Object message[] = {
                "FaceRecognize", "Throw exception: ClassNotFoundException"
            };
            if (xx9.a)
            {
                Log.d("BiometricLogging", kotlin.collections.CollectionsKt.listOf(Arrays.copyOf(message, 2)).toString());
            }
        }
        catch (NoSuchMethodException e)
        {
            Object message[] = {
                "FaceRecognize", "Throw exception: NoSuchMethodException"
            };
            if (xx9.a)
            {
                Log.d("BiometricLogging", kotlin.collections.CollectionsKt.listOf(Arrays.copyOf(message, 2)).toString());
            }
        }
        catch (IllegalAccessException e)
        {
            Object message[] = {
                "FaceRecognize", "Throw exception: IllegalAccessException"
            };
            if (xx9.a)
            {
                Log.d("BiometricLogging", kotlin.collections.CollectionsKt.listOf(Arrays.copyOf(message, 2)).toString());
            }
        }
        catch (InvocationTargetException e)
        {
            Object message[] = {
                "FaceRecognize", "Throw exception: InvocationTargetException"
            };
            if (xx9.a)
            {
                Log.d("BiometricLogging", kotlin.collections.CollectionsKt.listOf(Arrays.copyOf(message, 2)).toString());
            }
        }
    }

    /**
     * Maps CIE lightness L* to a neutral color through XYZ. Values below 1 return opaque black and
     * values above 99 return opaque white.
     */
    public static int colorFromLightness(float lightness)
    {
        if (lightness < 1.0F)
        {
            return 0xff000000;
        }
        if (lightness > 99F)
        {
            return 0xffffffff;
        }
        // For example, L* = 50 gives fy = 66/116 = 0.5690, and because 50 > 8, y = fy cubed =
        // 0.1842, the same value that midLightnessY() returns divided by 100.
        float fy = (lightness + 16F) / 116F;
        float y;
        if (lightness > 8F)
        {
            y = fy * fy * fy;
        } else
        {
            y = lightness / 903.2963F;
        }
        float cube = fy * fy * fy;
        // The cube exceeds epsilon exactly when L* exceeds 8, so x and z pick the same branch as
        // y; because both reuse fy, the result is gray.
        boolean aboveEpsilon = cube > 0.008856452F;
        float x = aboveEpsilon ? cube : (fy * 116F - 16F) / 903.2963F;
        float z = aboveEpsilon ? cube : (fy * 116F - 16F) / 903.2963F;
        float whitePoint[] = WHITE_POINT;
        return dz0.c(x * whitePoint[0], y * whitePoint[1], z * whitePoint[2]);
    }

    public static float midLightnessY()
    {
        return (float)Math.pow(0.5689655172413793D, 3D) * 100F;
    }

    /**
     * Applies the sRGB transfer curve and scales the result to 0 to 100; for example, 0 gives 0
     * and 255 gives 100.
     */
    public static float linearized(int component)
    {
        float f = (float)component / 255F;
        if (f <= 0.04045F)
        {
            f /= 12.92F;
        } else
        {
            f = (float)Math.pow((0.055F + f) / 1.055F, 2.4000000953674316D);
        }
        return 100F * f;
    }
}
