/*
 * Answers adapter lookups for one stored value and one stored adapter, with kind choosing how a
 * requested TypeToken must match: 0 needs the exact raw class, 1 accepts any raw class assignable
 * to it, and any other kind needs an equal TypeToken. A match yields the stored adapter, or for
 * kind 1 a new TypeHierarchyAdapter built from this factory and the requested class, while a miss
 * yields null. toString describes kinds 0 and 1 and falls back to Object's form otherwise.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class SingleTypeAdapterFactory implements bl7 {
    public final int kind;
    /**
     * Must be a Class for kinds 0 and 1 and a TypeToken for any other kind, or the casts in a and
     * toString throw ClassCastException.
     */
    public final Object value;
    public final zk7 typeAdapter;

    public SingleTypeAdapterFactory(final Object o, final zk7 typeAdapter, final int kind) {
        this.kind = kind;
        this.value = o;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public final zk7 a(final com.google.gson.Gson gson, final TypeToken typeToken) {
        final int kind = this.kind;
        final zk7 typeAdapter = null;
        zk7 typeAdapter2 = this.typeAdapter;
        final Object value = this.value;
        switch (kind) {
            case 0: {
                if (typeToken.getRawType() != (Class)value) {
                    typeAdapter2 = typeAdapter;
                }
                return typeAdapter2;
            }
            case 1: {
                final Class rawType = typeToken.getRawType();
                // With value Number.class, a request for Integer matches and gets a new wrapper,
                // while a request for String falls through to null.
                if (((Class)value).isAssignableFrom(rawType)) {
                    return new TypeHierarchyAdapter(this, rawType);
                }
                break;
            }
            default: {
                if (!typeToken.equals((TypeToken)value)) {
                    typeAdapter2 = typeAdapter;
                }
                return typeAdapter2;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        final int kind = this.kind;
        final zk7 typeAdapter = this.typeAdapter;
        final Object value = this.value;
        switch (kind) {
            case 0: {
                final StringBuilder sb = new StringBuilder("Factory[type=");
                sb.append(((Class)value).getName());
                sb.append(",adapter=");
                sb.append(typeAdapter);
                sb.append("]");
                return sb.toString();
            }
            case 1: {
                final StringBuilder sb2 = new StringBuilder("Factory[typeHierarchy=");
                sb2.append(((Class)value).getName());
                sb2.append(",adapter=");
                sb2.append(typeAdapter);
                sb2.append("]");
                return sb2.toString();
            }
            default: {
                return super.toString();
            }
        }
    }
}
