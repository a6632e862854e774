/*
 * Implemented by values that can express themselves as a LinearSrgb color.
 */
package unnamed;

import dev.tornelor.common.themes.monet.colors.LinearSrgb;

public interface LinearSrgbConvertible {
    LinearSrgb toLinearSrgb();
}
