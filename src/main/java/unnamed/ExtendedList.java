package unnamed;

import java.util.List;

public interface ExtendedList<E> extends List<E>, IndexedCollection {
}
