package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.List;

public interface ExtendedList<E> extends List<E>, KMappedMarker {
}
