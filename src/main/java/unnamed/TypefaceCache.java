package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.evvitia.roboform.fonts.RobotoFont;

import java.util.HashMap;

public abstract class TypefaceCache {

    public static final HashMap cache = new HashMap();

    public static Typeface getTypeface(RobotoFont font, Context context) {
        Typeface tf = (Typeface)cache.get(font);
        if (tf == null) {
            try {
                final AssetManager assets = context != null ? context.getAssets() : null;
                tf = Typeface.createFromAsset(assets, font.getFontPath());
            } catch (Throwable t) {
                RfLogger.logErrorDetail("AssetFontCache", t);
            }
            cache.put(font, tf);
        }
        return tf;
    }
}
