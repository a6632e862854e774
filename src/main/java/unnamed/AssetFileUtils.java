/*
 * Helpers that pin a view's layout width, check an AssetFileDescriptor's offset and lengths, read
 * such a descriptor into a UTF-8 string under a byte cap, and turn a byte array into a readable
 * pipe descriptor. readAssetAsString runs validateDescriptor before reading, and it closes both
 * the parcel descriptor and the asset descriptor it was handed. createPipeFromBytes returns a
 * descriptor with offset 0 and a declared length equal to the byte count, which passes
 * validateDescriptor's checks.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.javascriptengine.common.LengthLimitExceededException;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

public abstract class AssetFileUtils {
    /**
     * Returns true only when the width changed or, for a CoordinatorLayout child, the gravity
     * changed. Only then does it call setLayoutParams, so repeated calls with the same width don't
     * set the params again.
     */
    public static final boolean applyFixedWidth(View parent, int widthPx, int maxWidthPx) {
        // Dereferences parent so a null view fails here with a NullPointerException.
        parent.getClass();
        // A width of 1 or less, including 0 and negatives, leaves the view untouched and reports
        // no change.
        if (widthPx <= 1) {
            return false;
        }
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        if (params == null) {
            return false;
        }
        // widthPx is above 1 here, so only the max clamp matters: widthPx 800 with maxWidthPx 600
        // gives 600, and a maxWidthPx of 0 or below is raised to 1, giving width 1.
        int widthPx2 = Math.min(widthPx < 1 ? 1 : widthPx, maxWidthPx < 1 ? 1 : maxWidthPx);
        boolean changed = params.width != widthPx2;
        params.width = widthPx2;
        // CoordinatorLayout children also get gravity 49, and a gravity difference on its own
        // counts as a change.
        if (params instanceof CoordinatorLayout.LayoutParams) {
            changed |= ((CoordinatorLayout.LayoutParams) params).gravity != 49;
            ((CoordinatorLayout.LayoutParams) params).gravity = 49;
        }
        if (changed) {
            parent.setLayoutParams(params);
        }
        return changed;
    }

    /**
     * Accepts a descriptor with offset >= 0, length >= 0 and a declared length that is -1 or >= 0.
     * An unknown length of -1 is refused as unsupported, with a separate message when the offset
     * is also non-zero. Each failure passes its message to ThrowHelpers2 and then returns without
     * checking further.
     */
    public static void validateDescriptor(AssetFileDescriptor delta) {
        if (delta.getStartOffset() >= 0) {
            // -1 is let through here so it is reported below as unsupported rather than as
            // invalid.
            if (delta.getLength() != -1 && delta.getLength() < 0) {
                ThrowHelpers2.throwIllegalArgument("AssetFileDescriptor should have valid length");
                return;
            }
            if (delta.getDeclaredLength() != -1 && delta.getDeclaredLength() < 0) {
                ThrowHelpers2.throwIllegalArgument("AssetFileDescriptor should have valid declared length");
                return;
            } else {
                if (delta.getLength() == -1 && delta.getStartOffset() != 0) {
                    ThrowHelpers2.throwUnsupported("AssetFileDescriptor offset should be 0 for unknown length");
                    return;
                }
                if (delta.getLength() == -1) {
                    ThrowHelpers2.throwUnsupported("AssetFileDescriptor should have known length");
                    return;
                }
                return;
            }
        }
        ThrowHelpers2.throwIllegalArgument("AssetFileDescriptor offset should be >= 0");
    }

    /**
     * Reads the descriptor's bytes from its start offset and decodes them as UTF-8. When the
     * length exceeds len, replaceOutOfMaxChars either limits the read to the first len bytes or
     * throws LengthLimitExceededException. The finally block closes delta on every path, including
     * a failed length check.
     */
    public static String readAssetAsString(AssetFileDescriptor delta, int len, boolean replaceOutOfMaxChars) throws IOException {
        byte[] buffer;
        int byteCount;
        try {
            validateDescriptor(delta);
            // The long length is cast to int, and the check below replaces it with len when it is
            // larger.
            byteCount = (int) delta.getLength();
            if (delta.getLength() > len) {
                if (replaceOutOfMaxChars) {
                    byteCount = len;
                } else {
                    throw new LengthLimitExceededException("AssetFileDescriptor.getLength() should be <= " + len);
                }
            }
            buffer = new byte[byteCount];
            ParcelFileDescriptor descriptor = delta.getParcelFileDescriptor();
            try {
                FileInputStream fd = new FileInputStream(descriptor.getFileDescriptor());
                // An asset descriptor covers a region of its file, so reading starts at the
                // offset; an offset of 0 skips the seek.
                if (delta.getStartOffset() != 0) {
                    fd.getChannel().position(delta.getStartOffset());
                }
                int pos = 0;
                // read may return fewer bytes than requested, so the loop runs until byteCount
                // bytes are in or the stream ends. An early end leaves pos short and triggers the
                // IOException below.
                while (pos < byteCount) {
                    int readBytes = fd.read(buffer, pos, byteCount - pos);
                    if (readBytes < 0) {
                        break;
                    }
                    pos += readBytes;
                }
                if (pos != byteCount) {
                    throw new IOException("Couldn't read " + byteCount + " bytes from the AssetFileDescriptor");
                }
            } catch (Throwable e) {
                // On any failure the parcel descriptor is closed before the error is rethrown. A
                // close error is attached as suppressed, so the caller sees the first error.
                if (descriptor != null) {
                    try {
                        descriptor.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                }
                throw e;
            }
            // On success the parcel descriptor is closed here, and the finally block then closes
            // delta.
            descriptor.close();
        } finally {
            delta.close();
        }
        int end = byteCount;
        // Example: a cut at 5 bytes of "aé€" (61 C3 A9 E2 82). Stepping back from index 4 skips 82
        // and stops at E2 at index 3, whose lead byte gives length 3. Since 3 + 3 > 5, end becomes
        // 3 and only "aé" is decoded.
        if (replaceOutOfMaxChars) {
            // Step back over UTF-8 continuation bytes so no partial character is decoded
            int pos2 = end - 1;
            while (pos2 >= 0 && (buffer[pos2] & 192) == 128) {
                pos2--;
            }
            // If every byte is a continuation byte, pos2 ends at -1 and nothing is trimmed.
            if (pos2 >= 0) {
                int lead = buffer[pos2] & 0xFF;
                int charLen = lead < 0x80 ? 1 : lead >= 0xF0 ? 4 : lead >= 0xE0 ? 3 : 2;
                if (pos2 + charLen > end) {
                    end = pos2;
                }
            }
        }
        return new String(buffer, 0, end, StandardCharsets.UTF_8);
    }

    /**
     * createPipe returns the read end first and the write end second. A task on executor writes
     * the bytes to the write end, and the returned descriptor declares required.length. If the
     * executor rejects the task, both ends are closed and the rejection is rethrown.
     */
    public static AssetFileDescriptor createPipeFromBytes(byte[] required, ExecutorService executor) throws IOException {
        ParcelFileDescriptor[] streams = ParcelFileDescriptor.createPipe();
        ParcelFileDescriptor output = streams[0];
        ParcelFileDescriptor input = streams[1];
        ParcelFileDescriptor.AutoCloseOutputStream out = new ParcelFileDescriptor.AutoCloseOutputStream(input);
        try {
            // A pipe holds only a limited buffer, so writing all bytes on the calling thread
            // before returning could block once it fills. The task writes while the caller reads,
            // and a write failure is only logged, leaving the reader with a short stream.
            executor.execute(() -> {
                try {
                    out.write(required);
                    out.flush();
                } catch (IOException e) {
                    Log.e("JavaScriptEngineUtils", "Writing to outputStream failed", e);
                } finally {
                    // The write end is closed after the write, or after a write error, so the
                    // reader reaches end of stream.
                    try {
                        out.close();
                    } catch (IOException e) {
                    }
                }
            });
            return new AssetFileDescriptor(output, 0L, required.length);
        } catch (RejectedExecutionException e) {
            try {
                out.close();
            } catch (IOException e2) {
            }
            try {
                output.close();
            } catch (IOException e2) {
            }
            throw e;
        }
    }
}
