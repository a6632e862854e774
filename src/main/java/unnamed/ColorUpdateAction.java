/*
 * One-argument callback whose work is chosen by a mode fixed at construction; each mode casts the
 * stored target and uses the stored time. Mode 0 passes a result to a tracker's handler only while
 * the tracker is active for that time. Mode 1 draws a rectangle sized by an observable clamped to
 * 0..1. Mode 2 marks a time as applied when a true flag arrives for the latest request. Any other
 * mode recomputes a manager's default color. Every mode returns VoidResult.INSTANCE.
 */
package unnamed;

import android.app.Application;
import android.util.Log;

import com.evvitia.roboform.main.startpage.StartPageNativeBridgeManager;

import dev.tornelor.common.themes.monet.colors.Srgb;

import java.util.Arrays;
import java.util.Map;

public final class ColorUpdateAction implements UnaryFunction {
   public final Object target;
   public final long time;
   public final int mode;

   /**
    * This constructor always selects mode 1, the rectangle drawing branch, with the observable as
    * target.
    */
   public ColorUpdateAction(long time, ObservableValue value) {
      this.mode = 1;
      this.time = time;
      this.target = value;
   }

   @Override
   public final Object invoke(Object p1) {
      switch (this.mode) {
         case 0: {
            AuthRequestTracker tracker = (AuthRequestTracker) this.target;
            long time = this.time;
            dev.tornelor.biometric.compat.engine.internal.c result = (dev.tornelor.biometric.compat.engine.internal.c) p1;
            // A result that arrives for a request time the tracker no longer treats as active is
            // dropped.
            if (tracker.isActive(time)) {
               tracker.resultHandler.deliver(result);
            }
            return VoidResult.INSTANCE;
         }
         case 1: {
            long time = this.time;
            ObservableValue value = (ObservableValue) this.target;
            // Clamping keeps the drawn value in 0..1: for example 1.4 becomes 1.0 and -0.2 becomes
            // 0.0.
            CanvasScope.drawRect((CanvasScope) p1, time, 0L, RangeUtils.clamp(((Number) value.getValue()).floatValue(), 0.0F, 1.0F), 118);
            return VoidResult.INSTANCE;
         }
         case 2: {
            StartPageNativeBridgeManager manager = (StartPageNativeBridgeManager) this.target;
            long time = this.time;
            if ((Boolean) p1) {
               VersionTracker versions = manager.versions;
               // Only a time equal to the latest requested one is marked applied; a false flag or
               // an older time changes nothing.
               if (time == versions.requested) {
                  versions.applied = time;
               }
            }
            return VoidResult.INSTANCE;
         }
         default: {
            DefaultColorManager manager = (DefaultColorManager) this.target;
            long time = this.time;
            int backgroundColor = (Integer) p1;
            // While tracking is off, the color update is ignored entirely.
            if (manager.trackingEnabled) {
               VersionTracker versions = manager.colorVersions;
               // only the newest pending request is applied
               if (time > versions.applied && time <= versions.requested) {
                  // Advancing applied first makes any equal or older callback fail the check: with
                  // requested at 5, a call at 5 applies, and a late call at 4 is then skipped.
                  versions.applied = time;
                  manager.pendingUpdate = null;
                  try {
                     int previousColor = manager.defaultColor;
                     // A background color of 0 counts as no background and takes the theme-based
                     // branch below.
                     boolean hasBackground = backgroundColor != 0;
                     manager.hasBackgroundColor = hasBackground;
                     int color;
                     resolve: {
                        if (hasBackground) {
                           color = AccentColors.forTheme(manager.application, false);
                           int alternateColor = AccentColors.forTheme(manager.application, true);
                           // Contrast is (brighter + 0.05) / (darker + 0.05). For a background of
                           // luminance 0.0, a color of 0.2 scores 5 and a color of 0.9 scores 19,
                           // so the 0.9 color is kept.
                           double background = ColorMath.luminance(backgroundColor);
                           double primary = ColorMath.luminance(color);
                           double alternate = ColorMath.luminance(alternateColor);
                           // keep whichever variant contrasts more with the background
                           if ((Math.max(background, alternate) + 0.05) / (Math.min(background, alternate) + 0.05)
                                 >= (Math.max(background, primary) + 0.05) / (Math.min(background, primary) + 0.05)) {
                              // Because the comparison is >=, a tie also picks the alternate
                              // color.
                              color = alternateColor;
                           }
                        } else {
                           ContextHolder provider = dev.tornelor.common.contextprovider.a.a_2;
                           boolean isDark = DarkModeDetector.isDarkMode(dev.tornelor.common.contextprovider.a.b(), false);
                           Application application = manager.application;
                           // When this check passes, a system palette shade is tried first: 900 in
                           // light mode, 50 in dark mode. A missing shade falls through to the
                           // resource colors below.
                           if (dev.tornelor.common.misc.b.b()) {
                              Map shades = new SystemPalette().shades;
                              if (!isDark) {
                                 Srgb srgb = (Srgb) shades.get(900);
                                 if (srgb != null) {
                                    color = SrgbConverter.toArgb(srgb);
                                    break resolve;
                                 }
                              } else {
                                 Srgb srgb = (Srgb) shades.get(50);
                                 if (srgb != null) {
                                    color = SrgbConverter.toArgb(srgb);
                                    break resolve;
                                 }
                              }
                           }
                           // Fallback colors: black in light mode, material grey 50 in dark mode.
                           if (!isDark) {
                              color = ColorCompat.getColor(application, ColorIds.black);
                           } else {
                              color = ColorCompat.getColor(application, ColorIds.material_grey_50);
                           }
                        }
                     }
                     manager.defaultColor = color;
                     // The logged isDark value is whether the new color's luminance is below 0.5.
                     Object[] message = {DefaultColorManager.class.getName() + ".updateDefaultColor#2 isDark - "
                           + (ColorMath.luminance(manager.defaultColor) < 0.5) + "; color - " + Integer.toHexString(manager.defaultColor)};
                     if (LogConfig.enabled) {
                        Log.d("BiometricLogging", ListUtils.listOf(Arrays.copyOf(message, 1)).toString());
                     }
                     // Colors are reapplied only when the resolved color differs from the previous
                     // one, so a repeated identical result does nothing more.
                     if (manager.defaultColor != previousColor) {
                        manager.applyColors();
                     }
                  } catch (Throwable e) {
                     Object[] message = {e.getMessage()};
                     if (LogConfig.enabled) {
                        LogHelpers.logError(message, 1, "BiometricLogging", e);
                     }
                  }
               }
            }
            return VoidResult.INSTANCE;
         }
      }
   }

   /**
    * General constructor; the target must match the cast used by the branch that the mode selects.
    */
   public ColorUpdateAction(Object target, long time, int mode) {
      this.mode = mode;
      this.target = target;
      this.time = time;
   }
}
