package unnamed;

public final class PreferencesLiteAdapter extends ProtoDataStoreBase {
    public PreferencesLiteAdapter(androidx.datastore.preferences.protobuf.f message) {
        super(message);
    }
}
