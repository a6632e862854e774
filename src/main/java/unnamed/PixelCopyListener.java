/*
 * Receives a PixelCopy result and passes the bitmap on. With classId 0 it completes a
 * BitmapResult: result code 0 (PixelCopy.SUCCESS) completes it with the bitmap, and any other code
 * fails it with an exception. Every other classId passes the bitmap to a LambdaDispatcher2, or
 * passes null when the copy failed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import java.util.Arrays;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final int classId;
    public final Bitmap bitmap;
    public final Object target;

    public PixelCopyListener(Object obj, Bitmap bitmap, int i) {
        this.classId = i;
        this.target = obj;
        this.bitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        int kind = this.classId;
        Bitmap copiedBitmap = this.bitmap;
        Object callbackTarget = this.target;
        switch (kind) {
            case 0:
                CompletableResult result = (BitmapResult) callbackTarget;
                if (copyResult == 0) {
                    result.complete(copiedBitmap);
                    return;
                }
                // The message includes the numeric result code; for example, result 2 gives
                // "PixelCopy failed: 2".
                result.completeExceptionally(new RuntimeException(String.format("PixelCopy failed: %d",
                        Arrays.copyOf(new Object[]{Integer.valueOf(copyResult)}, 1))));
                return;
            default:
                ((LambdaDispatcher2) callbackTarget).invoke(copyResult != 0 ? null : copiedBitmap);
                return;
        }
    }
}
