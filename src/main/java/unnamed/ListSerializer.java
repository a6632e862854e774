package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ListSerializer extends cy0 {
    public final CombinedSource kType;

    public final ListDescriptor descriptor;

    public ListSerializer(CombinedSource kType, KSerializer serializer) {
        super(serializer);
        this.kType = kType;
        this.descriptor = new ListDescriptor(Objects.requireNonNull(serializer.getDescriptor()), 0);
    }

    @Override
    public final Object a() {
        return new ArrayList();
    }

    @Override
    public final int b(Object obj) {
        ArrayList list = (ArrayList) obj;
        list.getClass();
        return list.size();
    }

    @Override
    public final Iterator c(Object obj) {
        Object[] array = (Object[]) obj;
        array.getClass();
        return new ObjectArrayIterator(array);
    }

    @Override
    public final int d(Object obj) {
        Object[] array = (Object[]) obj;
        array.getClass();
        return array.length;
    }

    @Override
    public final Object g(Object obj) {
        Object[] array = (Object[]) obj;
        array.getClass();
        List list = Arrays.asList(array);
        list.getClass();
        Collection collection = (Collection) list;
        return new ArrayList(collection);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final Object h(Object obj) {
        ArrayList list = (ArrayList) obj;
        list.getClass();
        Class kClass = ClassMapper.toJavaClass(this.kType);

        Object newArray = Array.newInstance(kClass, list.size());
        newArray.getClass();

        Object[] result = list.toArray((Object[]) newArray);
        result.getClass();
        return result;
    }

    @Override
    public final void i(int index, Object builder, Object element) {
        ArrayList coll = (ArrayList) builder;

        coll.getClass();
        coll.add(index, element);
    }
}
