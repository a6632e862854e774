package unnamed;

import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.RoundedCorner;

public abstract class DisplayCornerHelper {
    public static d36 getRoundedCorner(Display display, int i) {
        if (Build.VERSION.SDK_INT >= 31) {
            RoundedCorner roundedCorner = display.getRoundedCorner(i);
            if (roundedCorner != null) {
                int position = roundedCorner.getPosition();
                int i2 = 2;
                if (position != 0) {
                    i2 = 1;
                    if (position != 1) {
                        i2 = 2;
                        if (position != 2) {
                            if (position == 3) {
                                i2 = 3;
                            } else {
                                Logger5.throwIllegalArgumentMessage("Invalid position: " + position);
                                return null;
                            }
                        }
                    }
                } else {
                    i2 = 0;
                }
                int radius = roundedCorner.getRadius();
                Point center = roundedCorner.getCenter();
                return new d36(i2, radius, center);
            }
            return null;
        }
        return null;
    }
}
