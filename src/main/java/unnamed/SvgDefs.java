/*
 * An h46 node whose tag name is always "defs".
 */
package unnamed;

public final class SvgDefs extends h46 implements n46 {
    @Override
    public final String getTag() {
        return "defs";
    }
}
