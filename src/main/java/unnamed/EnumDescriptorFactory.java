/*
 * Builds an enum serializer whose descriptor holder is filled with one serial name per constant
 * plus any annotations given for it. The names, annotations and constants are matched by position.
 * Missing entries in the name or annotation arrays fall back to the constant's own name or to no
 * annotations.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

public abstract class EnumDescriptorFactory {
    public static final kotlinx.serialization.internal.EnumSerializer createEnumDescriptor(String str, Enum[] enumArr,
            String[] strArr, Annotation[][] annotationArr) {
        enumArr.getClass();
        TypedArrayHolder typedArrayHolder = new TypedArrayHolder(str, enumArr.length);
        int length = enumArr.length;
        int i = 0;
        int index = 0;
        // i and index advance together, so constant k is paired with name k and annotation row k.
        while (i < length) {
            Enum constant = enumArr[i];
            int nextIndex = index + 1;
            // getOrNull returns null past the end of strArr, so a shorter array falls back to
            // name(); e.g. constants [A, B] with names ["a"] give "a" and "B".
            String str2 = (String) ArraysKt.getOrNull(strArr, index);
            if (str2 == null) {
                str2 = constant.name();
            }
            typedArrayHolder.addConstant(str2, false);
            Annotation[] annotationArr2 = (Annotation[]) ArraysKt.getOrNull(annotationArr, index);
            if (annotationArr2 != null) {
                int length2 = annotationArr2.length;
                for (int i4 = 0; i4 < length2; i4++) {
                    Annotation annotation = annotationArr2[i4];
                    // A null annotation element throws here rather than being stored.
                    annotation.getClass();
                    // The annotation goes into the list at the holder's currentIndex as it stands
                    // after addConstant. That list is created lazily with capacity 1, so constants
                    // without annotations keep a null slot.
                    int elementIndex = typedArrayHolder.currentIndex;
                    List[] listArr = typedArrayHolder.annotationLists;
                    List list = listArr[elementIndex];
                    if (list == null) {
                        list = new ArrayList(1);
                        listArr[typedArrayHolder.currentIndex] = list;
                    }
                    list.add(annotation);
                }
            }
            i++;
            index = nextIndex;
        }
        kotlinx.serialization.internal.EnumSerializer serializer =
                new kotlinx.serialization.internal.EnumSerializer(str, enumArr);
        // The filled holder is attached only after the serializer is built from the name and
        // constants.
        serializer.b = typedArrayHolder;
        return serializer;
    }
}
