/*
 * Turns window extensions layout info into this code's display-feature model. getDisplayFeatures
 * picks a layout extractor and a metrics calculator by SDK level and computes the window's metrics
 * for the context. It passes them to mapWindowLayoutInfo, which keeps only folding features whose
 * type, state and bounds pass validation. mapFoldingFeature runs the same checks on one feature
 * and returns null when it is rejected.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;

import androidx.window.extensions.layout.DisplayFeature;
import androidx.window.extensions.layout.FoldingFeature;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class WindowLayoutMapper {
    /**
     * From SDK 34, both extractor and calculator come from LayoutExtensionsHolder; below 34, the
     * extractor is MultiRoleHelper.TYPE_2. From SDK 30 any context works, and
     * WindowBoundsHelper.INSTANCE_MAX is used below 34. On SDK 29 only an Activity is accepted,
     * measured with ServiceHub.codeSeven, and every other case reaches throwUnsupported.
     */
    public static WindowLayoutInfo2 getDisplayFeatures(Context context, WindowLayoutInfo layoutInfo) {
        WindowLayoutExtractor windowBoundsHelper;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 34) {
            windowBoundsHelper = LayoutExtensionsHolder.layoutExtractor;
        } else {
            windowBoundsHelper = MultiRoleHelper.TYPE_2;
        }
        CollectionsKt.listOf(new Integer[]{1, 2, 4, 8, 16, 32, 64, 128});
        if (sdkInt >= 30) {
            return mapWindowLayoutInfo(((sdkInt >= 34 ? LayoutExtensionsHolder.metricsCalculator : sdkInt >= 30 ? WindowBoundsHelper.INSTANCE_MAX : ServiceHub.codeSeven).computeMetricsForContext(context, windowBoundsHelper)), layoutInfo);
        }
        if (sdkInt >= 29 && (context instanceof Activity)) {
            return mapWindowLayoutInfo(((sdkInt >= 34 ? LayoutExtensionsHolder.metricsCalculator : sdkInt >= 30 ? WindowBoundsHelper.INSTANCE_MAX : ServiceHub.codeSeven).computeMetricsForActivity((Activity) context, windowBoundsHelper)), layoutInfo);
        }
        MultiTypeAdapter2.throwUnsupported("Display Features are only supported after Q. Display features for non-Activity contexts are not expected to be reported on devices running Q.");
        return null;
    }


    /**
     * Features that are not FoldingFeature, or whose type, state or bounds fail the checks, are
     * dropped rather than mapped, so the result can be empty; features that pass keep their order.
     */
    public static WindowLayoutInfo2 mapWindowLayoutInfo(WindowMetrics2 windowMetrics, WindowLayoutInfo layoutInfo) {
        List displayFeatures = layoutInfo.getDisplayFeatures();
        Iterable iterable = (Iterable) displayFeatures;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            FoldingFeature2 placeholderRectHolder = null;
            if (((DisplayFeature) obj) instanceof FoldingFeature) {
                FoldingFeature foldingFeature = (FoldingFeature) obj;
                int t = foldingFeature.getType();
                FoldType foldType = null;
                // Type 1 maps to FOLD and 2 to HINGE; any other type drops the feature.
                if (t == 1) {
                    foldType = FoldType.FOLD;
                } else if (t == 2) {
                    foldType = FoldType.HINGE;
                }
                if (foldType == null) {
                    placeholderRectHolder = null;
                } else {
                    int state = foldingFeature.getState();
                    // State 1 is FLAT and 2 is HALF_OPENED; any other state drops the feature.
                    ExecutionPhase foldingFeatureState = state == 1 ? ExecutionPhase.FLAT : state == 2 ? ExecutionPhase.HALF_OPENED : null;
                    if (foldingFeatureState == null) {
                        placeholderRectHolder = null;
                    } else {
                        // requireNonNull throws when the extension reports null bounds, instead of
                        // dropping the feature.
                        RectCompat foldingFeatureBounds = new RectCompat(Objects.requireNonNull(foldingFeature.getBounds()));

                        Rect bounds = windowMetrics.bounds.toRect();
                        // A feature must be non-empty, span the full width or height of the window, and not cover all of it.
                        boolean z = (foldingFeatureBounds.getHeight() == 0 && foldingFeatureBounds.getWidth() == 0) || !(foldingFeatureBounds.getWidth() == bounds.width() || foldingFeatureBounds.getHeight() == bounds.height()) || !(foldingFeatureBounds.getWidth() >= bounds.width() || foldingFeatureBounds.getHeight() >= bounds.height()) || (foldingFeatureBounds.getWidth() == bounds.width() && foldingFeatureBounds.getHeight() == bounds.height());

                        // With a 1080 by 2340 window, a 1080 by 20 hinge strip passes. A 500 by
                        // 500 rect, a 0 by 0 rect and a full 1080 by 2340 rect are all rejected.
                        if (!z) {
                            placeholderRectHolder = new FoldingFeature2(new RectCompat(Objects.requireNonNull(foldingFeature.getBounds())), foldType, foldingFeatureState);
                        }
                    }
                }
            }
            if (placeholderRectHolder != null) {
                arrayList.add(placeholderRectHolder);
            }
        }
        return new WindowLayoutInfo2(arrayList);
    }

    /**
     * Returns null when the type is not FOLD or HINGE, when the state is not FLAT or HALF_OPENED,
     * or when the bounds fail the span check. Otherwise the result carries a fresh RectCompat of
     * the bounds.
     */
    public static FoldingFeature2 mapFoldingFeature(WindowMetrics2 metrics, FoldingFeature foldingFeature) {
        FoldType foldType = null;
        int t = foldingFeature.getType();
        if (t == 1) {
            foldType = FoldType.FOLD;
        } else if (t == 2) {
            foldType = FoldType.HINGE;
        }
        if (foldType == null) {
            return null;
        }
        int state = foldingFeature.getState();
        ExecutionPhase state2 = state == 1 ? ExecutionPhase.FLAT : state == 2 ? ExecutionPhase.HALF_OPENED : null;
        if (state2 == null) {
            return null;
        }
        RectCompat bounds = new RectCompat(Objects.requireNonNull(foldingFeature.getBounds()));
        Rect rect = metrics.bounds.toRect();
        // A feature must be non-empty, span the full width or height of the window, and not cover all of it.
        boolean a = (bounds.getHeight() == 0 && bounds.getWidth() == 0) || !(bounds.getWidth() == rect.width() || bounds.getHeight() == rect.height()) || !(bounds.getWidth() >= rect.width() || bounds.getHeight() >= rect.height()) || (bounds.getWidth() == rect.width() && bounds.getHeight() == rect.height());

        if (a) {
            return null;
        }
        return new FoldingFeature2(new RectCompat(Objects.requireNonNull(foldingFeature.getBounds())), foldType, state2);
    }


}
