/*
 * Holds shallow copies of a BiometricResultMapping's four maps, so later changes to the source
 * maps do not show up here.
 */
package unnamed;

import java.util.HashMap;

public final class TypeRegistry5 {

    public final HashMap intMap;
    public final HashMap longMap;
    public final HashMap stringMap;
    public final HashMap boolMap;

    public TypeRegistry5(BiometricResultMapping mapping) {
        // Names are paired by position: primary goes to stringMap, secondary to intMap, tertiary
        // to longMap and quaternary to boolMap.
        this.stringMap = new HashMap((HashMap) mapping.primary);
        this.intMap = new HashMap((HashMap) mapping.secondary);
        this.longMap = new HashMap((HashMap) mapping.tertiary);
        this.boolMap = new HashMap((HashMap) mapping.quaternary);
    }
}
