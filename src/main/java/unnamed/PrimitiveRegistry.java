/*
 * Keeps the current PrimitiveRegistry2 in an atomic reference and changes it copy-on-write. Each
 * synchronized add builds a PointerInputEvent from the current registry, applies one change and
 * stores a new PrimitiveRegistry2 built from it. getPrimitive takes no lock and reads whichever
 * registry the reference holds. If an add throws, the reference keeps its old registry.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.concurrent.atomic.AtomicReference;

public final class PrimitiveRegistry {
    public static final PrimitiveRegistry INSTANCE;

    /**
     * Raw reference that always holds a PrimitiveRegistry2, so each use casts it.
     */
    public final AtomicReference registryRef;

    static {
        PrimitiveRegistry primitiveRegistry = new PrimitiveRegistry();
        INSTANCE = primitiveRegistry;
    }

    public PrimitiveRegistry() {
        AtomicReference atomicReference = new AtomicReference();
        // The starting registry is built from a fresh PointerInputEvent given 16, before any add
        // has run.
        PointerInputEvent pointerInputEvent = new PointerInputEvent(16);
        PrimitiveRegistry2 primitiveRegistry2 = new PrimitiveRegistry2(pointerInputEvent);
        atomicReference.set(primitiveRegistry2);
        this.registryRef = atomicReference;
    }

    /**
     * synchronized keeps two adds from both reading the same registry and one overwriting the
     * other's change.
     */
    public final synchronized void addCatalogue(CodecKind codecKind) throws GeneralSecurityException {
        PointerInputEvent builder;
        AtomicReference atomicReference = this.registryRef;
        builder = new PointerInputEvent((PrimitiveRegistry2) atomicReference.get());
        // An exception here leaves the reference unchanged, because the new registry is stored
        // only afterwards.
        builder.addCatalogue(codecKind);
        atomicReference.set(new PrimitiveRegistry2(builder));
    }

    public final synchronized void addKeyManager(PrimitiveRegistration primitiveRegistration) throws GeneralSecurityException {
        PointerInputEvent builder;
        AtomicReference atomicReference = this.registryRef;
        builder = new PointerInputEvent((PrimitiveRegistry2) atomicReference.get());
        builder.addKeyManager(primitiveRegistration);
        atomicReference.set(new PrimitiveRegistry2(builder));
    }

    public final Object getPrimitive(ValueHolder5 valueHolder5, Class cls) throws GeneralSecurityException {
        // The lookup runs against the registry stored at the moment of the call; an add that
        // finishes later does not affect it.
        return ((PrimitiveRegistry2) this.registryRef.get()).getPrimitive(valueHolder5, cls);
    }
}
