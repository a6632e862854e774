/*
 * Two-argument callback that writes a string into the owning adapter's itemsFlow and returns Unit.
 * The variant chosen at construction picks the switch branch.
 */
package unnamed;

/**
 * Both variants set the string as itemsFlow's value. The Integer argument is only null-checked.
 */
public final class DeleteDataCallback implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final StartPageAdapter owner;

    public DeleteDataCallback(StartPageAdapter startPageAdapter, int i) {
        this.variant = i;
        this.owner = startPageAdapter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        StartPageAdapter startPageAdapter = this.owner;
        // The casts throw ClassCastException if other types are passed. The getClass calls throw
        // on null before the flow is touched.
        String str = (String) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                str.getClass();
                startPageAdapter.itemsFlow.setValue(str);
                return unit;
            default:
                str.getClass();
                startPageAdapter.itemsFlow.setValue(str);
                return unit;
        }
    }
}
