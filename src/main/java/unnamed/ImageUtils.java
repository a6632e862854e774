/*
 * Static helpers that share no state: one suspends a coroutine until a task completes, two build
 * or release bitmaps, one snaps a rotation angle into 0 to 359, and one fills "%s" placeholders in
 * a message without throwing. They can be called in any order. The bitmap methods work directly on
 * the caller's Bitmap objects.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class ImageUtils {
    /**
     * Suspends the caller until the task reports a result. Success, cancellation and failure
     * listeners are each attached around one cancellable continuation. getResult then returns
     * either a value that is already available or the coroutine-suspended marker, which the
     * coroutine machinery waits on.
     */
    public static final Object awaitResult(TaskCallback task, Continuation continuation) {
        CancellableContinuation2 suspend = new CancellableContinuation2(1, ContinuationInvoker.intercepted(continuation));
        // Cancellability is set up before any listener can resume the continuation and before
        // getResult reads it.
        suspend.initCancellability();
        task.addOnSuccessListener(TaskExecutors.DIRECT, new DragEvent2(15, new ResumeAction(suspend, 0)));
        task.addOnCanceledListener(new CancelAction(suspend));
        task.addOnFailureListener(TaskExecutors.DIRECT, new ContinuationCallback(suspend));
        Object result = suspend.getResult();
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    /**
     * Returns a new ARGB_8888 bitmap and leaves the source untouched. A source with zero width or
     * height is returned as is instead.
     */
    public static final Bitmap invertBitmapColors(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);


        ColorMatrix desaturateMatrix = new ColorMatrix();
        // Saturation 0 turns every pixel into its grey luminance.
        desaturateMatrix.setSaturation(0.0f);

        // Four rows of five values: red, green and blue each become 255 minus their value, and
        // alpha is copied unchanged. A red of 200 therefore ends up as 55.
        float[] matrixValues = {-1.0f, 0.0f, 0.0f, 0.0f, 255.0f, 0.0f, -1.0f, 0.0f, 0.0f, 255.0f, 0.0f, 0.0f, -1.0f, 0.0f, 255.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
        ColorMatrix invertMatrix = new ColorMatrix(matrixValues);
        // preConcat makes the grey step run before the inversion, so the output is an inverted
        // greyscale image rather than inverted colour. A mid grey of 100 becomes 155.
        invertMatrix.preConcat(desaturateMatrix);
        paint.setColorFilter(new ColorMatrixColorFilter(invertMatrix));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return createBitmap;
    }

    /**
     * Recycles the bitmap once and leaves an already recycled one alone. Any throwable from
     * recycle is caught here, so the caller never sees it.
     */
    public static final void recycleBitmap(Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            return;
        }
        try {
            bitmap.recycle();
        } catch (Throwable th) {
            new Result.Failure(th);
        }
    }

    /**
     * Java's % keeps the sign, so -90 % 360 is -90 and adding 360 gives 270, while 450 becomes 90.
     * The right-angle checks use zero tolerance, so they match only exact values. Anything else,
     * such as 45, comes back unchanged.
     */
    public static final int normalizeRotation(int i) {
        int normalized = i % 360;
        if (normalized < 0) {
            normalized += 360;
        }
        int abs = Math.abs(normalized);
        if (abs <= 0) {
            return 0;
        }
        if (Math.abs(normalized - 90) <= 0) {
            return 90;
        }
        int abs2 = Math.abs(normalized - 180);
        if (abs2 <= 0) {
            return 180;
        }
        if (Math.abs(normalized - 270) <= 0) {
            return 270;
        }
        return normalized;
    }

    /**
     * Replaces each "%s" in order with the next argument's text. The varargs array is first
     * overwritten with those strings. Spare placeholders stay literal and spare arguments are
     * appended in brackets: ("a%sb%s", 1) gives "a1b%s", and ("x%s", 1, 2) gives "x1 [2]".
     */
    public static String formatTemplate(String str, Object... objArr) {
        int argIndex = 0;
        int i = 0;
        int length;
        while (true) {
            length = objArr.length;
            if (i >= length) {
                break;
            }
            Object obj = objArr[i];
            String valueOf;
            if (obj == null) {
                valueOf = "null";
            } else {
                try {
                    valueOf = obj.toString();
                } catch (Exception e) {
                    // A failing toString is replaced by the class name, '@' and the hex identity
                    // hash, and a warning carrying the exception is logged. The argument then
                    // renders as "<Name@hex threw ExceptionClass>".
                    String name = obj.getClass().getName();
                    String hexString = Integer.toHexString(System.identityHashCode(obj));
                    int nameLength = name.length();
                    int hexLength = String.valueOf(hexString).length();
                    String objectId = new StringBuilder(nameLength + 1 + hexLength).append(name).append('@').append(hexString).toString();
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", objectId.length() != 0 ? "Exception during lenientFormat for ".concat(objectId) : new String("Exception during lenientFormat for "), e);
                    String exceptionName = e.getClass().getName();
                    int objectIdLength = objectId.length();
                    int exceptionNameLength = exceptionName.length();
                    // The 9 extra characters are "<", " threw " and ">" (1 + 7 + 1).
                    StringBuilder failure = new StringBuilder(objectIdLength + 9 + exceptionNameLength);
                    StringConcat.appendAll(failure, "<", objectId, " threw ", exceptionName);
                    valueOf = failure.append(">").toString();
                }
            }
            objArr[i] = valueOf;
            i++;
        }
        // The capacity is only a starting guess of 16 characters per argument plus the template
        // length; the builder grows if needed.
        StringBuilder result = new StringBuilder((length * 16) + str.length());
        int start = 0;
        int argCount;
        while (true) {
            argCount = objArr.length;
            if (argIndex >= argCount) {
                break;
            }
            // Only the template is searched, and start moves 2 past each match, so each "%s" is
            // consumed once. Argument text lives only in the builder and is never scanned for
            // placeholders.
            int placeholder = str.indexOf("%s", start);
            if (placeholder == -1) {
                break;
            }
            result.append(str, start, placeholder);
            result.append(objArr[argIndex]);
            argIndex++;
            start = placeholder + 2;
        }
        result.append(str, start, str.length());
        // Reached with arguments left over only when the template ran out of "%s". The leftovers
        // are listed comma-separated inside " [...]".
        if (argIndex < argCount) {
            result.append(" [");
            result.append(objArr[argIndex]);
            for (int extra = argIndex + 1; extra < objArr.length; extra++) {
                result.append(", ");
                result.append(objArr[extra]);
            }
            result.append(']');
        }
        return result.toString();
    }
}
