package unnamed;

/**
 * A LiveData observer (androidx Observer) taking any value.
 */
public interface ChangeListener extends androidx.lifecycle.Observer<Object> {
    @Override
    void onChanged(Object value);
}
