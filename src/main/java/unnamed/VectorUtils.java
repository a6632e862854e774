/*
 * Turns a nested vector description into objects from the Compose vector package and copies runs
 * of bytes out of a buffer-backed reader. addGroupChildren walks the nested lists recursively.
 * rememberVector feeds the result into a new object together with size, tint and flag values taken
 * from the style; it returns a stored object instead unless a key check or a sentinel calls for a
 * rebuild. readBytes checks the remaining count first, then copies and advances.
 */
package unnamed;

import android.graphics.Path;

import java.io.EOFException;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class VectorUtils {
    /**
     * For each child in order, a PathEntry becomes a new b filled with the entry's attributes. A
     * nested ReadOnlyList becomes a new a filled the same way and recursed into. Each result is
     * passed to the parent's e with the child's index. Other entry types are skipped, but the
     * index still counts them, so the indices passed to e can have gaps.
     */
    public static final void addGroupChildren(androidx.compose.ui.graphics.vector.a vectorGroupBuilder, ReadOnlyList readOnlyList) {
        List children = readOnlyList.children;
        int size = children.size();
        for (int i = 0; i < size; i++) {
            ReadOnlyEntry readOnlyEntry = (ReadOnlyEntry) children.get(i);
            if (readOnlyEntry instanceof PathEntry) {
                androidx.compose.ui.graphics.vector.b pathBuilder = new androidx.compose.ui.graphics.vector.b();
                PathEntry pathEntry = (PathEntry) readOnlyEntry;
                pathBuilder.d = pathEntry.pathData;
                pathBuilder.n = true;
                pathBuilder.c();
                int i2 = pathEntry.fillType;
                // Fill type 1 selects EVEN_ODD; any other value, including 0, selects WINDING.
                pathBuilder.s.a.setFillType(i2 == 1 ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
                pathBuilder.c();
                pathBuilder.c();
                pathBuilder.b = pathEntry.fill;
                pathBuilder.c();
                pathBuilder.c = pathEntry.fillAlpha;
                pathBuilder.c();
                pathBuilder.g = pathEntry.stroke;
                pathBuilder.c();
                pathBuilder.e = pathEntry.strokeAlpha;
                pathBuilder.c();
                pathBuilder.f = pathEntry.strokeLineWidth;
                pathBuilder.o = true;
                pathBuilder.c();
                pathBuilder.h = pathEntry.strokeLineCap;
                pathBuilder.o = true;
                pathBuilder.c();
                pathBuilder.i = pathEntry.strokeLineJoin;
                pathBuilder.o = true;
                pathBuilder.c();
                pathBuilder.j = pathEntry.strokeLineMiter;
                pathBuilder.o = true;
                pathBuilder.c();
                pathBuilder.k = pathEntry.trimPathStart;
                pathBuilder.p = true;
                pathBuilder.c();
                pathBuilder.l = pathEntry.trimPathEnd;
                pathBuilder.p = true;
                pathBuilder.c();
                pathBuilder.m = pathEntry.trimPathOffset;
                pathBuilder.p = true;
                pathBuilder.c();
                vectorGroupBuilder.e(i, pathBuilder);
            } else if (readOnlyEntry instanceof ReadOnlyList) {
                androidx.compose.ui.graphics.vector.a vectorGroupBuilder2 = new androidx.compose.ui.graphics.vector.a();
                ReadOnlyList readOnlyList2 = (ReadOnlyList) readOnlyEntry;
                vectorGroupBuilder2.k = readOnlyList2.name;
                vectorGroupBuilder2.c();
                vectorGroupBuilder2.l = readOnlyList2.rotation;
                vectorGroupBuilder2.s = true;
                vectorGroupBuilder2.c();
                vectorGroupBuilder2.o = readOnlyList2.scaleX;
                vectorGroupBuilder2.s = true;
                vectorGroupBuilder2.c();
                vectorGroupBuilder2.p = readOnlyList2.scaleY;
                vectorGroupBuilder2.s = true;
                vectorGroupBuilder2.c();
                vectorGroupBuilder2.q = readOnlyList2.translationX;
                vectorGroupBuilder2.s = true;
                vectorGroupBuilder2.c();
                vectorGroupBuilder2.r = readOnlyList2.translationY;
                vectorGroupBuilder2.s = true;
                vectorGroupBuilder2.c();
                vectorGroupBuilder2.m = readOnlyList2.pivotX;
                vectorGroupBuilder2.s = true;
                vectorGroupBuilder2.c();
                vectorGroupBuilder2.n = readOnlyList2.pivotY;
                vectorGroupBuilder2.s = true;
                vectorGroupBuilder2.c();
                vectorGroupBuilder2.f = readOnlyList2.clipPathData;
                vectorGroupBuilder2.g = true;
                vectorGroupBuilder2.c();
                // Recursion depth follows the nesting depth of the lists. The nested a is passed
                // to its parent only after its own children have been added.
                addGroupChildren(vectorGroupBuilder2, readOnlyList2);
                vectorGroupBuilder.e(i, vectorGroupBuilder2);
            }
        }
    }

    /**
     * Reads i2 bytes from the reader's absolute position into bArr at offset i. When the limit
     * minus the position is below i2, it throws EOFException before copying, and the position
     * stays as it was. For example, with limit 10, position 7 and i2 4, the check finds 3 < 4, so
     * it throws.
     */
    public static final void readBytes(ByteReader byteReader, byte[] bArr, int i, int i2) throws EOFException {
        ByteBuffer byteBuffer = byteReader.buffer;
        int i3 = byteReader.position;
        if (byteReader.limit - i3 < i2) {
            throw new EOFException("Not enough bytes to read a byte array of size " + i2 + '.');
        }
        byteBuffer.getClass();
        // A writable array-backed buffer is copied directly, shifted by its array offset.
        // Otherwise a duplicate is positioned and read, so the shared buffer's own position does
        // not move.
        if (byteBuffer.hasArray() && !byteBuffer.isReadOnly()) {
            System.arraycopy(byteBuffer.array(), byteBuffer.arrayOffset() + i3, bArr, i, i2);
        } else {
            ((ByteBuffer) byteBuffer.duplicate().position(i3)).get(bArr, i, i2);
        }
        // Reached only after a full copy; the count is then passed to the reader's advance.
        byteReader.advance(i2);
    }

    /**
     * The stored object is returned unless e reports true for the packed key or L yields the
     * SHARED sentinel; in that case a new d is built, passed to f0 and returned. Only id and the
     * b() value enter the key, so changes to the other style fields alone do not cause a rebuild.
     */
    public static final androidx.compose.ui.graphics.vector.d rememberVector(TextRunStyle textRunStyle, w21 composer) {
        at1 density = (at1) composer.j(androidx.compose.ui.platform.m.h);
        float id = textRunStyle.id;
        float densityValue = density.b();
        long idBits = Float.floatToRawIntBits(id);
        // Packs id's float bits into the high 32 bits and the b() value's bits into the low 32.
        // For example, 1.0 (0x3F800000) and 2.0 (0x40000000) give 0x3F80000040000000.
        boolean changed = composer.e((Float.floatToRawIntBits(densityValue) & 4294967295L) | (idBits << 32));
        Object rememberedValue = composer.L();
        if (changed || rememberedValue == SharedHolder.SHARED) {
            androidx.compose.ui.graphics.vector.a vectorGroupBuilder = new androidx.compose.ui.graphics.vector.a();
            addGroupChildren(vectorGroupBuilder, textRunStyle.fontFamily);
            float f = textRunStyle.fontSize;
            float f2 = textRunStyle.lineHeight;
            float width = density.U(f);
            float height = density.U(f2);
            // Packs the two U results the same way, with the first value high and the second low.
            long j = ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 4294967295L);
            float f3 = textRunStyle.letterSpacing;
            float f4 = textRunStyle.baselineShift;
            // A NaN in either field falls back to the matching half of j: letterSpacing takes the
            // first U result and baselineShift takes the second.
            if (Float.isNaN(f3)) {
                f3 = Float.intBitsToFloat((int) (j >> 32));
            }
            if (Float.isNaN(f4)) {
                f4 = Float.intBitsToFloat((int) (j & 4294967295L));
            }
            long floatToRawIntBits = (Float.floatToRawIntBits(f4) & 4294967295L) | ((Float.floatToRawIntBits(f3) & 4294967295L) << 32);
            androidx.compose.ui.graphics.vector.d imageVectorBuilder = new androidx.compose.ui.graphics.vector.d(vectorGroupBuilder);
            String str = textRunStyle.text;
            long j3 = textRunStyle.color;
            int i = textRunStyle.textAlign;
            // A color value of 16 gives null; any other value builds a ke0 from the color and the
            // alignment.
            ke0 tint = j3 != 16 ? new ke0(j3, i) : null;
            boolean z = textRunStyle.underlined;
            ObjectsUtil2 objectsUtil2 = new ObjectsUtil2(j);
            ((gr6) imageVectorBuilder.Z).setValue(objectsUtil2);
            Boolean valueOf = Boolean.valueOf(z);
            ((gr6) imageVectorBuilder.l0).setValue(valueOf);
            androidx.compose.ui.graphics.vector.c vectorImageState = imageVectorBuilder.m0;
            ((gr6) vectorImageState.g).setValue(tint);
            MutableState2 mutableState22 = vectorImageState.i;
            ObjectsUtil2 objectsUtil22 = new ObjectsUtil2(floatToRawIntBits);
            ((gr6) mutableState22).setValue(objectsUtil22);
            vectorImageState.c = str;
            composer.f0(imageVectorBuilder);
            return imageVectorBuilder;
        }
        return (androidx.compose.ui.graphics.vector.d) rememberedValue;
    }
}
