/*
 * SVG ellipse node named "ellipse" that holds its centre and two radii as g values and takes its
 * styling from ShapeStyleBase.
 */
package unnamed;

public final class EllipseElement extends ShapeStyleBase {
    public com.caverock.androidsvg.g centerX;
    public com.caverock.androidsvg.g centerY;
    public com.caverock.androidsvg.g radiusX;
    public com.caverock.androidsvg.g radiusY;

    @Override
    public final String getElementName() {
        return "ellipse";
    }
}
