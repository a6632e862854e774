package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class SettingsState {
    public final Set defaultPermissions = kotlin.collections.CollectionsKt.toMutableSet(CollectionHelpers.plus(StreamTypes.streamTypes, (Iterable) ContentNegotiationDefaults.SUPPORTED_TYPES));

    public final ArrayList items = new ArrayList<>();
}
