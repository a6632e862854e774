package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import java.lang.reflect.Method;

/** Loads a drawable resource, falling back through the loaders that can read it (from DrawableTools). */
public final class DrawableLoader {

    private DrawableLoader() {
    }

    /**
     * context must not be null. Tries four loaders, each only when the previous gave null or
     * threw. Errors are logged except in the last. Returns null if all fail.
     */
    public static Drawable loadDrawable(
            Context context,
            int canvasResId
    ) {
        context.getClass();

        Drawable loaded = null;

        try {
            loaded = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, canvasResId);
        } catch (Exception ex) {
            Logger6.logErrorToCloud("RfDrawableTools", ex.getMessage(), ex);
        }

        if (loaded == null) {
            try {
                loaded = androidx.core.content.ContextCompat.getDrawable(context, canvasResId);
            } catch (Exception ex) {
                Logger6.logErrorToCloud("RfDrawableTools", ex.getMessage(), ex);
            }
        }
        if (loaded == null) {
            try {
                int currentThemeId = 0;
                try {
                    // Resolved by reflection. Any failure logs and leaves 0, which falls back to
                    // the light theme below.
                    Method declaredMethod = Context.class.getMethod(
                            "getThemeResId"
                    );
                    declaredMethod.setAccessible(true);
                    Object invoke = declaredMethod.invoke(context);
                    invoke.getClass();
                    currentThemeId = (int) invoke;
                } catch (Exception ex) {
                    Logger6.logErrorToCloud("RfDrawableTools", ex.getMessage(), ex);
                }
                if (currentThemeId == 0) {
                    currentThemeId = StyleIds.Theme_Roboform_Light;
                }
                Resources resources = context.getResources();
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(
                        context,
                        currentThemeId
                );

                loaded = androidx.core.content.res.ResourcesCompat.getDrawable(
                        resources,
                        canvasResId,
                        contextThemeWrapper.getTheme()
                );
            } catch (Exception ex) {
                Logger6.logErrorToCloud("RfDrawableTools", ex.getMessage(), ex);
            }
        }
        if (loaded == null) {
            try {
                // As a last resort this decodes the resource directly, and its errors are dropped
                // silently.
                ImageDecoder.Source source = ImageDecoder.createSource(context.getResources(), canvasResId);
                source.getClass();
                loaded = ImageDecoder.decodeDrawable(source, new ImageDecoderListener(0));
            } catch (Throwable th) {
                //do nothing
            }
        }

        return loaded;
    }
}
