package com.evvitia.roboform.util;

import android.view.View;

import unnamed.AdaptiveInsets;
import unnamed.AdaptiveWindowPolicy;
import unnamed.ContentRailChooser;
import unnamed.ContentRailPx;

/**
 * The content rail a screen lays its content in, from its measured size and WindowSizeUtils'
 * insets (moved out of WindowSizeUtils with AdaptiveWindowPolicy).
 */
public abstract class AdaptiveWindowLayouts {
    /**
     * Takes the view first, whereas getWindowLayout takes the sizes first. The density is passed
     * as read, without the fallback to 1 used by the dp helpers.
     */
    public static final ContentRailPx getAdaptiveWindowLayout(View view, int measuredWidthPx, int measuredHeightPx) {
        view.getClass();
        AdaptiveInsets insets = WindowSizeUtils.getViewPadding(view);
        float density = view.getResources().getDisplayMetrics().density;
        return AdaptiveWindowPolicy.resolveContentRail(measuredWidthPx, measuredHeightPx, density, insets.start,
                insets.end, insets.top, insets.bottom, AdaptiveWindowPolicy.INSTANCE::denseContentRail);
    }

    /**
     * scaleAndLimit is handed to ContentRailChooser; the rest matches getAdaptiveWindowLayout.
     */
    public static final ContentRailPx getWindowLayout(int measuredWidthPx, int measuredHeightPx, View view,
            boolean scaleAndLimit) {
        view.getClass();
        AdaptiveInsets insets = WindowSizeUtils.getViewPadding(view);
        float density = view.getResources().getDisplayMetrics().density;
        return AdaptiveWindowPolicy.resolveContentRail(measuredWidthPx, measuredHeightPx, density, insets.start,
                insets.end, insets.top, insets.bottom, new ContentRailChooser(scaleAndLimit));
    }
}
