/*
 * Static helpers for byte data and views: concat joins byte arrays, xor and xorRange combine byte
 * arrays byte by byte, xorInto does the same over ByteBuffers, and findViewModelStoreOwner walks
 * up a view hierarchy looking for a ViewModelFactory stored as a view tag. Each byte helper checks
 * its lengths before it copies anything. When a call is rejected, it allocates or consumes
 * nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import java.nio.ByteBuffer;

public abstract  class ByteArrayUtils {

    public static byte[] concat(byte[]... chunks) {
        int length = 0;
        for (byte[] chunk : chunks) {
            // The check runs before the add, so the sum can never wrap. For lengths MAX_VALUE-1
            // and then 2, the second chunk fails because MAX_VALUE-1 > MAX_VALUE-2. The return
            // null is reached only if the helper call returns normally.
            if (length > Integer.MAX_VALUE - chunk.length) {
                KmsKeyProtoSerializer.throwGeneralSecurityException("exceeded size limit");
                return null;
            }
            length += chunk.length;
        }

        // With no chunks the result is an empty array. Otherwise each chunk lands right after the
        // previous one, in argument order.
        byte[] output = new byte[length];
        int currentLength = 0;
        for (byte[] chunk : chunks) {
            System.arraycopy(chunk, 0, output, currentLength, chunk.length);
            currentLength += chunk.length;
        }
        return output;
    }

    public static final ViewModelFactory findViewModelStoreOwner(View receiver) {
        View current = receiver;
        while (current != null) {
            int viewModelLevel = StoredFieldsWriter6.view_tree_view_model_store_owner;
            Object tag = current.getTag(viewModelLevel);

            // A view with no tag under this key, or with a tag of another type, is skipped, and
            // the walk moves on to its parent.
            ViewModelFactory factory = tag instanceof ViewModelFactory ? (ViewModelFactory) tag : null;

            if (factory != null) {
                return factory;
            }

            ViewParent parent = ViewParents.parentOf(current);

            // The walk ends with null at the first parent that is not a View.
            if (parent instanceof View) {

                current = (View) parent;
            }
            else {

                return null;
            }
        }

        return null;
    }

    public static final void xorInto(ByteBuffer output, ByteBuffer x, ByteBuffer y, int length) {
        // All three buffers must have at least length bytes remaining. On success, the relative
        // get and put calls advance each buffer's position by exactly length.
        if (length >= 0 && x.remaining() >= length && y.remaining() >= length && output.remaining() >= length) {
            for (int i = 0; i < length; ++i) {
                byte xByte = x.get();
                byte yByte = y.get();
                output.put((byte) (xByte ^ yByte));
            }
        }
        else {

            ThrowHelpers2.throwIllegalArgument("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
    }

    public static final byte[] xorRange(byte[] xor, int xorOffset, byte[] result, int length) {
        // The check needs xorOffset+length to fit inside xor, rearranged as a subtraction so it
        // cannot overflow, and result must be at least length long. For example, xor of 8 bytes
        // with offset 2 and length 6 passes because 8-6 >= 2, and it reads xor[2..7].
        if (length >= 0 && xor.length - length >= xorOffset && result.length - length >= 0) {
            byte[] output = new byte[length];

            for (int i = 0; i < length; ++i) {
                output[i] = (byte) (xor[i + xorOffset] ^ result[i]);
            }

            return output;
        }
        else {

            ThrowHelpers2.throwIllegalArgument("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
            return null;
        }
    }

    public static final byte[] xor(byte[] x, byte[] y) {
        // Both arrays must have equal lengths; they are then combined in full from offset 0.
        if (x.length == y.length)
            return xorRange(x, 0, y, x.length);
        else {
            ThrowHelpers2.throwIllegalArgument("The lengths of x and y should match.");
            return null;
        }
    }
}
