/*
 * Base for creating typefaces from a font family, from font info or from a resource font file;
 * subclasses implement the three abstract factories. The fallback variant works only in subclasses
 * that override it, and here it always throws IllegalStateException.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class TypefaceCreator {

    public TypefaceCreator() {
        new ConcurrentHashMap();
    }

    public Typeface createFromFontInfoWithFallback(Context context, int i, List list) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public abstract Typeface createFromFontFamily(Context context,
            FontResourcesParserCompat.FontFamilyFilesResourceEntry fontFamily, Resources resources, int i);

    public abstract Typeface createFromFontInfo(Context context, FontsContractCompat.FontInfo[] fonts, int i);

    public abstract Typeface createFromResourcesFontFile(Context context, Resources resources, int i, String str);
}
