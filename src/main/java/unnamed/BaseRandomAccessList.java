package unnamed;

import java.util.RandomAccess;

public abstract class BaseRandomAccessList extends BaseMutableList implements RandomAccess, ListMarker
{
    
    protected BaseRandomAccessList() {
        super(false);
    }
}
