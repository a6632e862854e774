/*
 * A fill named "solidColor" that has no child nodes and leaves its target unchanged in applyTo.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class SolidColorFill extends BaseFill implements SvgNodeContainer {
    @Override
    public final String getName() {
        return "solidColor";
    }

    @Override
    public final List getNodes() {
        // Returns the shared immutable empty list, so callers cannot add nodes to it.
        return Collections.EMPTY_LIST;
    }

    @Override
    public final void applyTo(FillTarget fillTarget) {
    }
}
