/*
 * Groups eight ObservableLiveData holders with three further observable fields. The int
 * constructor gives every field a fresh object. Both copying constructors take the source's
 * references instead, so a copy and its source read and post through the very same holders.
 */
package unnamed;

public final class StateHolders {
    public final ObservableLiveData primary;
    public final ObservableLiveData secondary;
    public final ObservableLiveData tertiary;
    public final ObservableLiveData quaternary;
    public final ObservableLiveData quinary;
    public final ObservableLiveData senary;
    public final ObservableLiveData septenary;
    public final ObservableLiveData octonary;
    /** Whether the screen's request asks for an identity; copies share the holder. */
    public androidx.lifecycle.MutableLiveData<Boolean> showIdentity =
            new androidx.lifecycle.MutableLiveData<>(Boolean.FALSE);
    /**
     * AutofillShowAllActivity removes its fragments when this turns true (outside a manual request); nothing sets it,
     * so it stays false. Copies share the holder.
     */
    public androidx.lifecycle.MutableLiveData<Boolean> showPlaceCard =
            new androidx.lifecycle.MutableLiveData<>(Boolean.FALSE);
    /** Signalled when a search with a query could not be answered (AutofillSearchObserver); copies share it. */
    public ObservableLiveData emptyResult = new ObservableLiveData();

    /**
     * Each call gives the new object its own eight ObservableLiveData instances, and the three
     * initialised fields get fresh values from their declarations.
     */
    public StateHolders(int kind) {
        switch (kind) {
            case 3:
                primary = new ObservableLiveData();
                secondary = new ObservableLiveData();
                tertiary = new ObservableLiveData();
                quaternary = new ObservableLiveData();
                quinary = new ObservableLiveData();
                senary = new ObservableLiveData();
                septenary = new ObservableLiveData();
                octonary = new ObservableLiveData();
                return;
            default:
                primary = new ObservableLiveData();
                secondary = new ObservableLiveData();
                tertiary = new ObservableLiveData();
                quaternary = new ObservableLiveData();
                quinary = new ObservableLiveData();
                senary = new ObservableLiveData();
                septenary = new ObservableLiveData();
                octonary = new ObservableLiveData();
                return;
        }
    }

    /**
     * Field initialisers run before this body and create new objects, which are then replaced by
     * the source's references. After construction the copy owns none of its holders alone.
     */
    public StateHolders(StateHolders source) {
        // These eight fields are final, so once shared they stay shared; only the three non-final
        // fields could later be pointed elsewhere.
        primary = source.primary;
        secondary = source.secondary;
        tertiary = source.tertiary;
        quaternary = source.quaternary;
        quinary = source.quinary;
        senary = source.senary;
        septenary = source.septenary;
        octonary = source.octonary;
        showIdentity = source.showIdentity;
        showPlaceCard = source.showPlaceCard;
        emptyResult = source.emptyResult;
    }

    /**
     * Assigns exactly the same fields from the source as the one-argument copy does.
     */
    public StateHolders(StateHolders source, boolean unused) {
        primary = source.primary;
        secondary = source.secondary;
        tertiary = source.tertiary;
        quaternary = source.quaternary;
        quinary = source.quinary;
        senary = source.senary;
        septenary = source.septenary;
        octonary = source.octonary;
        showIdentity = source.showIdentity;
        showPlaceCard = source.showPlaceCard;
        emptyResult = source.emptyResult;
    }
}
