package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.Size;
import android.view.Display;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk;
import androidx.camera.core.impl.SurfaceConfig$ConfigType;

import java.util.Locale;

/**
 * Provides supported preview sizes for different devices/ screens in different cases.
 */
public final class DisplaySizeProvider {
    public static final Size FULL_HD_SIZE = new Size(1920, 1080);
    public static final Size QVGA_SIZE = new Size(320, 240);
    public static final Size VGA_SIZE = new Size(640, 480);

    public static volatile DisplaySizeProvider instance;
    public final DisplayManager displayManager;
    public final sc4 extraCroppingHolder = new sc4(28);
    public final xg8 smallDisplayHolder = new xg8(14);
    public static final Object LOCK = new Object();
    public volatile Size cachedSize = null;

    public DisplaySizeProvider(Context context) {
        displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
    }

    /**
     * Returns the singleton instance of the DisplaySizeProvider.
     *
     * @param context The context of the DisplaySizeProvider.
     * @return The singleton instance of the DisplaySizeProvider.
     */
    public static DisplaySizeProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new DisplaySizeProvider(context);
                }
            }
        }
        return instance;
    }

    /**
     * Finds the largest size of non-off displays.
     */
    public static Display findLargestDisplay(Display[] displays, boolean nonOffDisplayOnly) {
        Display largestDisplay = null;
        int largestDisplaySize = -1;
        for (Display display : displays) {
            if (nonOffDisplayOnly && display.getState() == Display.STATE_OFF) {
                continue;
            }
            Point displaySize = new Point();
            display.getRealSize(displaySize);
            int displayArea = displaySize.x * displaySize.y;
            if (displayArea > largestDisplaySize) {
                largestDisplay = display;
                largestDisplaySize = displayArea;
            }
        }
        return largestDisplay;
    }

    /**
     * Gets the preview size under specific display.
     */
    public final Size computePreviewSize() {
        Display display = findDisplay(false);
        Point displaySize = new Point();
        display.getRealSize(displaySize);
        Size previewSize = new Size(displaySize.x, displaySize.y);
        Size baseSize = qp6.a;

        if (previewSize.getHeight() * previewSize.getWidth() < qp6.a(QVGA_SIZE)) {
            SmallDisplaySizeQuirk displaySizeQuirk = (SmallDisplaySizeQuirk) smallDisplayHolder.s;
            previewSize = displaySizeQuirk != null
                    ? (Size) SmallDisplaySizeQuirk.a.get(Build.MODEL.toUpperCase(Locale.US)) : null;
            if (previewSize == null) {
                previewSize = VGA_SIZE;
            }
        }

        // Always use landscape size for comparison
        if (previewSize.getHeight() > previewSize.getWidth()) {
            previewSize = new Size(previewSize.getHeight(), previewSize.getWidth());
        }
        if (previewSize.getHeight() * previewSize.getWidth()
                > FULL_HD_SIZE.getHeight() * FULL_HD_SIZE.getWidth()) {
            previewSize = FULL_HD_SIZE;
        }

        ExtraCroppingQuirk extraCroppingQuirk = (ExtraCroppingQuirk) extraCroppingHolder.s;

        if (extraCroppingQuirk != null) {
            Size maxPrivResolution =
                    ExtraCroppingQuirk.b(
                            SurfaceConfig$ConfigType.PRIV); // Check only for PRIV surface size
            if (maxPrivResolution != null
                    && maxPrivResolution.getHeight() * maxPrivResolution.getWidth()
                            > previewSize.getHeight() * previewSize.getWidth()) {
                previewSize = maxPrivResolution;
            }
        }

        return previewSize;
    }

    public final Display findDisplay(final boolean nonOffDisplayOnly) {
        Display[] displays = displayManager.getDisplays();
        if (displays.length == 1) {
            return displays[0];
        }
        Display display = findLargestDisplay(displays, nonOffDisplayOnly);
        if (display == null && nonOffDisplayOnly) {
            display = findLargestDisplay(displays, false);
        }
        if (display != null) {
            return display;
        } else {
            ThrowHelpers2.throwIllegalArgument(
                    "No display can be found from the input display manager!");
            return null;
        }
    }

    /**
     * Gets the preview size.
     */
    public final Size getPreviewSize() {
        if (cachedSize != null) {
            return cachedSize;
        }
        cachedSize = computePreviewSize();
        return cachedSize;
    }
}
