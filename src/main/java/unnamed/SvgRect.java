/*
 * SVG rect element node with x, y, width, height, rx and ry fields, identified by the element name
 * "rect".
 */
package unnamed;

public final class SvgRect extends ShapeStyleBase {
    public com.caverock.androidsvg.g x;
    public com.caverock.androidsvg.g y;
    public com.caverock.androidsvg.g width;
    public com.caverock.androidsvg.g height;
    public com.caverock.androidsvg.g rx;
    public com.caverock.androidsvg.g ry;

    @Override
    public final String getElementName() {
        return "rect";
    }
}
