package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface SliceableList extends List, RandomAccess {
    /**
     * Random-access list that yields a list starting at index i.
     */
    SliceableList sliceFrom(int i);
}
