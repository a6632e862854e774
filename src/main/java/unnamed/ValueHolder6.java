/*
 * Bundles several unrelated helpers that share three untyped slots (primary, secondary and size)
 * plus a kind tag fixed by the constructor. The methods cast those slots to whatever their use
 * expects, so a holder must come from the constructor that matches the methods later called on it.
 * One group packs rectangles and parent links into a long[] table (insert, setFlags,
 * offsetSubtree, getBounds), with secondary serving as a scratch stack of the same length. Other
 * groups compute HMAC one-time codes, inflate gradient or selector color XML, tint an ImageView,
 * build a "$" path string, toggle WebView fullscreen while saving orientation, and serialize
 * events to JSON or protobuf. toString and the no-argument encode dispatch on kind.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.google.firebase.encoders.EncodingException;
import com.evvitia.lib_util.totp.googleauthmigration.Algorithm;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel;
import com.evvitia.roboform.util.MediaNotificationHelper;
import com.evvitia.roboform.web.RFWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.UndeclaredThrowableException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.NoWhenBranchMatchedException;
import kotlin.NotImplementedError;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ValueHolder6 {

    /**
     * Indexed by digit count in generateCode: powersOfTen[6] is 1000000, so a six-digit code is
     * the truncated value modulo one million. Digit counts above 8 fall past the end of the array.
     */
    public static final int[] powersOfTen = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};

    /**
     * First slot, typed by the constructor used: for example an Algorithm, an ImageView, a long[]
     * entry table, an Object[] of path elements, a Shader or the Boolean fullscreen state.
     */
    public Object primary;

    /**
     * Second slot, likewise typed per use: a secret key, a TintState, a scratch long[] stack kept
     * as long as the table, a ColorStateList, a ConfigState or the RFWebView.
     */
    public Object secondary;

    /**
     * Integer slot with several uses: digit count, used length of the entry table, path depth
     * minus one, lowest loggable level, saved orientation or a selector's default color, depending
     * on the constructor.
     */
    public int size;

    /**
     * Fixed at construction; encode() and toString() switch on it, with kind 17 and kind 7
     * selecting their special branches.
     */
    public final int kind;

    /**
     * Builds a log tag holder. Primary gets the tag, secondary a prefix such as "[a,b] " for args
     * {"a","b"} or "" for no args, and size the lowest level that Log.isLoggable accepts for the
     * tag.
     */
    public ValueHolder6(String prefix, String[] args) {
        this.kind = 8;

        Object objX;
        if (args.length == 0) {
            objX = (Object) "";
        } else {
            StringBuilder message = new StringBuilder();

            message.append('[');
            for (int i = 0, j = args.length; i < j; i++) {
                String Tag_ = args[i];

                // After '[' the builder has length 1, so the first argument gets no leading comma
                // and later ones do.
                if (message.length() > 1) {
                    message.append(",");
                }

                message.append(Tag_);
            }
            message.append("] ");

            objX = (Object) message.toString();
        }

        this.secondary = objX;
        this.primary = prefix;

        // Tags over 23 characters are rejected before any Log.isLoggable call is made.
        boolean equal = prefix.length() <= 23;
        if (!equal) {
            throw new IllegalArgumentException(
                    String.format("tag \"%s\" is longer than the %d character maximum", prefix, 23));
        }

        // Scans from VERBOSE up to ASSERT and stops at the first loggable level. If no level is
        // loggable, the loop ends one past ASSERT, so size then exceeds every real level.
        int minLevel = Log.VERBOSE;
        while (minLevel <= Log.ASSERT) {
            if (Log.isLoggable(prefix, minLevel)) {
                break;
            }
            minLevel++;
        }
        this.size = minLevel;
    }

    /**
     * Inflates a complex color resource. A <selector> root gives a holder with no shader, the
     * ColorStateList in secondary and its default color in size. A <gradient> root gives a holder
     * whose primary is a built Shader. Both use kind 4. Any other root tag, or a document without
     * a start tag, throws XmlPullParserException.
     */
    public static ValueHolder6 createFromXml(Resources resources, int resId, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        XmlPullParser xml = resources.getXml(resId);
        AttributeSet set = Xml.asAttributeSet(xml);
        int next;
        // Skips events until the first START_TAG (2) or END_DOCUMENT (1); reaching the end first
        // means the resource has no root element.
        do {
            next = xml.next();
        } while (next != 2 && next != 1);
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = xml.getName();
        // getClass() acts as a null check, throwing NullPointerException if the parser reports no
        // name.
        name.getClass();
        if (!name.equals("gradient")) {
            if (!name.equals("selector")) {
                throw new XmlPullParserException(xml.getPositionDescription() + ": unsupported complex color tag "
                        + name);
            }
            ColorStateList list = ColorStateListParser.createFromXmlInner(resources, xml, set, theme);
            return new ValueHolder6(null, list, list.getDefaultColor(), 4);
        }
        String gradientName = xml.getName();
        if (!gradientName.equals("gradient")) {
            throw new XmlPullParserException(xml.getPositionDescription() + ": invalid gradient color tag "
                    + gradientName);
        }
        TypedArray array = TypedArrayHelper.obtainAttributes(resources, theme, set, CoreStyleable.GradientColor);
        int startXIndex = CoreStyleable.GradientColor_android_startX;
        // Each gradient attribute is read from the TypedArray only when it is present in the
        // android namespace; otherwise it is 0, whatever the TypedArray would return.
        float startX = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startX") != null
                ? array.getFloat(startXIndex, 0.0F) : 0.0F;
        int startYIndex = CoreStyleable.GradientColor_android_startY;
        float startY;
        if (xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startY") != null) {
            startY = array.getFloat(startYIndex, 0.0F);
        } else {
            startY = 0.0F;
        }
        int endXIndex = CoreStyleable.GradientColor_android_endX;
        float endX = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endX") != null
                ? array.getFloat(endXIndex, 0.0F) : 0.0F;
        int endYIndex = CoreStyleable.GradientColor_android_endY;
        float endY = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endY") != null
                ? array.getFloat(endYIndex, 0.0F) : 0.0F;
        int centerXIndex = CoreStyleable.GradientColor_android_centerX;
        float centerX;
        if (xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerX") != null) {
            centerX = array.getFloat(centerXIndex, 0.0F);
        } else {
            centerX = 0.0F;
        }
        int centerYIndex = CoreStyleable.GradientColor_android_centerY;
        float centerY;
        if (xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerY") != null) {
            centerY = array.getFloat(centerYIndex, 0.0F);
        } else {
            centerY = 0.0F;
        }
        int typeIndex = CoreStyleable.GradientColor_android_type;
        int type;
        if (xml.getAttributeValue("http://schemas.android.com/apk/res/android", "type") != null) {
            type = array.getInt(typeIndex, 0);
        } else {
            type = 0;
        }
        int startColorIndex = CoreStyleable.GradientColor_android_startColor;
        int startColor;
        if (xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startColor") != null) {
            startColor = array.getColor(startColorIndex, 0);
        } else {
            startColor = 0;
        }
        // Recorded separately so the three-color fallback is used whenever centerColor is written,
        // even if its value is 0 (transparent).
        int hasCenterColor = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null
                ? 1 : 0;
        int centerColorIndex = CoreStyleable.GradientColor_android_centerColor;
        int centerColor = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null
                ? array.getColor(centerColorIndex, 0) : 0;
        int endColorIndex = CoreStyleable.GradientColor_android_endColor;
        int endColor;
        if (xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endColor") != null) {
            endColor = array.getColor(endColorIndex, 0);
        } else {
            endColor = 0;
        }
        int tileModeIndex = CoreStyleable.GradientColor_android_tileMode;
        int tileMode;
        if (xml.getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode") != null) {
            tileMode = array.getInt(tileModeIndex, 0);
        } else {
            tileMode = 0;
        }
        int radiusIndex = CoreStyleable.GradientColor_android_gradientRadius;
        float gradientRadius = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius") != null
                ? array.getFloat(radiusIndex, 0.0F) : 0.0F;
        // Recycled before the child loop, which obtains its own TypedArray for each <item>.
        array.recycle();
        // Direct children sit one level deeper than <gradient>. The loop stops at END_DOCUMENT (1)
        // or at an END_TAG (3) above that depth, which is the gradient's own closing tag.
        int innerDepth = xml.getDepth() + 1;
        ArrayList offsets = new ArrayList<>(20);
        ArrayList colors = new ArrayList<>(20);
        while (true) {
            int event = xml.next();
            if (event == 1) {
                break;
            }
            int depth = xml.getDepth();
            if (depth < innerDepth && event == 3) {
                break;
            }
            // Only START_TAG events named item at child depth count; deeper nested elements are
            // ignored. An item lacking either color or offset aborts parsing.
            if (event == 2 && depth <= innerDepth && xml.getName().equals("item")) {
                TypedArray itemArray = TypedArrayHelper.obtainAttributes(resources, theme, set,
                        CoreStyleable.GradientColorItem);
                boolean hasColor = itemArray.hasValue(CoreStyleable.GradientColorItem_android_color);
                boolean hasOffset = itemArray.hasValue(CoreStyleable.GradientColorItem_android_offset);
                if (!hasColor || !hasOffset) {
                    throw new XmlPullParserException(xml.getPositionDescription()
                            + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                }
                int itemColor = itemArray.getColor(CoreStyleable.GradientColorItem_android_color, 0);
                float itemOffset = itemArray.getFloat(CoreStyleable.GradientColorItem_android_offset, 0.0F);
                itemArray.recycle();
                colors.add(Integer.valueOf(itemColor));
                offsets.add(Float.valueOf(itemOffset));
            }
        }
        ColorStops stops;
        // Explicit <item> stops take precedence; the startColor/centerColor/endColor attributes
        // are used only when no item was found.
        if (colors.size() > 0) {
            stops = new ColorStops(colors, offsets);
        } else {
            stops = null;
        }
        if (stops == null) {
            if (hasCenterColor != 0) {
                stops = new ColorStops(startColor, centerColor, endColor);
            } else {
                stops = new ColorStops(startColor, endColor);
            }
        }
        Shader shader;
        // Type 1 builds a RadialGradient and type 2 a SweepGradient, both around the center. Any
        // other type builds a LinearGradient from start to end. tileMode 1 maps to REPEAT, 2 to
        // MIRROR and anything else to CLAMP; the sweep gradient ignores tileMode.
        if (type != 1) {
            shader = type != 2
                    ? new LinearGradient(startX, startY, endX, endY, (int[]) stops.colors, (float[]) stops.offsets,
                    tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR
                            : Shader.TileMode.REPEAT)
                    : new SweepGradient(centerX, centerY, (int[]) stops.colors, (float[]) stops.offsets);
        } else {
            // A radial gradient with a radius of 0 or less, including an unset gradientRadius, is
            // rejected.
            if (gradientRadius <= 0.0F) {
                throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
            }
            shader = new RadialGradient(centerX, centerY, gradientRadius, (int[]) stops.colors,
                    (float[]) stops.offsets,
                    tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR
                            : Shader.TileMode.REPEAT);
        }
        return new ValueHolder6(shader, null, 0, 4);
    }

    /**
     * For each slot of the int[] in secondary, stores the running offset into the int[] table in
     * primary, then calls org.brotli.dec.c.e with size, that offset and the reader. Offsets
     * advance by 1080, so slot 2 gets 2160.
     */
    public static void decodeHuffmanGroup(ValueHolder6 group, org.brotli.dec.a reader) {
        int length = ((int[]) group.secondary).length;
        int offset = 0;
        for (int i = 0; i < length; i++) {
            ((int[]) group.secondary)[i] = offset;
            org.brotli.dec.c.e(group.size, (int[]) group.primary, offset, reader);
            offset += 1080;
        }
    }

    /**
     * Forwards to insert with searchStart -1, so the parent search begins at the previous entry.
     * When bit 0x20 of mask is set, the parent is replaced by -1 and the new entry is not linked
     * to any parent.
     */
    public static void insertWithDefaults(ValueHolder6 holder, int id, int left, int top, int right, int bottom,
            int parentId, boolean flagLow, boolean flagMid, boolean flagHigh, int mask) {
        holder.insert(id, left, top, right, bottom, (mask & 0x20) != 0 ? -1 : parentId, flagLow, flagMid, flagHigh,
                -1);
    }

    /**
     * Clears any color filter on the current drawable, then applies the TintState stored in
     * secondary, if there is one, against the view's current drawable state. With no drawable,
     * nothing is done.
     */
    public void applySupportImageTint() {
        ImageView imageView = (ImageView) this.primary;

        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            DrawableTintUtils.clearColorFilter(drawable);
        }

        if (drawable != null) {
            TintState tintState = (TintState) this.secondary;
            if (tintState != null) {
                TintApplier.applyTint(drawable, tintState, imageView.getDrawableState());
            }
        }
    }

    /**
     * Produces a numeric one-time code for counter from the Algorithm in primary, the key bytes in
     * secondary and the digit count in size.
     */
    public String generateCode(long counter) {
        int digits = this.size;

        // The counter is written as 8 big-endian bytes (ByteBuffer's default order), and those
        // bytes are the HMAC message.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putLong(counter);
        byte[] bytesX = buffer.array();
        bytesX.getClass();

        byte[] key = (byte[]) this.secondary;
        byte[] hash;
        try {
            Algorithm algorithm = (Algorithm) this.primary;
            String algorithmName;
            // Maps the Algorithm ordinal to a JCA Mac name. Ordinal 5 throws NotImplementedError,
            // and an unlisted ordinal throws NoWhenBranchMatchedException.
            switch (algorithm.ordinal()) {
                case 0:
                    algorithmName = "";
                    break;
                case 1:
                    algorithmName = "HmacSHA1";
                    break;
                case 2:
                    algorithmName = "HmacSHA256";
                    break;
                case 3:
                    algorithmName = "HmacSHA512";
                    break;
                case 4:
                    algorithmName = "HmacMD5";
                    break;
                case 5:
                    throw new NotImplementedError();
                default:
                    throw new NoWhenBranchMatchedException();
            }

            Mac mac = Mac.getInstance(algorithmName);
            mac.init(new SecretKeySpec(key, "RAW"));
            hash = mac.doFinal(bytesX);
            hash.getClass();
        } catch (GeneralSecurityException e) {
            // Checked crypto failures, such as an unknown algorithm name or a rejected key, reach
            // callers as UndeclaredThrowableException.
            throw new UndeclaredThrowableException(e);
        }

        // Dynamic truncation of the HMAC result
        int offset = hash[hash.length - 1] & 0xf;
        // The low four bits of the last hash byte pick an offset from 0 to 15. The four bytes
        // there form a big-endian int with the top bit cleared, so the value lies between 0 and
        // 2^31-1. For SHA-1's 20-byte hash, offset 15 still leaves bytes 15 to 18 in range.
        int id = (hash[offset] & 0x7f) << 24
                | (hash[offset + 1] & 0xff) << 16
                | (hash[offset + 2] & 0xff) << 8
                | (hash[offset + 3] & 0xff);

        // Example: id 1284755224 with 6 digits gives 1284755224 % 1000000 = 755224. A remainder
        // such as 4321 is left-padded with zeros to 004321.
        int mod = powersOfTen[digits];
        String strLocal = String.valueOf(id % mod);

        while (strLocal.length() < digits) {
            strLocal = "0".concat(strLocal);
        }
        return strLocal;
    }

    /**
     * Returns the VectorNode for index and caches it in secondary; primary holds the
     * ObjectArrayBuffer that is searched on a cache miss.
     */
    public VectorNode get(int index) {
        // An out-of-range index is reported through ErrorHelper.reportIndexOutOfBounds with a
        // message like "Index 5, size 3". The lookup goes on only if that call returns normally.
        if (index < 0 || index >= this.size) {
            ErrorHelper.reportIndexOutOfBounds(
                    HashUtils2.startBuilder("Index ", index, ", size ").append(this.size).toString());
        }
        VectorNode cached = (VectorNode) this.secondary;
        if (cached != null) {
            int start = cached.start;
            // The two comparisons together hold only when index equals the cached node's start, so
            // the cache hits for that exact index alone.
            if (index < start + 1 && start <= index) {
                return cached;
            }
        }
        ObjectArrayBuffer buffer = (ObjectArrayBuffer) this.primary;
        // On a miss, the position from SegmentSearch.findIndex selects the node, which then
        // replaces the cached one.
        int position = SegmentSearch.findIndex(index, buffer);
        VectorNode node = (VectorNode) buffer.items[position];
        this.secondary = node;
        return node;
    }

    /**
     * Renders the element stack in primary, size + 1 levels deep, as a path starting with "$",
     * taking each level's index from the int[] in secondary. toString uses it for kind 7.
     */
    public String buildPath() {
        StringBuilder builder = new StringBuilder("$");
        int depth = this.size + 1;
        for (int i = 0; i < depth; i++) {
            Object element = ((Object[]) this.primary)[i];
            // If descriptor.e() equals CollectionKinds.LIST, the level index is printed in
            // brackets (e.g. "[3]") unless it is -1. Otherwise a non-negative index appends "."
            // plus descriptor.g(index), and a negative one appends nothing.
            if (element instanceof SerialDescriptor) {
                SerialDescriptor descriptor = (SerialDescriptor) element;
                boolean isList = kotlin.jvm.internal.Intrinsics.areEqual(descriptor.e(), CollectionKinds.LIST);
                int[] indices = (int[]) this.secondary;
                if (isList) {
                    if (indices[i] != -1) {
                        builder.append("[");
                        builder.append(((int[]) this.secondary)[i]);
                        builder.append("]");
                    }
                } else {
                    int elementIndex = indices[i];
                    if (elementIndex >= 0) {
                        builder.append(".");
                        builder.append(descriptor.g(elementIndex));
                    }
                }
            } else if (element != PathMarkers.UNDEFINED) {
                builder.append("['");
                builder.append(element);
                builder.append("']");
            }
        }
        return builder.toString();
    }

    // Each entry takes three longs: left/top, right/bottom and the packed flags with parent and id.
    public void insert(int id, int left, int top, int right, int bottom, int parentId, boolean flagLow,
            boolean flagMid, boolean flagHigh, int searchStart) {
        // Appends one entry at offset size and advances size by 3. When the new size reaches the
        // array length, primary and the secondary stack both grow to max(2 × length, new size),
        // which keeps them equal in length for offsetSubtree.
        long[] table = (long[]) this.primary;
        int start = this.size;
        int end = start + 3;
        this.size = end;
        int length = table.length;
        if (length <= end) {
            int capacity = Math.max(length * 2, end);
            this.primary = Arrays.copyOf(table, capacity);
            this.secondary = Arrays.copyOf((long[]) this.secondary, capacity);
        }
        long[] grown = (long[]) this.primary;
        // Packs x into the high 32 bits and y into the low 32 bits. The mask stops a negative y
        // from overwriting the high word, and getBounds and offsetSubtree recover the signed ints
        // by casting.
        grown[start] = (long) left << 32 | top & 0xffffffffL;
        grown[start + 1] = (long) right << 32 | bottom & 0xffffffffL;
        // Third-word layout: bits 63, 62 and 61 hold flagHigh, flagMid and flagLow; bit 60 is set
        // on insert; bits 50-59 hold a child distance starting at 0; bits 25-49 hold the parent
        // id; bits 0-24 hold the id. Both id fields are masked to 25 bits.
        long flags = (long) (flagHigh ? 1 : 0) << 63 | (long) (flagMid ? 1 : 0) << 62
                | (long) (flagLow ? 1 : 0) << 61 | 0x1000000000000000L
                | (long) Math.min(0, 1023) << 50;
        int parent = parentId & 0x1ffffff;
        grown[start + 2] = flags | (long) parent << 25 | id & 0x1ffffff;
        // When a parent is given, scans earlier entries backwards, three longs at a time, starting
        // at searchStart or at the previous entry. It stops at the first entry whose id equals the
        // parent, and links nothing if none matches.
        if (parentId >= 0) {
            if (searchStart == -1) {
                searchStart = start - 3;
            }
            for (; searchStart >= 0; searchStart -= 3) {
                int flagsIndex = searchStart + 2;
                long entry = grown[flagsIndex];
                if (((int) entry & 0x1ffffff) == parent) {
                    // The parent's distance field is set to how many entries later this child
                    // sits, capped at 1023. The mask keeps the parent's top four flag bits and its
                    // parent and id fields. Example: a parent at offset 3 and a child at offset 12
                    // give distance 3. A later child of the same parent overwrites this with its
                    // own larger distance.
                    int distance = (start - searchStart) / 3;
                    int constant = TreeConstants.flag;
                    grown[flagsIndex] = (long) Math.min(distance, 1023) << 50 | entry & 0xf003ffffffffffffL;
                    return;
                }
            }
        }
    }

    /**
     * Reports statefulness only for a selector-backed holder; with a shader present, or with no
     * list, the result is false.
     */
    public boolean isStateful() {
        Shader shader = (Shader) this.primary;
        ColorStateList colorStateList = (ColorStateList) this.secondary;

        if (shader == null && colorStateList != null) {
            return colorStateList.isStateful();
        }

        return false;
    }

    /**
     * Applies AppCompatImageView attributes to the ImageView in primary. It saves the attribute
     * data for the view and loads srcCompat if the view has no drawable yet. It then clears the
     * drawable's color filter and applies tint and tintMode when they are given.
     */
    public void loadFromAttributes(AttributeSet attributeSetX, int i) {
        ImageView imageView = (ImageView) this.primary;

        Context context = imageView.getContext();
        int[] AppCompat_ImageView = AppCompatStyleable.AppCompatImageView;
        IncludedLayouts includedLayoutsA = IncludedLayouts.obtain(context, attributeSetX, AppCompat_ImageView, i);
        TypedArray typedArray = (TypedArray) includedLayoutsA.typedArray;
        context = imageView.getContext();
        AppCompat_ImageView = AppCompatStyleable.AppCompatImageView;
        TypedArray typedArray1 = (TypedArray) includedLayoutsA.typedArray;
        ViewAttributeSaver.saveAttributeData(imageView, context, AppCompat_ImageView, attributeSetX, typedArray1, i);

        try {
            Drawable drawableX = imageView.getDrawable();
            if (drawableX == null) {
                // -1 marks an absent attribute, so only a real srcCompat resource triggers
                // loading.
                int resId = typedArray.getResourceId(AppCompatStyleable.AppCompatImageView_srcCompat, -1);
                if (resId != -1) {
                    context = imageView.getContext();
                    drawableX = ThemeDrawableLoader.loadDrawable(context, resId);
                    if (drawableX != null) {
                        imageView.setImageDrawable(drawableX);
                    }
                }
            }

            if (drawableX != null) {
                DrawableTintUtils.clearColorFilter(drawableX);
            }

            int i1 = AppCompatStyleable.AppCompatImageView_tint;
            if (typedArray.hasValue(i1)) {
                ColorStateList colorStateList = includedLayoutsA.getTintList(i1);
                imageView.setImageTintList(colorStateList);
            }

            i1 = AppCompatStyleable.AppCompatImageView_tintMode;
            if (typedArray.hasValue(i1)) {
                int intValue = -1;
                // The -1 fallback is converted by DrawableTintUtils.toPorterDuffMode with a null
                // default mode.
                int value = typedArray.getInt(i1, intValue);
                PorterDuff.Mode mode = DrawableTintUtils.toPorterDuffMode(value, null);
                imageView.setImageTintMode(mode);
            }
        } finally {
            // Recycled in finally, so an exception while loading or tinting still releases the
            // styled attributes.
            includedLayoutsA.recycle();
        }
    }

    /**
     * Grows capacity to size × 2. Primary keeps its elements, while secondary becomes a new int[]
     * prefilled with -1, and the old values are copied in via ArrayUtils2.copyInts(0, 0, 14, ...).
     * buildPath treats -1 as "no index" for list levels.
     */
    public void grow() {
        int arrayLen = this.size * 2;

        Object[] results = Arrays.copyOf((Object[]) this.primary, arrayLen);
        this.primary = results;

        int[] intStorage = new int[arrayLen];

        Arrays.fill(intStorage, -1);

        ArrayUtils2.copyInts(0, 0, 14, (int[]) this.secondary, intStorage);

        this.secondary = intStorage;
    }

    /**
     * Resource id 0 clears the image; any other id is loaded from the view's context and has its
     * color filter cleared. In both cases the stored tint is reapplied afterwards, so the new
     * drawable picks it up.
     */
    public void setImageFromResource(int i) {
        ImageView imageView = (ImageView) this.primary;
        int i1 = i == 0 ? 1 : 0;

        Drawable drawable;
        if (i1 != 0) {
            imageView.setImageDrawable(null);
        } else {
            Context imageViewContext = imageView.getContext();
            drawable = ThemeDrawableLoader.loadDrawable(imageViewContext, i);
            if (drawable != null) {
                DrawableTintUtils.clearColorFilter(drawable);
            }
            imageView.setImageDrawable(drawable);
        }

        this.applySupportImageTint();
    }

    /**
     * Enters or leaves fullscreen for the RFWebView in secondary. Primary holds the last applied
     * Boolean state and size the orientation saved on entry. Unless force is set, a request
     * matching the current state returns at once; the initial null state never equals z, so the
     * first call proceeds.
     */
    public void toggleFullscreen(boolean z, boolean force) {
        RFWebView rfWebViewX = (RFWebView) this.secondary;
        if (!force && kotlin.jvm.internal.Intrinsics.areEqual((Boolean) this.primary, z)) {
            return;
        }

        // Logs the requested value under the "JS:RFWebView:" tag before any window change.
        String message = StringHelper.concatBoolean("toggledFullscreen=", z);

        RfLogger.Type rfLoggerType = RfLogger.Type.LOCAL_ONLY;
        AuthLog.logVerbose("JS:RFWebView:", message);

        try {
            RfLogger.Type loggerType = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable ex) {
            // ignored
        }

        try {
            Activity activity = rfWebViewX.getCurrentActivity();
            if (activity != null) {
                if (z) {
                    RFWebView.setFullscreen(activity, true);
                    Window szWindow = activity.getWindow();
                    View decorView = szWindow.getDecorView();
                    ReedSolomonDecoder reedSolomonDecoder = new ReedSolomonDecoder(decorView);

                    // Chooses the insets controller by SDK level (35 and above, 30 to 34, or
                    // older); the exit path repeats the same choice.
                    int sdkInt = Build.VERSION.SDK_INT;
                    int i11 = 35;
                    InsetsController insetsController;
                    if (sdkInt >= i11) {
                        insetsController = new WindowAppearanceController(szWindow,
                                reedSolomonDecoder);
                    } else {
                        i11 = 30;
                        if (sdkInt >= i11) {
                            insetsController = new InsetsControllerApi30(szWindow,
                                    reedSolomonDecoder);
                        } else {
                            insetsController = new InsetsControllerBase(szWindow,
                                    reedSolomonDecoder);
                        }
                    }

                    int beh2 = 519;
                    // Entering hides the bar types given by 519, sets behavior 2 on the same
                    // controller and calls MediaNotificationHelper.turnOnScreen with true. Exiting
                    // shows the same types and passes false.
                    insetsController.hide(beh2);
                    insetsController.setBehavior(2);

                    MediaNotificationHelper.turnOnScreen(activity, true);
                } else {
                    RFWebView.setFullscreen(activity, false);
                    Window szWindow = activity.getWindow();
                    View decorView = szWindow.getDecorView();
                    ReedSolomonDecoder reedSolomonDecoder = new ReedSolomonDecoder(decorView);

                    int sdkInt = Build.VERSION.SDK_INT;
                    int i12 = 35;
                    InsetsController insetsController;
                    if (sdkInt >= i12) {
                        insetsController = new WindowAppearanceController(szWindow,
                                reedSolomonDecoder);
                    } else {
                        i12 = 30;
                        if (sdkInt >= i12) {
                            insetsController = new InsetsControllerApi30(szWindow,
                                    reedSolomonDecoder);
                        } else {
                            insetsController = new InsetsControllerBase(szWindow,
                                    reedSolomonDecoder);
                        }
                    }

                    int beh2 = 519;
                    insetsController.show(beh2);

                    MediaNotificationHelper.turnOnScreen(activity, false);
                }

                // The state is recorded only after the window change succeeds and only when an
                // activity exists. A failed or activity-less call leaves the previous state for
                // the next comparison.
                this.primary = z;

                // The page callbacks are cast to WebPageViewModel before they are told of the
                // change.
                FragmentHolder fragmentHolder = rfWebViewX.getWebPageCallbacks();
                if (fragmentHolder != null) {
                    ((WebPageViewModel) fragmentHolder).onFullscreenChanged();
                }

                // On entry, the current requested orientation is saved into size and orientation 6
                // is requested. If 6 is already requested, size keeps its earlier value, which is
                // -1 from the constructor on first use. On exit, the saved value is restored only
                // when it differs from the current request.
                if (z) {
                    int reqOrientation = activity.getRequestedOrientation();
                    int i14 = 6;
                    if (reqOrientation != 6) {
                        this.size = activity.getRequestedOrientation();
                        activity.setRequestedOrientation(i14);
                    }
                } else {
                    int reqOrientation = activity.getRequestedOrientation();
                    int orientationX = this.size;

                    if (reqOrientation != orientationX) {
                        activity.setRequestedOrientation(orientationX);
                    }
                }

                MainActivity mainActivity;
                if (activity instanceof MainActivity) {
                    mainActivity = (MainActivity) activity;
                } else {
                    mainActivity = null;
                }

                // On entry, MainActivity's initialConfiguration is captured if it is absent or a
                // recreate was postponed, and the postponed flag is cleared. On exit with a saved
                // configuration, the flag is set and a recreate is queued with reason
                // "fullscreenExitRequested".
                if (mainActivity != null) {
                    Configuration savedConfiguration = mainActivity.initialConfiguration;
                    if (z) {
                        if (savedConfiguration == null || mainActivity.isRecreatePostponed) {
                            mainActivity.initialConfiguration =
                                    new Configuration(mainActivity.getResources().getConfiguration());
                        }
                        mainActivity.isRecreatePostponed = false;
                    } else if (savedConfiguration != null) {
                        mainActivity.isRecreatePostponed = true;
                        mainActivity.postRecreateWhenReady("fullscreenExitRequested");
                    }
                }
            }
        } catch (Throwable ex) {
            // A failure is logged through RfLogger.logErrorToCloud, and onFullscreenToggled still
            // runs from finally. Together with the normal path below, this notifies the view once
            // in either case.
            try {
                RfLogger.logErrorToCloud("JS:RFWebView:", "toggledFullscreen", ex);
            } finally {
                rfWebViewX.onFullscreenToggled();
            }
            return;
        }
        rfWebViewX.onFullscreenToggled();
    }

    /**
     * Finds the first entry within size whose id field matches the low 25 bits of flag, and sets
     * or clears bits 63 and 60 together. Bits 61 and 62 and the other fields are kept. A missing
     * id leaves the table untouched.
     */
    public void setFlags(int flag, boolean isOn) {
        int tableIndex = flag & 0x1ffffff;

        long[] table = (long[]) this.primary;

        int size = this.size;

        for (int hashOffset = 0; hashOffset < table.length - 2 && hashOffset < size; hashOffset += 3) {
            int pointer = hashOffset + 2;
            long tableItem = table[pointer];

            if (((int) tableItem & 0x1ffffff) == tableIndex) {
                long booleanFlag = (long) (isOn ? 1 : 0);
                table[pointer] = 0x6fffffffffffffffL & tableItem | 0x1000000000000000L * booleanFlag
                        | booleanFlag * Long.MIN_VALUE;
                return;
            }
        }
    }

    /**
     * Shifts a subtree's bounds by dx horizontally and dy vertically, using the secondary array as
     * an explicit stack. The starting entry packs the parent id in bits 0-24, the scan start
     * offset in bits 25-49 and a distance in bits 50-59.
     */
    public void offsetSubtree(int dx, long entry, int dy) {
        long[] table = (long[]) this.primary;
        long[] stack = (long[]) this.secondary;
        stack[0] = entry;
        int stackSize = 1;
        while (stackSize > 0) {
            stackSize--;
            long current = stack[stackSize];
            int id = (int) current & 0x1ffffff;
            int index = (int) (current >> 25) & 0x1ffffff;
            int distance = (int) (current >> 50) & 0x3ff;
            // The scan ends at start + 3 × distance, or at size when the distance is the 1023 cap.
            // Example: start 6 with distance 2 scans offsets 6 and 9.
            int end = distance == 1023 ? this.size : distance * 3 + index;
            if (index < 0) {
                break;
            }
            for (; index < table.length - 2 && index < end; index += 3) {
                int flagsIndex = index + 2;
                long flags = table[flagsIndex];
                // Only entries whose parent field equals the popped id are moved. Both corner
                // words get dx added to the high int and dy to the low int, wrapping on int
                // overflow, and bit 60 is set whenever bit 63 is set.
                if (((int) (flags >> 25) & 0x1ffffff) == id) {
                    long first = table[index];
                    int secondIndex = index + 1;
                    long second = table[secondIndex];
                    table[index] = (int) first + dy & 0xffffffffL | (long) ((int) (first >> 32) + dx) << 32;
                    table[secondIndex] = (int) second + dy & 0xffffffffL | (long) ((int) (second >> 32) + dx) << 32;
                    table[flagsIndex] = (flags >> 63 & 1L) << 60 | flags;
                    // A moved child with a nonzero distance has children of its own. Its flags
                    // word is pushed with the scan-start field replaced by the offset just after
                    // it, while the id and distance fields stay, so it forms a valid starting
                    // entry for a later pop.
                    if (((int) (flags >> 50) & 0x3ff) > 0) {
                        int constant = TreeConstants.flag;
                        stack[stackSize] = ~0x3fffffe000000L & flags | (long) (index + 3 & 0x1ffffff) << 25;
                        stackSize++;
                    }
                }
            }
        }
    }

    /**
     * Looks up the first entry within size with the given id (low 25 bits). It passes the four
     * signed coordinates to consumer as the high and low ints of the two corner words; an unknown
     * id calls nothing.
     */
    public void getBounds(int id, BoundsConsumer consumer) {
        int key = id & 0x1ffffff;
        long[] table = (long[]) this.primary;
        int size = this.size;
        for (int i = 0; i < table.length - 2 && i < size; i += 3) {
            if (((int) table[i + 2] & 0x1ffffff) == key) {
                long first = table[i];
                i++;
                long second = table[i];
                consumer.accept((int) (first >> 32), (int) first, (int) (second >> 32), (int) second);
                return;
            }
        }
    }

    /**
     * Serializes the stored event to protobuf bytes. Kind 17 wraps the SiteBlockedDetector in
     * primary as a LogEvent; any other kind wraps the EncoderConfig in primary as a ReportEvent.
     */
    public byte[] encode() {
        switch (this.kind) {
            case (17): {
                AppSupportUtils appSupportUtils = AppSupportUtils.blurProcessor;

                SiteBlockedDetector siteBlockedDetector = (SiteBlockedDetector) this.primary;
                ((ConfigState) this.secondary).enabled = false;

                ((ConfigState) this.secondary).strict = Boolean.FALSE;
                // The listener receives an adapter around the ConfigState, which was just reset to
                // enabled false and strict FALSE.
                siteBlockedDetector.listener = new SinkAdapterB((ConfigState) this.secondary);

                AppUtils.ensureInstance();
                LogEvent logEvent = new LogEvent(siteBlockedDetector);
                EncoderConfig config = new EncoderConfig();
                appSupportUtils.registerSerializers(config);
                // The registered encoder maps are copied into new HashMaps before the writer is
                // built.
                HashMap objectEncoders = new HashMap((HashMap) config.objectEncoders);
                HashMap valueEncoders = new HashMap((HashMap) config.valueEncoders);
                MapEntryEncoder entryEncoder = (MapEntryEncoder) config.entryEncoder;

                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                try {
                    ProtobufWriter protobufWriter = new ProtobufWriter(outputStream,
                            objectEncoders, valueEncoders, entryEncoder);
                    // A missing encoder for the event class throws EncodingException. IOExceptions
                    // from writing are swallowed, so the bytes written up to that point are
                    // returned.
                    EncoderBase encoderAcceptor = (Acceptor) objectEncoders.get(LogEvent.class);
                    if (encoderAcceptor == null) {
                        throw new EncodingException("No encoder for " + LogEvent.class);
                    }
                    encoderAcceptor.accept(logEvent, protobufWriter);
                } catch (IOException ex) {
                    // ignored
                }

                return outputStream.toByteArray();
            }
            default: {
                ReportEncoders reportEncoders = ReportEncoders.INSTANCE;

                EncoderConfig encoderConfig = (EncoderConfig) this.primary;
                ((ConfigState) this.secondary).enabled = false;

                ((ConfigState) this.secondary).strict = Boolean.FALSE;
                // In this branch the adapter replaces encoderConfig.objectEncoders, and
                // serializers are registered into a BridgeMessageHandler built with 2.
                encoderConfig.objectEncoders = new SinkAdapterA((ConfigState) this.secondary);

                PreferencesSerializerRoles.ensureInstance();
                ReportEvent reportEvent = new ReportEvent(encoderConfig);
                BridgeMessageHandler handler = new BridgeMessageHandler(2);
                reportEncoders.registerSerializers(handler);
                HashMap objectEncoders = new HashMap((HashMap) handler.objectEncoders);
                HashMap valueEncoders = new HashMap((HashMap) handler.valueEncoders);
                MapEntryEncoder entryEncoder = (MapEntryEncoder) handler.entryEncoder;

                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                try {
                    ReportProtobufWriter protobufWriter = new ReportProtobufWriter(outputStream,
                            objectEncoders, valueEncoders, entryEncoder);
                    EncoderBase encoderAcceptor = (Acceptor) objectEncoders.get(ReportEvent.class);
                    if (encoderAcceptor == null) {
                        throw new EncodingException("No encoder for " + ReportEvent.class);
                    }
                    encoderAcceptor.accept(reportEvent, protobufWriter);
                } catch (IOException ex) {
                    // ignored
                }

                return outputStream.toByteArray();
            }
        }
    }

    /**
     * Serializes a RecordEvent wrapping the SiteBlockedDetector in primary. Format 0 gives UTF-8
     * JSON; any other value gives binary protobuf output.
     */
    public byte[] encode(int format) {
        AppHelperRoles appHelper = AppHelperRoles.NINE;

        // The ConfigState is configured before the adapter is installed. enabled becomes (format ^
        // 1) == 1, which is true only for format 0: 0 ^ 1 is 1, while 1 ^ 1 is 0 and 3 ^ 1 is 2.
        SiteBlockedDetector siteBlockedDetector = (SiteBlockedDetector) this.primary;
        ((ConfigState) this.secondary).enabled = 1 == (format ^ 1);

        ((ConfigState) this.secondary).strict = Boolean.FALSE;
        siteBlockedDetector.listener = new SinkAdapterC((ConfigState) this.secondary);

        MultiRoleHelper.ensureInstance();

        RecordEvent recordEventA;
        if (format == 0) {
            recordEventA = new RecordEvent(siteBlockedDetector);
            TypeAdapterRegistry3 typeAdapterRegistry = new TypeAdapterRegistry3();
            appHelper.registerConverters(typeAdapterRegistry);
            // The registry's enabled flag is set before the JSON writer is built. The writer is
            // finished and flushed before the StringWriter is read.
            typeAdapterRegistry.enabled = true;
            StringWriter writer = new StringWriter();

            try {
                JsonEventWriter jsonWriter = new JsonEventWriter(writer,
                        typeAdapterRegistry.customAdapters, typeAdapterRegistry.defaultAdapters,
                        typeAdapterRegistry.fallbackAdapter, typeAdapterRegistry.enabled);
                jsonWriter.encode(recordEventA);
                jsonWriter.finish();
                jsonWriter.out.flush();
            } catch (IOException ex) {
                // ignored
            }

            try {
                String messageX = writer.toString();
                // The JSON text becomes UTF-8 bytes; an unsupported charset is rethrown as
                // UnsupportedOperationException.
                return messageX.getBytes("utf-8");
            } catch (UnsupportedEncodingException ex) {
                throw new UnsupportedOperationException(
                        "Failed to covert logging to UTF-8 byte array", ex);
            }
        }

        recordEventA = new RecordEvent(siteBlockedDetector);

        // Binary output registers converters into a BridgeMessageHandler built with 3 and writes
        // through a BinaryWriter into a byte stream.
        BridgeMessageHandler encoderConfig = new BridgeMessageHandler(3);
        appHelper.registerConverters(encoderConfig);
        HashMap protoObjectEncoders = new HashMap(
                (HashMap) encoderConfig.objectEncoders);
        HashMap protoValueEncoders = new HashMap(
                (HashMap) encoderConfig.valueEncoders);
        MapEntryEncoder protoEntryEncoder = (MapEntryEncoder) encoderConfig.entryEncoder;

        ByteArrayOutputStream messageX = new ByteArrayOutputStream();

        try {
            BinaryWriter binaryWriter = new BinaryWriter(messageX,
                    protoObjectEncoders, protoValueEncoders, protoEntryEncoder);
            EncoderBase encoderAcceptor = (Acceptor) protoObjectEncoders
                    .get(RecordEvent.class);
            if (encoderAcceptor == null) {
                throw new EncodingException("No encoder for " + RecordEvent.class);
            }
            encoderAcceptor.accept(recordEventA, binaryWriter);
        } catch (IOException ex) {
            // ignored
        }

        return messageX.toByteArray();
    }

    @Override
    public String toString() {
        // Kind 7 holders print their path via buildPath; other kinds use the default Object
        // string.
        switch (this.kind) {
            case (7):
                return this.buildPath();
            default:
                return super.toString();
        }
    }

    /**
     * General constructor that stores both slots, the integer slot and kind as given;
     * createFromXml uses it with kind 4.
     */
    public ValueHolder6(Object obj0, Object obj1, int objX, int kindX) {
        this.kind = kindX;
        this.primary = obj0;
        this.secondary = obj1;
        this.size = objX;
    }

    /**
     * Kind 17 holder for encode(): the SiteBlockedDetector goes into primary and a fresh
     * ConfigState(0) into secondary.
     */
    public ValueHolder6(SiteBlockedDetector siteBlockedDetector, int i) {
        this.kind = 17;
        this.secondary = new ConfigState(0);
        this.primary = siteBlockedDetector;
        AppUtils.ensureInstance();
        this.size = i;
    }

    /**
     * Kind 19 holder for encode(int); the unused byte only separates this overload from the kind
     * 17 one.
     */
    public ValueHolder6(SiteBlockedDetector siteBlockedDetector, int i, byte ignored) {
        this.kind = 19;
        this.secondary = new ConfigState(0);
        this.primary = siteBlockedDetector;
        MultiRoleHelper.ensureInstance();
        this.size = i;
    }

    /**
     * Sets only kind, leaving both slots null and size 0; the boolean only separates this overload
     * from ValueHolder6(int).
     */
    public ValueHolder6(int i, boolean ignored) {
        this.kind = i;
    }

    /**
     * Kind 18 holder whose EncoderConfig is encoded by the default branch of encode().
     */
    public ValueHolder6(EncoderConfig encoderConfig, int i) {
        this.kind = 18;
        this.secondary = new ConfigState(0);
        this.primary = encoderConfig;
        PreferencesSerializerRoles.ensureInstance();
        this.size = i;
    }

    /**
     * Kind 0 holder for generateCode. Each getClass() call throws NullPointerException on a null
     * argument, though account and issuer are not stored.
     */
    public ValueHolder6(String account, String issuer, Algorithm algorithm, int digits, byte[] secret) {
        this.kind = 0;

        (account).getClass();
        (issuer).getClass();
        (algorithm).getClass();
        (secret).getClass();
        this.primary = algorithm;

        this.size = digits;
        this.secondary = secret;
    }

    /**
     * Kind 1 holder for pointer changes. An empty list is rejected, and throw null ends that path
     * even if the helper returns.
     */
    public ValueHolder6(ArrayList changedPointers, int pointerCount, MotionEvent lastMotionEvent) {
        this.kind = 1;
        this.primary = changedPointers;
        this.size = pointerCount;
        this.secondary = lastMotionEvent;

        if (changedPointers.isEmpty()) {
            ThrowHelpers2.throwIllegalArgument("changes cannot be empty");
            throw null;
        }
    }

    /**
     * Kind 2 holder for the image tinting methods. Secondary starts null, so applySupportImageTint
     * clears filters but applies no tint until a TintState is stored.
     */
    public ValueHolder6(ImageView imageView) {
        this.kind = 2;
        this.size = 0;
        this.primary = imageView;
    }

    /**
     * Kind 9 starts an ObjectArrayBuffer of 16 VectorNodes, and kind 16 a synchronized
     * MapContainer with size 0. Any other kind gets two empty ArrayLists and size -1.
     */
    public ValueHolder6(int kindX) {
        this.kind = kindX;
        switch (kindX) {
            case (9):
                this.primary = new ObjectArrayBuffer(new VectorNode[16]);
                return;
            case (16):
                this.primary = Collections.synchronizedMap(new MapContainer(0));
                this.size = 0;
                return;
            default:
                this.size = -1;
                ArrayList<Object> values = new ArrayList<>();
                this.primary = values;

                ArrayList<Object> values1 = new ArrayList<>();
                this.secondary = values1;

                return;
        }
    }

    /**
     * Kind 14 holder with EmptyMarker in primary, the callback adapter in secondary and size
     * Integer.MAX_VALUE.
     */
    public ValueHolder6(CallbackAdapter callbackAdapter) {
        this.kind = 14;
        EmptyMarker marker = EmptyMarker.INSTANCE;
        this.secondary = callbackAdapter;
        this.primary = marker;
        this.size = Integer.MAX_VALUE;
    }

    /**
     * Kind 3 holder with only primary set; secondary stays null and size 0.
     */
    public ValueHolder6(ScopeState scopeStateX) {
        this.kind = 3;
        this.primary = scopeStateX;
    }

    /**
     * Kind 11 holder for toggleFullscreen. Primary starts null, so the first request is never
     * treated as a repeat. Size -1 is the orientation restored if fullscreen is left before any
     * orientation was saved.
     */
    public ValueHolder6(RFWebView rfWebView) {
        this.kind = 11;
        this.secondary = rfWebView;
        this.size = -1;
    }

}
