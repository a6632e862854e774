package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Picks a screen's content rail from its size in dp. With scaleAndLimit (a tablet's grid) the
 * content is held to the limited rail from tablet size up; otherwise only wide windows are
 * limited (AdaptiveWindowPolicy.denseContentRail).
 */
public final class ContentRailChooser implements Function2<Integer, Integer, ContentRail> {
    public final boolean scaleAndLimit;

    public ContentRailChooser(boolean scaleAndLimit) {
        this.scaleAndLimit = scaleAndLimit;
    }

    @Override
    public ContentRail invoke(Integer widthDp, Integer heightDp) {
        if (scaleAndLimit && AdaptiveWindowPolicy.contentMode(widthDp,
                heightDp) != AdaptiveWindowPolicy.ContentMode.COMPACT) {
            return AdaptiveWindowPolicy.limitedRail(widthDp);
        }
        return AdaptiveWindowPolicy.INSTANCE.denseContentRail(widthDp, heightDp);
    }
}
