package unnamed;

import kotlin.collections.CollectionsKt;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;

public final class aw0 implements CombinedSource, TargetClassProvider {
    public final Class jClass;
    public static final Map kotlinClassMap;

    public aw0(Class jClass) {
        jClass.getClass();
        this.jClass = jClass;
    }

    @Override
    public final Class getTargetClass() {
        return this.jClass;
    }

    public final String d() {
        Class clazz = this.jClass;
        clazz.getClass();

        String canonicalName;
        boolean isLocal = false;
        boolean isAnonymous = clazz.isAnonymousClass();
        if (isAnonymous) {
            return null;
        } else {
            isLocal = clazz.isLocalClass();
            if (isLocal) {
                return null;
            } else {
                boolean isArray = clazz.isArray();
                if (isArray) {
                    Class componentType = clazz.getComponentType();
                    boolean isPrimitive = componentType.isPrimitive();
                    String mappedName;
                    if (isPrimitive && (mappedName = ClassNameMapper.mapQualifiedName(componentType.getName())) != null) {
                        canonicalName = mappedName + "Array";
                    }
                    else canonicalName = null;

                    return canonicalName != null ? canonicalName : "kotlin.Array";
                } else {
                    canonicalName = ClassNameMapper.mapQualifiedName(clazz.getName());
                    if (canonicalName == null) {
                        canonicalName = clazz.getCanonicalName();
                    }
                    return canonicalName;
                }
            }
        }
    }

    public final String g() {
        Class clazz = this.jClass;
        clazz.getClass();

        boolean isAnonymous = clazz.isAnonymousClass();
        if (isAnonymous) {
            return null;
        }
        if (clazz.isLocalClass()) {
            // Local classes: drop the enclosing method or constructor prefix from the simple name
            String simpleName = clazz.getSimpleName();
            Method method = clazz.getEnclosingMethod();
            if (method != null) {
                return TextHelpers.substringAfter(simpleName, method.getName() + "$", simpleName);
            }
            Constructor constructor = clazz.getEnclosingConstructor();
            if (constructor != null) {
                return TextHelpers.substringAfter(simpleName, constructor.getName() + "$", simpleName);
            }
            return TextHelpers.substringAfterChar('$', simpleName, simpleName);
        }
        if (clazz.isArray()) {
            Class componentType = clazz.getComponentType();
            String arrayName = null;
            if (componentType.isPrimitive()) {
                String mappedName = ClassNameMapper.mapSimpleName(componentType.getName());
                if (mappedName != null) {
                    arrayName = mappedName.concat("Array");
                }
            }
            return arrayName != null ? arrayName : "Array";
        }
        String mappedName = ClassNameMapper.mapSimpleName(clazz.getName());
        if (mappedName == null) {
            return clazz.getSimpleName();
        }
        return mappedName;
    }

    public final boolean h(Object value) {
        Class jClass = this.jClass;
        jClass.getClass();
        Integer index = (Integer) aw0.kotlinClassMap.get(jClass);

        if (index != null) {
            return CollectionUtils2.matchesInt(index, value);
        } else {
            if (jClass.isPrimitive()) {
                CombinedSource kotlinClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(jClass);
                jClass = ClassMapper.toKotlinClass(kotlinClass);
            }

            return jClass.isInstance(value);
        }
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof aw0 && ClassMapper.toKotlinClass(this).equals(ClassMapper.toKotlinClass((CombinedSource) other));
    }

    @Override
    public final int hashCode() {
        return ClassMapper.toKotlinClass(this).hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }

    static {
        Iterable kotlinPrimClasses = (Iterable) CollectionsKt.listOf(new Class[]{
                kotlin.jvm.functions.Function0.class, Callback4.class,
                kotlin.jvm.functions.Function2.class, CancellationHandler.class,
                p03.class, q03.class,
                TypedMarker2.class, FunctionMarker.class,
                Transformer3.class, FunctionMarker.class,
                FunctionMarker.class, FunctionMarker.class,
                j03.class, FunctionMarker.class,
                FunctionMarker.class, FunctionMarker.class,
                FunctionMarker.class, FunctionMarker.class,
                FunctionMarker.class, FunctionMarker.class,
                FunctionMarker.class, FunctionMarker.class,
                m03.class});

        // Map each class to its position in the list
        ArrayList pairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(kotlinPrimClasses, 10));
        int index = 0;
        for (Object item : kotlinPrimClasses) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Class itemClass = (Class) item;
            Integer position = index;
            pairs.add(new Pair(itemClass, position));
            index = nextIndex;
        }

        kotlinClassMap = kotlin.collections.MapsKt.toMap(pairs);
    }
}
