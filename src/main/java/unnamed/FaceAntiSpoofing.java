/*
 * Scores a face bitmap with a TensorFlow Lite interpreter. The constructor sets up reusable input
 * and output buffers and two lazies, and passes a DispatchRunnable6 to a static call. Readiness is
 * signalled through initLatch, interpreter and initError. computeScore scales the bitmap to
 * 256x256, fills inputBuffer with RGB floats and waits up to 3 s for readiness. It then runs the
 * interpreter and returns a weighted sum of the two 8-float outputs. countEdgePixels is a separate
 * luminance edge count on the same 256x256 scale.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class FaceAntiSpoofing {
    public final AssetManager assetManager;
    public final TfBackendSelection options;
    public org.tensorflow.lite.a interpreter;
    /**
     * volatile so the thread filling it and the threads calling awaitReady see the same value.
     */
    public volatile Throwable initError;
    public final CountDownLatch initLatch;
    public final ReadyValue initTask;
    public final ReadyValue maskTask;
    public final ByteBuffer inputBuffer;
    public final int[] pixels;
    public final float[][] leafNodeMask;
    public final float[][] classPred;
    public final HashMap outputs;

    public FaceAntiSpoofing(AssetManager assetManager, TfBackendSelection tfBackendSelection) {
        this.assetManager = assetManager;
        this.options = tfBackendSelection;
        // 256 x 256 pixels x 3 channels x 4 bytes per float = 786432, exactly what computeScore
        // writes per call.
        ByteBuffer buffer = ByteBuffer.allocateDirect(786432);
        buffer.order(ByteOrder.nativeOrder());
        this.inputBuffer = buffer;
        // One int per pixel of the 256x256 scaled bitmap, reused across calls.
        this.pixels = new int[65536];
        this.classPred = new float[][]{new float[8]};
        this.leafNodeMask = new float[][]{new float[8]};
        this.outputs = new HashMap(2);
        this.initLatch = new CountDownLatch(1);
        this.initTask = kotlin.LazyKt.lazy(new InitializerFunction(this, 0));
        this.maskTask = kotlin.LazyKt.lazy(new InitializerFunction(this, 1));
        dev.tornelor.common.misc.a executor = dev.tornelor.common.misc.a.a_2;
        dev.tornelor.common.misc.a.e(new DispatchRunnable6(12, this));
    }

    public static int luminance(int color) {
        // Weights blue 0.114, green 0.587 and red 0.299, and ignores alpha. Example: 0xFF0000
        // gives 255 * 0.299 = 76.245, truncated to 76.
        return (int) ((color & 255) * 0.114 + (((color >> 8) & 255) * 0.587 + ((color >> 16) & 255) * 0.299));
    }

    // Counts pixels whose 4-neighbour Laplacian of the luminance exceeds the threshold.
    public static int countEdgePixels(Bitmap bitmap) {
        // createScaledBitmap may return the source itself, which is why the finally block recycles
        // only a distinct bitmap.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, true);
        int edgeCount;
        try {
            int width = scaledBitmap.getWidth();
            int height = scaledBitmap.getHeight();
            int[] colors = new int[width * height];
            scaledBitmap.getPixels(colors, 0, width, 0, 0, width, height);
            int lastRow = height - 1;
            edgeCount = 0;
            // Border rows and columns are skipped so all four neighbours exist.
            for (int y = 1; y < lastRow; y++) {
                int lastColumn = width - 1;
                int x = 1;
                while (x < lastColumn) {
                    int rowStart = y * width;
                    int center = luminance(colors[rowStart + x]);
                    int top = luminance(colors[(y - 1) * width + x]);
                    int bottom = luminance(colors[(y + 1) * width + x]);
                    int left = luminance(colors[x - 1 + rowStart]);
                    // x is advanced before the right neighbour is read, so colors[rowStart + x] is
                    // the pixel at x + 1.
                    x++;
                    // Example: centre 100 with four neighbours of 120 gives 480 - 400 = 80 > 50,
                    // so the pixel counts.
                    if (Math.abs(top + bottom + left + luminance(colors[rowStart + x]) - center * 4) > 50) {
                        edgeCount++;
                    }
                }
            }
        } finally {
            if (scaledBitmap != bitmap && !scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }
        }
        return edgeCount;
    }

    public static boolean awaitReady(FaceAntiSpoofing faceAntiSpoofing) {
        try {
            // True only if the latch opened within 3000 ms, interpreter is set and no initError
            // was recorded.
            return faceAntiSpoofing.initLatch.await(3000L, TimeUnit.MILLISECONDS) && faceAntiSpoofing.interpreter != null && faceAntiSpoofing.initError == null;
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers still see the interrupt after getting false.
            Thread.currentThread().interrupt();
            return false;
        }
    }

    public final float computeScore(Bitmap bitmap) {
        ByteBuffer byteBuffer = this.inputBuffer;
        float[][] leafNodeMask = this.leafNodeMask;
        float[][] classPred = this.classPred;
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 256, 256, true);
        try {
            ((Buffer) byteBuffer).rewind();
            scaledBitmap.getPixels(this.pixels, 0, scaledBitmap.getWidth(), 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight());
            for (int i : this.pixels) {
                // Channels go in red, green, blue order, each scaled to 0..1.
                byteBuffer.putFloat(((i >> 16) & 255) / 255.0f);
                byteBuffer.putFloat(((i >> 8) & 255) / 255.0f);
                byteBuffer.putFloat((i & 255) / 255.0f);
            }
            // Clears the previous call's results before the run.
            Arrays.fill(classPred[0], 0.0f);
            Arrays.fill(leafNodeMask[0], 0.0f);
            if (!awaitReady(this)) {
                // Float.MAX_VALUE is returned as the score whenever the interpreter cannot be
                // used.
                float result = Float.MAX_VALUE;
                if (DebugFlags.enabled) {
                    Log.e("LogCat", String.valueOf(CollectionsKt.listOf(FaceAntiSpoofing.class.getSimpleName(), "Interpreter is not ready")));
                }
                if (scaledBitmap != bitmap && !scaledBitmap.isRecycled()) {
                    scaledBitmap.recycle();
                }
                return result;
            }
            org.tensorflow.lite.a interpreter = this.interpreter;
            if (interpreter == null) {
                float result = Float.MAX_VALUE;
                if (DebugFlags.enabled) {
                    Log.e("LogCat", String.valueOf(CollectionsKt.listOf(FaceAntiSpoofing.class.getSimpleName(), "Interpreter is not initialized")));
                }
                if (scaledBitmap == bitmap || scaledBitmap.isRecycled()) {
                    return result;
                }
                scaledBitmap.recycle();
                return result;
            }
            // The inputs array holds only inputBuffer; classPred and leafNodeMask are read after
            // this call.
            interpreter.d(new Object[]{byteBuffer}, this.outputs);
            String classPredText = Arrays.toString(classPred[0]);
            if (DebugFlags.enabled) {
                Log.d("LogCat", String.valueOf(CollectionsKt.listOf("FaceAntiSpoofing", "ClssPred: " + classPredText)));
            }
            String leafNodeMaskText = Arrays.toString(leafNodeMask[0]);
            if (DebugFlags.enabled) {
                Log.d("LogCat", String.valueOf(CollectionsKt.listOf("FaceAntiSpoofing", "LeafNodeMask: " + leafNodeMaskText)));
            }
            // Sum of the absolute class predictions weighted by the leaf node mask.
            float score = 0.0f;
            // Example: classPred [-0.5, 0.2, ...] with mask [1, 0, ...] adds 0.5 + 0 + ....
            for (int i2 = 0; i2 < 8; i2++) {
                score += Math.abs(classPred[0][i2]) * leafNodeMask[0][i2];
            }
            if (scaledBitmap != bitmap && !scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }
            return score;
        } finally {
            // Also runs after the early returns; the isRecycled check keeps a bitmap already
            // recycled there from being recycled twice.
            if (scaledBitmap != bitmap && !scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }
        }
    }
}
