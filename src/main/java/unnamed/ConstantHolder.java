/*
 * Two distinct instances of a DefaultSchemas subclass, exposed as LEFT and RIGHT.
 */
package unnamed;

public final class ConstantHolder extends DefaultSchemas {
    public static final ConstantHolder LEFT = new ConstantHolder();
    public static final ConstantHolder RIGHT = new ConstantHolder();
}
