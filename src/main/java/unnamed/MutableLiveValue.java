package unnamed;

import androidx.lifecycle.MutableLiveData;

/** A LiveData its owner sets and observers read (the identity view model's group items). */
public class MutableLiveValue<T> extends MutableLiveData<T> {
    public MutableLiveValue() {
    }

    public MutableLiveValue(T value) {
        super(value);
    }
}
