/*
 * Wraps a serial descriptor to present its nullable form: the serial name gains a trailing "?",
 * c() returns true, and the remaining queries forward to the wrapped descriptor. The element-name
 * set is computed once in the constructor through ElementNameSets and handed out by getKeys.
 * Equality and hashing depend only on the wrapped descriptor, so two wrappers of equal descriptors
 * are interchangeable as map keys.
 */
package unnamed;

import java.util.List;
import java.util.Set;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class NullableDescriptor implements SerialDescriptor, KeysProvider {
    public final SerialDescriptor delegate;
    public final Set elementNames;
    public final String serialName;

    public NullableDescriptor(SerialDescriptor serialDescriptor) {
        this.delegate = serialDescriptor;
        // Example: a wrapped name "Int" becomes "Int?"; String.valueOf turns a null name into
        // "null?".
        this.serialName = String.valueOf(serialDescriptor.a()).concat("?");
        this.elementNames = ElementNameSets.namesOf(serialDescriptor);
    }

    @Override
    public final String a() {
        return this.serialName;
    }

    @Override
    public final Set getKeys() {
        return this.elementNames;
    }

    @Override
    public final boolean c() {
        return true;
    }

    @Override
    public final int d(String str) {
        return this.delegate.d(str);
    }

    @Override
    public final gb9 e() {
        return this.delegate.e();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NullableDescriptor)) {
            return false;
        }
        // Only the delegate is compared, because serialName and elementNames are both derived from
        // it.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.delegate, ((NullableDescriptor) obj).delegate);
    }

    @Override
    public final int f() {
        return this.delegate.f();
    }

    @Override
    public final String g(int i) {
        return this.delegate.g(i);
    }

    @Override
    public final List getAnnotations() {
        return this.delegate.getAnnotations();
    }

    @Override
    public final List h(int i) {
        return this.delegate.h(i);
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, which also looks only at the delegate; the factor of 31 makes a
        // wrapper usually hash differently from the descriptor it wraps.
        return this.delegate.hashCode() * 31;
    }

    @Override
    public final SerialDescriptor i(int i) {
        return this.delegate.i(i);
    }

    @Override
    public final boolean isInline() {
        return this.delegate.isInline();
    }

    @Override
    public final boolean j(int i) {
        return this.delegate.j(i);
    }

    @Override
    public final String toString() {
        // Built from the delegate's toString rather than from serialName, so the two strings can
        // differ.
        return this.delegate + "?";
    }
}
