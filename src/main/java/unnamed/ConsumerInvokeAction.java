/*
 * A deferred no-argument action that hands a search result to a one-argument callback. The mode
 * fixed at construction decides whether the callback gets the result's item or the whole result,
 * and the action returns kotlin.Unit.
 */
package unnamed;

public final class ConsumerInvokeAction implements NoArgCallback {
    public final Callback4 callback;
    public final SearchResultItem result;
    public final int mode;

    /**
     * The fields are fixed here, but result.item is read on each invoke. A null result makes the
     * item modes throw NullPointerException, while mode 2 and unlisted modes pass null to the
     * callback.
     */
    public ConsumerInvokeAction(Callback4 action,SearchResultItem result,int mode){
        this.callback = action;
        this.result = result;
        this.mode = mode;
    }


    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Modes 0, 1, 3 and 4 pass result.item. Mode 2 and any unlisted mode pass the whole
        // result. The return is always kotlin.Unit.INSTANCE.
        switch (mode){
            case 0:{
                callback.invoke(result.item);
                return unit;
            }
            case 1:{
                callback.invoke(result.item);
                return unit;
            }
            case 2:{
                callback.invoke(result);
                return unit;
            }
            case 3:{
                callback.invoke(result.item);
                return unit;
            }
            case 4: {
                callback.invoke(result.item);
                return unit;
            }
            default: {
                callback.invoke(result);
                return unit;
            }
        }
    }
}
