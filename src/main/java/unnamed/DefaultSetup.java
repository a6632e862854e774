/*
 * ErrorEventHandler subclass whose insets constructor runs insetsData.impl.apply() after super.
 * Its attach does nothing, and update only defers to the parent.
 */
package unnamed;

public class DefaultSetup extends ErrorEventHandler {

    public DefaultSetup(InsetsData insetsData) {
        super(insetsData);
        insetsData.impl.apply();
    }

    @Override
    public void attach(InsetsData insetsData) { }

    @Override
    public void update(int type, CallbackArgs args) {
        super.update(type, args);
    }

    public DefaultSetup() {}
}
