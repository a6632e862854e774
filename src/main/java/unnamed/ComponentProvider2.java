/*
 * Builds one of two components, chosen by kind, for the owner it was created with: kind 0 makes a
 * component factory and registers it with the owner's registry; any other kind makes a back-press
 * dispatcher.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ComponentProvider2 implements Function0 {
    public final int kind;
    public final ComponentHost owner;

    public ComponentProvider2(ComponentHost owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 0) {
            return new OnBackPressedDispatcher(new TaskRunnable4(25, this.owner));
        } else {
            DefaultComponentFactory factory = new DefaultComponentFactory();
            // The factory is registered before it is returned, so the registry holds it by the
            // time the caller receives it.
            this.owner.getComponentRegistry().register(factory);
            return factory;
        }
    }
}
