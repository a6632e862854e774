package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Adds no behaviour; both constructors only forward to MutableLiveData.
 */
public class ObjectWrapper2<T> extends MutableLiveData<T> {
    public ObjectWrapper2() {}

    public ObjectWrapper2(T object) {
        super(object);
    }
}
