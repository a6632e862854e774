/*
 * Static view helpers. They extract a ColorStateList from a color drawable, read the root
 * attributes of an XML resource whose root tag must match a given name, and apply a path to an
 * Outline as far as the running API level allows.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ViewUtils3 {
    public static ColorStateList toColorStateList(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        }
        if (Build.VERSION.SDK_INT >= 29 && (drawable instanceof ColorStateListDrawable)) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        }
        // Any other drawable, and a ColorStateListDrawable below API 29, gives null.
        return null;
    }

    public static AttributeSet loadAttributeSet(Context context, int i, String str) {
        try {
            XmlPullParser xml = context.getResources().getXml(i);
            int next;
            do {
                next = xml.next();
            } while (next != 2 && next != 1);
            if (next != 2) {
                throw new XmlPullParserException("No start tag found");
            } else if (TextUtils.equals(xml.getName(), str)) {
                // The returned attribute set reads from the parser while it is positioned on the
                // root tag.
                return Xml.asAttributeSet(xml);
            } else {
                throw new XmlPullParserException("Must have a <" + str + "> start tag");
            }
        } catch (XmlPullParserException | IOException e) {
            Resources.NotFoundException notFoundException = new Resources.NotFoundException("Can't load badge resource ID #0x" + Integer.toHexString(i));
            notFoundException.initCause(e);
            throw notFoundException;
        }
    }

    public static void setOutlinePath(Outline outline, Path path) {
        // API 30 accepts any path. On API 29, setConvexPath throws for a non-convex path; the
        // error is swallowed and the outline keeps its previous shape. Older levels check
        // convexity first and skip non-convex paths.
        if (Build.VERSION.SDK_INT >= 30) {
            outline.setPath(path);
        } else if (Build.VERSION.SDK_INT >= 29) {
            try {
                outline.setConvexPath(path);
            } catch (IllegalArgumentException unused) {
            }
        } else if (path.isConvex()) {
            outline.setConvexPath(path);
        }
    }
}
