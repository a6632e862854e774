/*
 * Key provider whose getKey always returns the fixed string view.
 */
package unnamed;

public final class ViewKeyType extends ProtectedFieldHolder implements KeyProvider {
    @Override
    public final String getKey() {
        return "view";
    }
}
