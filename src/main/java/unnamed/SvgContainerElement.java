/*
 * Abstract SVG element that keeps its child nodes in a list. It stores an id and the required
 * features, extensions and formats sets as given, each null until set. Font requirements are not
 * kept: setRequiredFonts discards its argument and getRequiredFonts always returns null.
 */
package unnamed;

import com.caverock.androidsvg.SVGParseException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class SvgContainerElement extends SvgElementBase implements SvgNodeContainer, SvgRequirements {
    /**
     * Returned directly by getNodes, so callers see and change this same list.
     */
    public List children = new ArrayList<>();
    public HashSet requiredFeatures = null;
    public String id = null;
    public HashSet requiredExtensions = null;
    public HashSet requiredFormats = null;

    @Override
    public final Set getRequiredFonts() {
        return null;
    }

    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final List getNodes() {
        return this.children;
    }

    @Override
    public final void setRequiredFeatures(HashSet hashSet) {
        this.requiredFeatures = hashSet;
    }

    @Override
    public void applyTo(FillTarget fillTarget) throws SVGParseException {
        // Each child is appended, so the list keeps the order of the calls.
        this.children.add(fillTarget);
    }

    @Override
    public final Set getRequiredFeatures() {
        return this.requiredFeatures;
    }

    @Override
    public final void setRequiredFormats(HashSet hashSet) {
        this.requiredFormats = hashSet;
    }

    @Override
    public final void setId(String str) {
        this.id = str;
    }

    @Override
    public final void setRequiredExtensions(HashSet hashSet) {
        this.requiredExtensions = hashSet;
    }

    @Override
    public final void setRequiredFonts(HashSet hashSet) {}

    @Override
    public final Set getRequiredExtensions() {
        return this.requiredExtensions;
    }

    @Override
    public final Set getRequiredFormats() {
        return this.requiredFormats;
    }
}
