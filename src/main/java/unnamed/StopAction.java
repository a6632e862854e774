/*
 * A fill node labelled "stop" that has an optional offset and no child nodes. applyTo leaves the
 * target unchanged.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class StopAction extends BaseFill implements SvgNodeContainer {
    public Float offset;

    @Override
    public final void applyTo(FillTarget fillTarget) {
    }

    @Override
    public final List getNodes() {
        // Collections.EMPTY_LIST is shared and immutable. Adding to the returned list throws
        // UnsupportedOperationException.
        return Collections.EMPTY_LIST;
    }

    @Override
    public final String getLabel() {
        return "stop";
    }
}
