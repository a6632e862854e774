/*
 * Concrete subclass that passes its default protobuf instance straight to ProtoDataStoreBase.
 */
package unnamed;

public final class ProtoDataStoreWrapper extends ProtoDataStoreBase {
    public ProtoDataStoreWrapper(androidx.datastore.preferences.protobuf.f defaultInstance) {
        super(defaultInstance);
    }
}
