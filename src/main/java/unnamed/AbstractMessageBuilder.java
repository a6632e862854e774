/*
 * Builds a message of type k by keeping a working message next to an immutable default instance.
 * The constructor gets a fresh working message from the default through m(4, null). buildPartial
 * freezes that message in place through the registry schema and returns it, and build also checks
 * it with k.j(…, true). clone gets a new builder from m(5, null) that starts from the frozen
 * message, and ensureMutable swaps a frozen message for a merged fresh copy before further edits.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzgr;

public abstract class AbstractMessageBuilder implements Cloneable, Enabled {
    public final k defaultInstance;
    public k message;

    public AbstractMessageBuilder(k kVar) {
        this.defaultInstance = kVar;
        // k() returning true marks a mutable message, so a mutable default instance is rejected.
        if (kVar.k()) {
            Logger5.throwIllegalArgumentMessage("Default instance must be immutable.");
            throw null;
        }
        this.message = (k) kVar.m(4, null);
    }

    @Override
    public final boolean isEnabled() {
        return k.j(this.message, false);
    }

    public final k build() {
        k buildPartial = buildPartial();
        if (k.j(buildPartial, true)) {
            return buildPartial;
        }
        throw new zzgr();
    }

    public k buildPartial() {
        // An already frozen message is returned as is, so repeated calls freeze only once.
        if (!this.message.k()) {
            return this.message;
        }
        k kVar = this.message;
        kVar.getClass();
        // Freezes in place, so the same object is both kept here and returned; later edits must
        // first go through ensureMutable.
        ProtoRegistry.INSTANCE.forClass(kVar.getClass()).makeImmutable(kVar);
        kVar.g();
        return this.message;
    }

    @Override // java.lang.Object
    public final Object clone() {
        AbstractMessageBuilder abstractMessageBuilder = (AbstractMessageBuilder) this.defaultInstance.m(5, null);
        // The clone starts from the frozen message, and its first edit copies it, so neither
        // builder changes what the other built.
        abstractMessageBuilder.message = buildPartial();
        return abstractMessageBuilder;
    }

    public h buildPartialLite() {
        return buildPartial();
    }

    public final void ensureMutable() {
        if (this.message.k()) {
            return;
        }
        copyOnWrite();
    }

    /**
     * Merges the current message into a fresh m(4) instance, which leaves the frozen original
     * untouched for anyone holding it.
     */
    public void copyOnWrite() {
        k kVar = (k) this.defaultInstance.m(4, null);
        k kVar2 = this.message;
        ProtoRegistry.INSTANCE.forClass(kVar.getClass()).mergeFrom(kVar, kVar2);
        this.message = kVar;
    }
}
