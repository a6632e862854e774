/*
 * A LiveData that reads its value from a MutableEntryList when `source` is set, and otherwise
 * returns defaultValue. attachSource subscribes to a list through the inherited subscription,
 * using a SwitchObserver that wraps a SwitchInvokeFunction bound to the producer. The public
 * subscribe throws, so callers from outside cannot add observers directly.
 */
package unnamed;

public final class DelegatingProducer extends LiveData {
    public MutableEntryList source;
    public final Object defaultValue;
    public final ArgumentCheck argumentCheck;
    public final Object initialValue;

    public DelegatingProducer(Object defaultValue) {
        super();
        ArgumentCheck argumentCheck = new ArgumentCheck(29);
        this.defaultValue = defaultValue;
        this.argumentCheck = argumentCheck;
        this.initialValue = defaultValue;
    }

    public static void attachSource(DelegatingProducer delegatingProducer, MutableEntryList mutableEntryList) {
        SwitchInvokeFunction switchInvokeFunction = new SwitchInvokeFunction(20, delegatingProducer);
        delegatingProducer.superSubscribe(mutableEntryList, new SwitchObserver(14, switchInvokeFunction));
    }

    @Override
    public final Object getValue() {
        MutableEntryList mutableEntryList = this.source;
        if (mutableEntryList == null) {
            return this.defaultValue;
        }
        Object value = mutableEntryList.getValue();
        // getClass is used only as a null check on argumentCheck. The source's value is returned
        // unchanged.
        this.argumentCheck.getClass();
        return value;
    }

    @Override
    public final void subscribe(MutableEntryList lifecycle, ChangeListener type) {
        // Every outside call fails. attachSource reaches the inherited subscribe through
        // superSubscribe.
        throw new UnsupportedOperationException();
    }

    // Reaches the inherited subscription, which this class otherwise refuses.
    private void superSubscribe(MutableEntryList lifecycle, ChangeListener type) {
        super.subscribe(lifecycle, type);
    }
}
