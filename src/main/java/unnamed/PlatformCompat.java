package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.util.AttributeSet;
import android.view.Window;
import android.view.WindowInsets;

import androidx.viewpager2.widget.ViewPager2;

import com.evvitia.roboform.setup.webauth.SsoExternalAuthForegroundService;

public abstract class PlatformCompat {
    public static FontFamily.Builder buildFontFamily(Font myFont) {
        return new FontFamily.Builder(myFont);
    }

    public static void noOp() {
    }

    public static void disableNavigationBarContrast(Window w) {w.setNavigationBarContrastEnforced(false);
    }

    public static RenderNode createOverscrollRenderNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static Typeface.CustomFallbackBuilder createCustomFallbackBuilder(FontFamily myFontFamily) {return new Typeface.CustomFallbackBuilder(myFontFamily);
    }

    public static FontFamily.Builder createFontFamilyBuilder(Font myFont) {return new FontFamily.Builder(myFont);
    }

    public static WindowInsets.Builder createWindowInsetsBuilder() {return new WindowInsets.Builder();
    }

    public static void doNothing() {
    }

    public static void setNodeBounds(RenderNode r, int width, int height) {
        r.setPosition(0, 0, width, height);
    }

    public static void addCustomFallback(Typeface.CustomFallbackBuilder customFallbackBuilder, FontFamily fontFamily) {customFallbackBuilder.addCustomFallback(fontFamily);
    }

    public static void setSystemFallback(Typeface.CustomFallbackBuilder customFallbackBuilder, String str) {customFallbackBuilder.setSystemFallback(str);
    }

    public static void disableStatusBarContrast(Window w) {w.setStatusBarContrastEnforced(false);
    }

    public static void saveStyleableAttributes(ViewPager2 viewPager2, Context context, int[] tagStyleable, AttributeSet attrs, TypedArray array) {
        viewPager2.saveAttributeDataForStyleable(context, tagStyleable, attrs, array, 0, 0);
    }

    public static void startForegroundService(SsoExternalAuthForegroundService ssoExternalAuthForegroundService, Notification notification) {
        ssoExternalAuthForegroundService.startForeground(9407, notification,  2048);
    }
}
