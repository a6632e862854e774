package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Chooses the rail a screen lays its content in: compact and tablet windows use their whole width,
 * wide windows (1024 dp and more) keep the content at most WIDE_MAX_WIDTH_DP wide, centred.
 */
public final class AdaptiveWindowPolicy {
    public static final AdaptiveWindowPolicy INSTANCE = new AdaptiveWindowPolicy();

    /** The widest the content of a wide window grows, in dp. */
    public static final int WIDE_MAX_WIDTH_DP = 840;

    public enum ContentMode {
        COMPACT, TABLET, WIDE
    }

    private AdaptiveWindowPolicy() {
    }

    /** Compact below 600 x 480 dp, tablet from there, wide from 1024 dp wide. */
    public static ContentMode contentMode(int widthDp, int heightDp) {
        if (widthDp <= 0 || heightDp <= 0 || widthDp < 600 || heightDp < 480) {
            return ContentMode.COMPACT;
        }
        return widthDp < 1024 ? ContentMode.TABLET : ContentMode.WIDE;
    }

    /** A rail at most WIDE_MAX_WIDTH_DP wide, centred in widthDp. */
    public static ContentRail limitedRail(int widthDp) {
        int width = Math.max(widthDp, 0);
        int railWidth = Math.min(width, WIDE_MAX_WIDTH_DP);
        int start = (width - railWidth) / 2;
        return new ContentRail(railWidth, start, width - railWidth - start);
    }

    /** Only wide windows get a limited rail; the others use the whole width. */
    public ContentRail denseContentRail(int widthDp, int heightDp) {
        if (contentMode(widthDp, heightDp) != ContentMode.WIDE) {
            return new ContentRail(Math.max(widthDp, 0), 0, 0);
        }
        return limitedRail(widthDp);
    }

    /**
     * The rail railChooser picks for the window's size in dp (its size less the insets), in
     * pixels: the rail's width, and the start and end paddings that place it, the window insets
     * included.
     */
    public static ContentRailPx resolveContentRail(int widthPx, int heightPx, float density, int startInset, int endInset,
                                                   int topInset, int bottomInset, Function2<? super Integer, ? super
                                                           Integer, ? extends ContentRail> railChooser) {
        float scale = density > 0.0f ? density : 1.0f;
        int availableWidth = Math.max(0, widthPx - startInset - endInset);
        int availableHeight = Math.max(0, heightPx - topInset - bottomInset);
        int widthDp = Math.round(availableWidth / scale);
        int heightDp = Math.round(availableHeight / scale);
        ContentRail rail = railChooser.invoke(widthDp, heightDp);
        int railWidth = Math.min(Math.max(Math.round(rail.widthDp * scale), 0), availableWidth);
        int spare = availableWidth - railWidth;
        int start = Math.min(Math.max(Math.round(rail.startInsetDp * scale), 0), spare);
        return new ContentRailPx(railWidth, startInset + start, endInset + spare - start);
    }
}
