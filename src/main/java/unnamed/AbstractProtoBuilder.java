/*
 * Builds a message of type f from an immutable default instance by editing a working copy from
 * s(). buildPartial freezes the working copy in place through MergeRegistry and returns it, and
 * build also requires f.o(…, true) or throws UninitializedMessageException. copyBuilder gets a new
 * builder from r() seeded with the frozen copy. Before a merge, ensureMutable replaces a frozen
 * copy with a fresh one that holds its fields, so results already built stay unchanged.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.UninitializedMessageException;
import com.google.crypto.tink.shaded.protobuf.f;

public abstract class AbstractProtoBuilder implements ByteStringProvider, Cloneable {
    public final f defaultInstance;
    public f instance;

    public AbstractProtoBuilder(f fVar) {
        this.defaultInstance = fVar;
        // p() true means mutable, so a mutable default is refused.
        if (fVar.p()) {
            Logger5.throwIllegalArgumentMessage("Default instance must be immutable.");
            throw null;
        }
        this.instance = fVar.s();
    }

    /**
     * Copies fields from proto into protoDest using the schema MergeRegistry keeps for protoDest's
     * class.
     */
    public static void mergeFields(Object protoDest, Object proto) {
        MergeRegistry mergeRegistry = MergeRegistry.INSTANCE;
        mergeRegistry.getClass();
        mergeRegistry.forClass(protoDest.getClass()).merge(protoDest, proto);
    }

    public final f build() {
        f buildPartial = buildPartial();
        buildPartial.getClass();
        if (f.o(buildPartial, true)) {
            return buildPartial;
        }
        throw new UninitializedMessageException();
    }

    public final f buildPartial() {
        // When the instance is already frozen it is returned directly, with no second freeze.
        if (!this.instance.p()) {
            return this.instance;
        }
        f proto = this.instance;
        proto.getClass();
        MergeRegistry mergeRegistry = MergeRegistry.INSTANCE;
        mergeRegistry.getClass();
        // Freezing happens in place; q() then runs on the same object before it is returned.
        mergeRegistry.forClass(proto.getClass()).makeImmutable(proto);
        proto.q();
        return this.instance;
    }

    public final AbstractProtoBuilder copyBuilder() {
        f fVar = this.defaultInstance;
        // The new builder shares the frozen instance and copies it on its first merge.
        AbstractProtoBuilder builder = fVar.r();
        builder.instance = buildPartial();
        return builder;
    }

    public final void ensureMutable() {
        if (this.instance.p()) {
            return;
        }
        f fVar = this.defaultInstance.s();
        mergeFields(fVar, this.instance);
        this.instance = fVar;
    }

    public final void mergeFrom(f fVar) {
        // Merging the default instance is skipped, and the working copy is not copied for it.
        if (this.defaultInstance.equals(fVar)) {
            return;
        }
        ensureMutable();
        mergeFields(this.instance, fVar);
    }
}
