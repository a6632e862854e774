/*
 * Abstract list base that marks RandomAccess and passes false to BaseList's constructor.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessBaseList extends BaseList implements RandomAccess, ListContract {
    protected RandomAccessBaseList() {
        super(false);
    }
}
