/*
 * Category whose name is the fixed string symbol.
 */
package unnamed;

public final class SymbolCategory extends CategoryBase implements CategoryMarker {
    @Override
    public final String getCategoryName() {
        return "symbol";
    }
}
