/*
 * Collects int-keyed entries in four separate typed lists: string, int, float and boolean. Each
 * list is a key array, a value array of matching length and a count of used slots. Appends keep
 * insertion order and never check for repeated keys, so a key added twice appears twice.
 */
package unnamed;

import java.util.Arrays;

public final class MultiTypeArrayBuffer {
    public int[] stringKeys;
    public String[] stringValues;
    public int stringSize;
    public int[] intKeys;
    public int[] intValues;
    public int intSize;
    public int[] floatKeys;
    public float[] floatValues;
    public int floatSize;
    public int[] boolKeys;
    public boolean[] boolValues;
    public int boolSize;

    /**
     * The key and value arrays must be non-null with length at least 1. A zero-length pair doubles
     * to zero, and the write then throws ArrayIndexOutOfBoundsException.
     */
    public final void appendInt(int i, int i2) {
        int i3 = this.intSize;
        int[] iArr = this.intKeys;
        // Both arrays grow together, so an index always refers to a matching key and value. At
        // length 4 and size 4 they grow to length 8, the entry goes to index 4, and size becomes
        // 5.
        if (i3 >= iArr.length) {
            this.intKeys = Arrays.copyOf(iArr, iArr.length * 2);
            int[] iArr2 = this.intValues;
            this.intValues = Arrays.copyOf(iArr2, iArr2.length * 2);
        }
        int[] iArr3 = this.intKeys;
        int i4 = this.intSize;
        iArr3[i4] = i;
        int[] iArr4 = this.intValues;
        this.intSize = i4 + 1;
        iArr4[i4] = i2;
    }

    public final void appendString(int i, String str) {
        int i2 = this.stringSize;
        int[] iArr = this.stringKeys;
        // Same growth rule as appendInt, applied to the string key and value arrays.
        if (i2 >= iArr.length) {
            this.stringKeys = Arrays.copyOf(iArr, iArr.length * 2);
            String[] strArr = this.stringValues;
            this.stringValues = Arrays.copyOf(strArr, strArr.length * 2);
        }
        int[] iArr2 = this.stringKeys;
        int i3 = this.stringSize;
        iArr2[i3] = i;
        String[] strArr2 = this.stringValues;
        this.stringSize = i3 + 1;
        strArr2[i3] = str;
    }

    public final void appendFloat(int i, float f) {
        int i2 = this.floatSize;
        int[] iArr = this.floatKeys;
        if (i2 >= iArr.length) {
            this.floatKeys = Arrays.copyOf(iArr, iArr.length * 2);
            float[] fArr = this.floatValues;
            this.floatValues = Arrays.copyOf(fArr, fArr.length * 2);
        }
        int[] iArr2 = this.floatKeys;
        int i3 = this.floatSize;
        iArr2[i3] = i;
        float[] fArr2 = this.floatValues;
        this.floatSize = i3 + 1;
        fArr2[i3] = f;
    }

    public final void appendBoolean(int i, boolean z) {
        int i2 = this.boolSize;
        int[] iArr = this.boolKeys;
        if (i2 >= iArr.length) {
            this.boolKeys = Arrays.copyOf(iArr, iArr.length * 2);
            boolean[] zArr = this.boolValues;
            this.boolValues = Arrays.copyOf(zArr, zArr.length * 2);
        }
        int[] iArr2 = this.boolKeys;
        int i3 = this.boolSize;
        iArr2[i3] = i;
        boolean[] zArr2 = this.boolValues;
        this.boolSize = i3 + 1;
        zArr2[i3] = z;
    }
}
