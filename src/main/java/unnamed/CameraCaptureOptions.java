/*
 * Decides whether a camera stream use-case value fits a capture type, records that value on a
 * configuration, and checks a mode flag. Two tables keyed by long use-case values map to sets of
 * allowed capture types. One serves stream sharing and one serves every other type, and both are
 * filled only on API 33 and later. isStreamUseCaseSupported reads these tables. applyStreamUseCase
 * writes the STREAM_USE_CASE option through a builder started from the given configuration, and
 * isModeSupported reads the disabled and mode options.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import android.os.Build;

import androidx.camera.camera2.internal.compat.quirk.PreviewUnderExposureQuirk;
import androidx.camera.core.impl.UseCaseConfigFactory$CaptureType;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.builders.MapBuilder;

public abstract class CameraCaptureOptions {
    /**
     * Long-typed option stored under the key camera2.streamSpec.streamUseCase; applyStreamUseCase
     * is the method here that writes it.
     */
    public static final CaptureOption STREAM_USE_CASE;
    /**
     * Maps a use-case value to the exact set of capture types that a stream-sharing request must
     * list; it stays empty below API 33.
     */
    public static final MapBuilder STREAM_SHARING_TYPES;
    /**
     * Maps a use-case value to the capture types it accepts outside stream sharing; it stays empty
     * below API 33.
     */
    public static final MapBuilder SUPPORTED_TYPES;

    /**
     * Below API 33 the answer is always false. A stream-sharing request must list exactly its
     * table set: key 3 with [PREVIEW, VIDEO_CAPTURE] passes, while [PREVIEW] alone fails on size.
     * Any other type only needs to be a member of the set: IMAGE_CAPTURE passes for key 2 and
     * fails for key 1.
     */
    public static boolean isStreamUseCaseSupported(UseCaseConfigFactory$CaptureType useCaseConfigFactory$CaptureType, long j, List list) {
        MapBuilder mapBuilder;
        if (Build.VERSION.SDK_INT >= 33) {
            if (useCaseConfigFactory$CaptureType == UseCaseConfigFactory$CaptureType.STREAM_SHARING) {
                mapBuilder = STREAM_SHARING_TYPES;
            } else {
                mapBuilder = SUPPORTED_TYPES;
            }
            // An unknown use-case value is rejected here, before get, so the set read below is
            // non-null.
            if (!mapBuilder.containsKey(Long.valueOf(j))) {
                return false;
            }
            Set set = (Set) mapBuilder.get(Long.valueOf(j));
            set.getClass();
            if (useCaseConfigFactory$CaptureType == UseCaseConfigFactory$CaptureType.STREAM_SHARING) {
                if (list.size() != set.size()) {
                    return false;
                }
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (!set.contains((UseCaseConfigFactory$CaptureType) iterator.next())) {
                        return false;
                    }
                }
                return true;
            }
            return set.contains(useCaseConfigFactory$CaptureType);
        }
        return false;
    }

    static {
        Class cls = Long.TYPE;
        cls.getClass();
        STREAM_USE_CASE = new CaptureOption("camera2.streamSpec.streamUseCase", cls, null);
        MapBuilder mapBuilder = new MapBuilder();
        // Below API 33 both tables stay empty, and isStreamUseCaseSupported returns false there
        // without consulting them.
        if (Build.VERSION.SDK_INT >= 33) {
            mapBuilder.put(4L, ArraysKt.toSet(new UseCaseConfigFactory$CaptureType[]{UseCaseConfigFactory$CaptureType.PREVIEW, UseCaseConfigFactory$CaptureType.METERING_REPEATING, UseCaseConfigFactory$CaptureType.IMAGE_ANALYSIS}));
            mapBuilder.put(1L, ArraysKt.toSet(new UseCaseConfigFactory$CaptureType[]{UseCaseConfigFactory$CaptureType.PREVIEW, UseCaseConfigFactory$CaptureType.METERING_REPEATING, UseCaseConfigFactory$CaptureType.IMAGE_ANALYSIS}));
            mapBuilder.put(2L, WakefulServiceHelper.singletonSet(UseCaseConfigFactory$CaptureType.IMAGE_CAPTURE));
            mapBuilder.put(3L, WakefulServiceHelper.singletonSet(UseCaseConfigFactory$CaptureType.VIDEO_CAPTURE));
        }
        SUPPORTED_TYPES = mapBuilder.b();
        MapBuilder mapBuilder2 = new MapBuilder();
        if (Build.VERSION.SDK_INT >= 33) {
            mapBuilder2.put(4L, ArraysKt.toSet(new UseCaseConfigFactory$CaptureType[]{UseCaseConfigFactory$CaptureType.PREVIEW, UseCaseConfigFactory$CaptureType.IMAGE_CAPTURE, UseCaseConfigFactory$CaptureType.VIDEO_CAPTURE}));
            mapBuilder2.put(3L, ArraysKt.toSet(new UseCaseConfigFactory$CaptureType[]{UseCaseConfigFactory$CaptureType.PREVIEW, UseCaseConfigFactory$CaptureType.VIDEO_CAPTURE}));
        }
        STREAM_SHARING_TYPES = mapBuilder2.b();
    }

    /**
     * When the value differs or the option is absent, starts a builder from config2 and sets
     * STREAM_USE_CASE to l, even when l is null. It returns the builder wrapped in a new
     * ConfigHolder, and it returns null only when no change is needed.
     */
    public static ConfigHolder applyStreamUseCase(Config2 config2, Long l) {
        CaptureOption captureOption = STREAM_USE_CASE;
        // Nothing to change when the option already holds this value
        if (config2.containsOption(captureOption) && kotlin.jvm.internal.Intrinsics.areEqual(config2.retrieveOption(captureOption), l)) {
            return null;
        }
        ConfigOptionsBuilder builder = ConfigOptionsBuilder.from(config2);
        builder.insertOption(captureOption, l);
        return new ConfigHolder(11, builder);
    }

    /**
     * Returns true only when the disabled option is absent or false, the mode option is present
     * with value 2, and the capture type's ordinal is 0. Every other combination, including
     * ordinal 3, falls through to false.
     */
    public static boolean isModeSupported(Config2 config2, UseCaseConfigFactory$CaptureType useCaseConfigFactory$CaptureType) {
        // A missing disabled option counts as false; the getClass() calls throw
        // NullPointerException on a null value.
        Object disabled = config2.retrieveOptionOrDefault(ConfigProvider.DISABLED_OPTION, Boolean.FALSE);
        disabled.getClass();
        if (!((Boolean) disabled).booleanValue()) {
            CaptureOption captureOption = CameraConfig.MODE_OPTION;
            if (config2.containsOption(captureOption)) {
                Object mode = config2.retrieveOption(captureOption);
                mode.getClass();
                int intValue = ((Number) mode).intValue();
                int ordinal = useCaseConfigFactory$CaptureType.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 3) {
                        QuirkRegistry.quirks.get(PreviewUnderExposureQuirk.class);
                    }
                } else if (intValue == 2) {
                    return true;
                }
            }
        }
        return false;
    }
}
