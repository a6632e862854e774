package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ParameterList extends JsonTreeElement implements Iterable {
    public final ArrayList elements;

    public ParameterList() {
        this.elements = new ArrayList();
    }

    @Override
    public final JsonTreeElement deepCopy() {
        ArrayList arrayList = this.elements;
        if (arrayList.isEmpty()) {
            return new ParameterList();
        }
        ParameterList parameterList = new ParameterList(arrayList.size());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            JsonTreeElement jsonElementDeepCopy = ((JsonTreeElement) it.next()).deepCopy();
            if (jsonElementDeepCopy == null) {
                jsonElementDeepCopy = JsonTreeNull.NULL_ELEMENT;
            }
            parameterList.elements.add(jsonElementDeepCopy);
        }
        return parameterList;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof ParameterList) && ((ParameterList) obj).elements.equals(this.elements));
    }

    public final JsonTreeElement getElement(int i) {
        return (JsonTreeElement) this.elements.get(i);
    }

    @Override
    public final boolean getAsBoolean() {
        return getSingle().getAsBoolean();
    }

    @Override
    public final byte getAsByte() {
        return getSingle().getAsByte();
    }

    @Override
    public final int getAsInt() {
        return getSingle().getAsInt();
    }

    @Override
    public final String getAsString() {
        return getSingle().getAsString();
    }

    public final JsonTreeElement getSingle() {
        ArrayList arrayList = this.elements;
        int size = arrayList.size();
        if (size == 1) {
            return (JsonTreeElement) arrayList.get(0);
        }
        ThrowHelpers2.throwIllegalState(TypeBuilder.appendInt(size, "Array must have size 1, but has size "));
        return null;
    }

    @Override
    public final int hashCode() {
        return this.elements.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return this.elements.iterator();
    }

    public ParameterList(int i) {
        this.elements = new ArrayList(i);
    }
}
