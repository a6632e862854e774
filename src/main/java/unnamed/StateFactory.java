/*
 * Passes its policy to the base class; a(o) wraps o in a ProvidedEntry and passes true as the
 * third argument only when o is null.
 */
package unnamed;

public final class StateFactory extends androidx.compose.runtime.g {

    public StateFactory(Invokable policy) {
        super(policy);
    }

    @Override
    public final ProvidedEntry a(Object o) {
        return new ProvidedEntry(this, o, o == null, null, false);
    }
}
