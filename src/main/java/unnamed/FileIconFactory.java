/*
 * Supplies icons for vault entries and attached files. The constructor preloads 32px and 56px
 * vector drawables for five FileType values into two EnumMaps and sets up a lazily built 12dp
 * "add" icon. getFileIconRes turns a file name into a 24dp drawable resource: it first checks the
 * MIME type of the extension and then a FileExtension table. getFileImage and createNameAvatar
 * build a text drawable whose colour comes from the path's hash and whose text is up to two
 * upper-case initials of the file name.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.webkit.MimeTypeMap;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.R;
import com.evvitia.roboform.jscore.models.IdentityTsIconBgColors;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.util.FileTypeHelper;
import com.evvitia.roboform.util.WindowSizeUtils;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FileIconFactory {

    /**
     * createNameAvatar reads colours, display metrics and the tablet check from this context.
     */
    public final Context context;

    /**
     * Yields a Drawable, or null when the resource cannot be created; it is typed Object, so
     * readers must cast.
     */
    public final Lazy<Object> lazyDeps;

    /**
     * Only PASSCARD, BOOKMARK, SAFENOTE, FOLDER and UPFOLDER are put, so get for any other
     * FileType returns null.
     */
    public final EnumMap<FileType, VectorDrawableCompat> smallIcons;

    /**
     * The 56px counterparts of smallIcons, filled for the same five types.
     */
    public final EnumMap<FileType, VectorDrawableCompat> largeIcons;

    public FileIconFactory(Context context) {
        this.context = context;
        // The "add" icon at 12 dp, made on first use.
        this.lazyDeps = LazyKt.lazy(() -> {
            android.graphics.drawable.Drawable drawable = VectorDrawableCompat.create(context.getResources(), DrawableResources.add_def, context.getTheme());
            if (drawable != null) {
                // With density 2.0 this gives 24 px square bounds; bounds are set only when create
                // returned a drawable.
                int sizePx = Math.round(12.0f * context.getResources().getDisplayMetrics().density);
                drawable.setBounds(0, 0, sizePx, sizePx);
            }
            return drawable;
        });
        AppComponents2.init(context);

        this.smallIcons = new EnumMap<>(FileType.class);
        putSmallIcon(context, FileType.PASSCARD, R.drawable.ic_login_32px);
        putSmallIcon(context, FileType.BOOKMARK, R.drawable.ic_bookmark_32px);
        putSmallIcon(context, FileType.SAFENOTE, R.drawable.ic_safenote_32px);
        putSmallIcon(context, FileType.FOLDER, R.drawable.ic_folder_32px);
        putSmallIcon(context, FileType.UPFOLDER, R.drawable.ic_upfolder_32px);

        this.largeIcons = new EnumMap<>(FileType.class);
        putLargeIcon(context, FileType.PASSCARD, R.drawable.ic_login_56px);
        putLargeIcon(context, FileType.BOOKMARK, R.drawable.ic_bookmark_56px);
        putLargeIcon(context, FileType.SAFENOTE, R.drawable.ic_safenote_56px);
        putLargeIcon(context, FileType.FOLDER, R.drawable.ic_folder_56px);
        putLargeIcon(context, FileType.UPFOLDER, R.drawable.ic_upfolder_56px);
    }

    /**
     * Inflates the vector resource with the context's theme and stores it under type. A null from
     * create is stored as is, and a second put for the same type replaces the first.
     */
    public final void putSmallIcon(Context context, FileType type, int resId) {
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        VectorDrawableCompat loader = VectorDrawableCompat.create(res, resId, theme);
        smallIcons.put(type, loader);
    }

    /**
     * Works like putSmallIcon but fills largeIcons.
     */
    public final void putLargeIcon(Context context, FileType type, int resId) {
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        VectorDrawableCompat loader = VectorDrawableCompat.create(res, resId, theme);
        largeIcons.put(type, loader);
    }

    /**
     * Returns a 24dp icon resource id for the file's extension. It returns null when the name has
     * no dot, ends in a dot, or has an OTHER extension without its own icon. fileName must not be
     * null.
     */
    public static Integer getFileIconRes(String fileName) {
        FileTypeHelper.MimeType mimeType;
        // For example, "report.PDF" has its last dot at index 6 and yields ext "pdf", while
        // "README" and "archive." go straight to the null return.
        if (!(fileName.lastIndexOf('.') == -1 || fileName.lastIndexOf('.') == fileName.length() - 1)) {
            int dotIndex = fileName.lastIndexOf(".") + 1;
            String ext = fileName.substring(dotIndex).toLowerCase(Locale.getDefault());
            // Android's MimeTypeMap lookup; an unknown extension gives null and is treated as
            // OTHER.
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (mime == null) {
                mimeType = FileTypeHelper.MimeType.OTHER;
            } else if (mime.startsWith("image/")) {
                mimeType = FileTypeHelper.MimeType.IMAGE;
            } else if (mime.startsWith("audio/")) {
                mimeType = FileTypeHelper.MimeType.AUDIO;
            } else if (mime.startsWith("video/")) {
                mimeType = FileTypeHelper.MimeType.VIDEO;
            } else {
                mimeType = FileTypeHelper.MimeType.OTHER;
            }
            // Cases follow the ordinal order image, video, audio, other; reordering
            // FileTypeHelper.MimeType changes which icon each kind gets.
            switch (mimeType.ordinal()) {
                case 0:
                    return Integer.valueOf(R.drawable.ic_image_file_24dp);
                case 1:
                    return Integer.valueOf(R.drawable.ic_video_file_24dp);
                case 2:
                    return Integer.valueOf(R.drawable.ic_audio_file_24dp);
                case 3:
                    // Linear scan for a FileExtension whose value equals ext; with no match the
                    // value stays OTHER.
                    FileTypeHelper.FileExtension fileExtension = FileTypeHelper.FileExtension.OTHER;
                    FileTypeHelper.FileExtension[] values = FileTypeHelper.FileExtension.values();
                    int length = values.length;
                    for (int n = 0; n < length; n++) {
                        FileTypeHelper.FileExtension ftype = values[n];
                        if (ext.toLowerCase(Locale.getDefault()).equals(ftype.getExtensionValue())) {
                            fileExtension = ftype;
                            break;
                        }
                    }
                    // Cases follow FileExtension ordinals, so the enum's order decides each icon.
                    // The pairs 3 and 4, 9 and 10, and 12 and 13 share the doc, ppt and xls icons,
                    // and ordinals with no case, such as 15, return null.
                    switch (fileExtension.ordinal()) {
                        case 0:
                            return Integer.valueOf(R.drawable.ic_zip_file_24dp);
                        case 1:
                            return Integer.valueOf(R.drawable.ic_rar_file_24dp);
                        case 2:
                            return Integer.valueOf(R.drawable.ic_dll_file_24dp);
                        case 3:
                            return Integer.valueOf(R.drawable.ic_doc_file_24dp);
                        case 4:
                            return Integer.valueOf(R.drawable.ic_doc_file_24dp);
                        case 5:
                            return Integer.valueOf(R.drawable.ic_exe_file_24dp);
                        case 6:
                            return Integer.valueOf(R.drawable.ic_htm_file_24dp);
                        case 7:
                            return Integer.valueOf(R.drawable.ic_js_file_24dp);
                        case 8:
                            return Integer.valueOf(R.drawable.ic_pdf_file_24dp);
                        case 9:
                            return Integer.valueOf(R.drawable.ic_ppt_file_24dp);
                        case 10:
                            return Integer.valueOf(R.drawable.ic_ppt_file_24dp);
                        case 11:
                            return Integer.valueOf(R.drawable.ic_txt_file_24dp);
                        case 12:
                            return Integer.valueOf(R.drawable.ic_xls_file_24dp);
                        case 13:
                            return Integer.valueOf(R.drawable.ic_xls_file_24dp);
                        case 14:
                            return Integer.valueOf(R.drawable.ic_xml_file_24dp);
                        case 16:
                            return Integer.valueOf(R.drawable.ic_css_file_24dp);
                        case 17:
                            return Integer.valueOf(R.drawable.ic_vector_file_24dp);
                        default:
                            return null;
                    }
                default:
                    // Reached only if one of the four assigned MimeType constants has an ordinal
                    // outside 0 to 3.
                    throw new IllegalStateException("no branch matched");
            }
        }
        return null;
    }

    /** The image a header shows for the file at path: its name avatar at the given size. */
    public final android.graphics.drawable.Drawable getFileImage(String path, FileImageRequest.Size size) {
        return createNameAvatar(this, path, size);
    }

    /**
     * Builds a text drawable for the entry at path. It is 40 units square for ICON and 60
     * otherwise, its background comes from IdentityTsIconBgColors by path hash, and its text is up
     * to two upper-case letters from the file name.
     */
    public static CenteredTextDrawable createNameAvatar(FileIconFactory fileIconFactory, String path, FileImageRequest.Size imageSize) {
        Context context = fileIconFactory.context;
        CenteredTextDrawable drawable = new CenteredTextDrawable();
        int size = imageSize == FileImageRequest.Size.ICON ? 40 : 60;
        drawable.setSize(size, size);
        drawable.setShape(1);
        // The low four bits of the hash are always 0 to 15, and modulo 4 brings that to 0 to 3.
        // For example, a hash ending in hex B (11) picks index 3. BgColor1 is the fallback when
        // the enum has fewer constants than the index.
        int colorIndex = (path.hashCode() & 0xF) % 4;
        IdentityTsIconBgColors bgColor = colorIndex >= 0 && colorIndex < IdentityTsIconBgColors.values().length
                ? IdentityTsIconBgColors.values()[colorIndex]
                : IdentityTsIconBgColors.BgColor1;
        drawable.setColor(ContextCompat.getColor(context, bgColor.getColorValue()));
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 14sp on tablets and 10sp otherwise,
        // converted to pixels with the display metrics.
        float textSize = TypedValue.applyDimension(2, WindowSizeUtils.isTablet(context) ? 14.0f : 10.0f, context.getResources().getDisplayMetrics());
        if (imageSize == FileImageRequest.Size.ICON) {
            // ICON scales the text by 40/60 to match the smaller box, so 30 px becomes 20 px.
            textSize = textSize * 40.0f / 60.0f;
        }
        drawable.textPaint.setTextSize(textSize);
        String abbreviation;
        try {
            // Limit -1 keeps trailing empty strings, so a path ending in "/" gives an empty last
            // segment; this leads to the blank-abbreviation throw below.
            String[] segments = path.split("/", -1);
            String lastSegment = segments[segments.length - 1];
            // Strips one trailing .rfp, .rfb, .rfq, .rft, .rfc, .rfn or .rfx suffix, trims, then
            // splits on single spaces.
            List<String> result = Arrays.asList(lastSegment.replaceAll("(\\.rfp|\\.rfb|\\.rfq|\\.rft|\\.rfc|\\.rfn|\\.rfx)$", "").trim().split(" ", -1));
            // Two or more words take the first letter of each of the first two, so "Bank
            // Login.rfp" gives "BL". One word takes up to its first two characters, so "Email.rfp"
            // gives "Em", which becomes "EM" below.
            if (result.size() > 1) {
                StringBuilder initials = new StringBuilder();
                for (String word : result.subList(0, 2)) {
                    // An empty word (two spaces in a row) has no first character.
                    if (word.isEmpty()) {
                        throw new NoSuchElementException("Char sequence is empty.");
                    }
                    initials.append(word.charAt(0));
                }
                abbreviation = initials.toString();
            } else {
                String word = result.get(0);
                abbreviation = word.substring(0, Math.min(2, word.length()));
            }
            if (abbreviation.trim().isEmpty()) {
                throw new NoSuchElementException("FileImageUtils: element is Null or Blank");
            }
        } catch (Throwable e) {
            RfLogger.logWithFlags(12, "FileImageUtils:", "getDataItemNameAbbreviationFromPath(" + path + ") Throwable - " + e.getMessage());
            int lastDot = path.lastIndexOf('.');
            String extension = lastDot == -1 ? "" : path.substring(lastDot + 1);
            if (extension.length() == 0) {
                abbreviation = "EL";
            } else {
                String typeName = FileType.getExtensionType(extension).name();
                abbreviation = typeName.substring(0, Math.min(2, typeName.length()));
            }
        }
        // Character.toUpperCase works per character and does not depend on the locale.
        StringBuilder upperChars = new StringBuilder(abbreviation.length());
        for (int i = 0; i < abbreviation.length(); i++) {
            upperChars.append(Character.toUpperCase(abbreviation.charAt(i)));
        }
        drawable.text = upperChars.toString();
        return drawable;
    }
}
