/*
 * Declares two constants, EXPANDED and COLLAPSED, which are distinct objects told apart by
 * reference.
 */
package unnamed;

public final class PanelState extends RangePairConstants {
    public static final PanelState EXPANDED;

    public static final PanelState COLLAPSED;

    static {
        EXPANDED = new PanelState();
        COLLAPSED = new PanelState();
    }
}
