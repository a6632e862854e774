/*
 * Combines several lookups into one and asks them in array order: the first that supports a class
 * answers findFor, and supports is true when any of them does. When none matches, findFor reports
 * the class name through MultiTypeAdapter2.throwUnsupported. An empty array matches nothing.
 */
package unnamed;

public final class FactoryRegistry implements TypeLookup {
    public TypeLookup[] factories;

    @Override
    public final MessageSchemaInfo findFor(Class clazz) {
        TypeLookup[] typeLookupArray = this.factories;
        int n = typeLookupArray.length;
        int n2 = 0;
        while (n2 < n) {
            TypeLookup typeLookup = typeLookupArray[n2];
            if (typeLookup.supports(clazz)) {
                return typeLookup.findFor(clazz);
            }
            ++n2;
        }
        MultiTypeAdapter2.throwUnsupported("No factory is available for message type: ".concat(clazz.getName()));
        return null;
    }

    @Override
    public final boolean supports(Class clazz) {
        TypeLookup[] typeLookupArray = this.factories;
        int n = typeLookupArray.length;
        int n2 = 0;
        while (n2 < n) {
            TypeLookup typeLookup = typeLookupArray[n2];
            if (typeLookup.supports(clazz)) {
                return true;
            }
            ++n2;
        }
        return false;
    }
}
