package unnamed;

import com.google.android.gms.internal.mlkit_vision_face_bundled.zzwu;

/**
 * Builder that works on message, taken from defaultInstance through k(4, null), while
 * defaultInstance itself stays in the final field.
 */
public abstract class MessageBuilder implements Cloneable, Readiness {
    public final com.google.android.gms.internal.mlkit_vision_face_bundled.l defaultInstance;
    public com.google.android.gms.internal.mlkit_vision_face_bundled.l message;

    public MessageBuilder(com.google.android.gms.internal.mlkit_vision_face_bundled.l lVar) {
        this.defaultInstance = lVar;
        // A default instance for which h() is true is rejected with the message shown. throw null
        // ends the path if the helper returns.
        if (lVar.h()) {
            ThrowHelpers2.throwIllegalArgument("Default instance must be immutable.");
            throw null;
        }
        this.message = (com.google.android.gms.internal.mlkit_vision_face_bundled.l) lVar.k(4, null);
    }

    public final com.google.android.gms.internal.mlkit_vision_face_bundled.l build() {
        com.google.android.gms.internal.mlkit_vision_face_bundled.l result = buildPartial();
        // Only build applies the g(result, true) check and throws zzwu on failure. buildPartial
        // does not check.
        if (!com.google.android.gms.internal.mlkit_vision_face_bundled.l.g(result, true)) {
            throw new zzwu();
        }
        return result;
    }

    public com.google.android.gms.internal.mlkit_vision_face_bundled.l buildPartial() {
        boolean mutable = this.message.h();
        com.google.android.gms.internal.mlkit_vision_face_bundled.l lVar = this.message;
        // When h() is false the current message is returned as is. Otherwise it is passed through
        // its schema's makeImmutable and d(), and the same instance is returned.
        if (!mutable) {
            return lVar;
        }
        lVar.getClass();
        SchemaRegistry.INSTANCE.schemaFor(lVar.getClass()).makeImmutable(lVar);
        lVar.d();
        return this.message;
    }

    public com.google.android.gms.internal.mlkit_vision_face_bundled.i buildPartialInterface() {
        return buildPartial();
    }

    @Override // java.lang.Object
    public final Object clone() {
        // Calls buildPartial on this builder, so this builder's message goes through the same step
        // as the clone's.
        MessageBuilder messageBuilder = (MessageBuilder) this.defaultInstance.k(5, null);
        messageBuilder.message = buildPartial();
        return messageBuilder;
    }

    public final void ensureMutable() {
        if (this.message.h()) {
            return;
        }
        makeMutableCopy();
    }

    @Override
    public final boolean isReady() {
        return com.google.android.gms.internal.mlkit_vision_face_bundled.l.g(this.message, false);
    }

    public void makeMutableCopy() {
        // Replaces message with a new instance from the default, with the current message merged
        // into it through the schema.
        com.google.android.gms.internal.mlkit_vision_face_bundled.l lVar = (com.google.android.gms.internal.mlkit_vision_face_bundled.l) this.defaultInstance.k(4, null);
        com.google.android.gms.internal.mlkit_vision_face_bundled.l lVar2 = this.message;
        SchemaRegistry.INSTANCE.schemaFor(lVar.getClass()).mergeFrom(lVar, lVar2);
        this.message = lVar;
    }
}
