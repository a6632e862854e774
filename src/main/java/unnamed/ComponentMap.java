package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class ComponentMap {
    public final HashMap bindings;

    public ComponentMap() {
        this.bindings = new HashMap();
    }

    public ComponentMap(Set set) {
        this.bindings = new HashMap();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            ComponentBinding componentBinding = (ComponentBinding) it.next();
            componentBinding.getClass();
            // getClass throws on a null element. Each provider is stored under its binding's type.
            this.bindings.put(componentBinding.type, componentBinding.provider);
        }
    }
}
