/*
 * An SVG text-path node: its tag name is always "textPath", and getParentNode returns the stored
 * parentNode field.
 */
package unnamed;

public final class SvgTextPath extends SvgTextBase implements SvgTextContainer {

    public String text;
    public com.caverock.androidsvg.g svgStyle;
    public TextTransformItem parentNode;

    @Override
    public final TextTransformItem getParentNode() {
        return this.parentNode;
    }

    @Override
    public final String getTagName() {
        return "textPath";
    }
}
