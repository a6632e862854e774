/*
 * Tracks display and camera-sensor rotation in degrees and derives the rotation to apply to
 * preprocessed frames. updateFromDisplay reads the display's rotation and size and stores the
 * rotation and whether the natural orientation is landscape. It then calls
 * updateOrientationOffset, which combines these with cameraSensorRotation. cameraSensorRotation
 * has to be set beforehand, or it stays 0.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.Display;

public final class DisplayRotationState implements RotationSource {
    public int cameraSensorRotation = 0;
    public int displayRotation;
    public boolean naturalOrientationIsLandscape;
    public int preprocessFrameRotation = 0;

    /**
     * Maps the rotation relative to portrait to a code from 1 to 4: 0 gives 1, 90 gives 3, 180
     * gives 2 and 270 gives 4. A landscape-natural display is first shifted by 270, so
     * displayRotation 90 becomes 0 and yields 1.
     */
    public final int computeDisplayOrientation() {
        int i = this.displayRotation;
        if (this.naturalOrientationIsLandscape) {
            i = (i + 270) % 360;
        }
        if (i == 0) {
            return 1;
        }
        if (i == 90) {
            return 3;
        }
        if (i != 180) {
            if (i == 270) {
                return 4;
            }
            MultiTypeHandler.throwIllegalState();
            return 0;
        }
        return 2;
    }

    public final void updateOrientationOffset() {
        int i = this.cameraSensorRotation;
        int i2 = this.displayRotation;
        // Sensor rotation minus display rotation, kept in 0..359 by adding 360; for example,
        // sensor 90 and display 270 give 180.
        int i3 = ((i - i2) + 360) % 360;
        int computeDisplayOrientation = computeDisplayOrientation();
        // Codes 3 and 4, which are rotated 90 or 270 from portrait, add another 270; for example,
        // 180 becomes 90.
        if (computeDisplayOrientation == 3 || computeDisplayOrientation == 4) {
            i3 = (i3 + 270) % 360;
        }
        this.preprocessFrameRotation = i3;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("DisplayConfigurationImpl{mCameraSensorRotation=");
        sb.append(this.cameraSensorRotation);
        sb.append(", mDisplayRotation=");
        sb.append(this.displayRotation);
        sb.append(", mNaturalOrientationIsLandscape=");
        sb.append(this.naturalOrientationIsLandscape);
        sb.append(", mPreprocessFrameRotation=");
        return HashUtils.appendField(sb, this.preprocessFrameRotation, '}');
    }

    public final void updateFromDisplay(Display display) {
        int rotation = display.getRotation();
        int i;
        if (rotation == 0) {
            i = 0;
        } else if (rotation == 1) {
            i = 90;
        } else if (rotation == 2) {
            i = 180;
        } else if (rotation != 3) {
            MultiTypeHandler.throwIllegalArgument();
            return;
        } else {
            i = 270;
        }
        int rotation2 = display.getRotation();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // In a rotated (90/270) state the natural orientation is landscape when the current one is portrait
        boolean landscape;
        if (rotation2 != 0 && rotation2 != 2) {
            landscape = displayMetrics.heightPixels > displayMetrics.widthPixels;
        } else {
            landscape = displayMetrics.widthPixels > displayMetrics.heightPixels;
        }
        this.displayRotation = i;
        this.naturalOrientationIsLandscape = landscape;
        updateOrientationOffset();
    }
}
