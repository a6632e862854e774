package unnamed;

/**
 * A page element's box as a page script reports it: CSS pixels from the viewport's top left, and
 * dpr the page's device pixel ratio (CSS to device pixels).
 */
public final class ElementBounds {
    public final double left;
    public final double top;
    public final double width;
    public final double height;
    public final double dpr;

    public ElementBounds(double left, double top, double width, double height, double dpr) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.dpr = dpr;
    }
}
