/*
 * Holds a list of SVG nodes and can apply itself to a fill target, which may fail with
 * SVGParseException.
 */
package unnamed;

import com.caverock.androidsvg.SVGParseException;

import java.util.List;

public interface SvgNodeContainer {
    List getNodes();

    void applyTo(FillTarget fillTarget) throws SVGParseException;
}
