package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.webkit.MimeTypeMap;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.lib_util.ui.IdentityTsIconBgColors;
import com.evvitia.roboform.services.fileimage.FileImageRequest$Size;
import com.evvitia.roboform.util.FileTypeHelper$FileExtension;
import com.evvitia.roboform.util.FileTypeHelper$MimeType;
import com.evvitia.roboform.util.WindowSizeUtils;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.text.Regex;

public final class FileIconFactory {

    public final Context context;

    public final ReadyValue lazyDeps;

    public final EnumMap<FileType, DrawableLoader> smallIcons;

    public final EnumMap<FileType, DrawableLoader> largeIcons;

    public FileIconFactory(Context context) {
        this.context = context;
        this.lazyDeps = kotlin.LazyKt.lazy(new LazyInitializer(14, this));
        AppComponents2.init(context);

        // Small maps use 32px drawables, large ones 56px; only these five types get an entry.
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

    public final void putSmallIcon(Context context, FileType type, int resId) {
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        // The loader gets the context theme so themed drawable attributes resolve.
        DrawableLoader loader = DrawableLoader.create(res, resId, theme);
        smallIcons.put(type, loader);
    }

    public final void putLargeIcon(Context context, FileType type, int resId) {
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        DrawableLoader loader = DrawableLoader.create(res, resId, theme);
        largeIcons.put(type, loader);
    }

    public static Integer getFileIconRes(String fileName) {
        FileTypeHelper$MimeType mimeType;
        // A name with no dot, or ending in one, has no extension and yields null.
        if (!(StringUtils2.lastIndexOfChar(fileName, '.', 0, 6) == -1 || StringUtils2.lastIndexOfChar(fileName, '.', 0, 6) == fileName.length() - 1)) {
            int dotIndex = StringUtils2.lastIndexOfString(0, 6, fileName, ".") + 1;
            // The extension is lowercased before the MIME lookup.
            String ext = fileName.substring(dotIndex).toLowerCase(LocaleUtils2.current());
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            // An extension MimeTypeMap does not know is treated like any non-media type.
            if (mime == null) {
                mimeType = FileTypeHelper$MimeType.OTHER;
            } else if (StringPrefixUtils.startsWith(mime, "image/", false)) {
                mimeType = FileTypeHelper$MimeType.IMAGE;
            } else if (StringPrefixUtils.startsWith(mime, "audio/", false)) {
                mimeType = FileTypeHelper$MimeType.AUDIO;
            } else if (StringPrefixUtils.startsWith(mime, "video/", false)) {
                mimeType = FileTypeHelper$MimeType.VIDEO;
            } else {
                mimeType = FileTypeHelper$MimeType.OTHER;
            }
            // Cases follow the ordinal order image, video, audio, other; reordering
            // FileTypeHelper$MimeType changes which icon each kind gets.
            switch (mimeType.ordinal()) {
                case 0:
                    return Integer.valueOf(R.drawable.ic_image_file_24dp);
                case 1:
                    return Integer.valueOf(R.drawable.ic_video_file_24dp);
                case 2:
                    return Integer.valueOf(R.drawable.ic_audio_file_24dp);
                case 3:
                    // Linear search by the extension field b; with no match the value stays OTHER.
                    FileTypeHelper$FileExtension fileExtension = FileTypeHelper$FileExtension.OTHER;
                    FileTypeHelper$FileExtension[] values = FileTypeHelper$FileExtension.values();
                    int length = values.length;
                    for (int n = 0; n < length; n++) {
                        FileTypeHelper$FileExtension ftype = values[n];
                        if (ext.toLowerCase(LocaleUtils2.current()).equals(ftype.b)) {
                            fileExtension = ftype;
                            break;
                        }
                    }
                    // Ordinal 15 and any unlisted ordinal return null; pairs 3/4, 9/10 and 12/13
                    // share an icon.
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
                    // Reached only if the mime kind is none of the four handled above.
                    AesKeyManager.throwNoBranchMatched();
                    return null;
            }
        }
        return null;
    }

    public static CenteredTextDrawable createNameAvatar(FileIconFactory fileIconFactory, String path, FileImageRequest$Size imageSize) {
        Context context = fileIconFactory.context;
        CenteredTextDrawable drawable = new CenteredTextDrawable();
        // Icons are 40 units square, every other size 60.
        int size = imageSize == FileImageRequest$Size.ICON ? 40 : 60;
        drawable.setSize(size, size);
        drawable.setShape(1);
        // The hash is masked to 0..15, then reduced to 0..3, so one path always gets the same
        // color; hash 0x2B gives 11, then 3.
        int colorIndex = (path.hashCode() & 0xF) % 4;
        // Falls back to BgColor1 if the enum has fewer constants than the index needs.
        IdentityTsIconBgColors bgColor = colorIndex >= 0 && colorIndex < IdentityTsIconBgColors.values().length
                ? IdentityTsIconBgColors.values()[colorIndex]
                : IdentityTsIconBgColors.BgColor1;
        drawable.setColor(androidx.core.content.ContextCompat.getColor(context, bgColor.b));
        // Unit 2 is scaled pixels, so the text follows the user's font scale; tablets start from
        // 14, others from 10.
        float textSize = TypedValue.applyDimension(2, WindowSizeUtils.isTablet(context) ? 14.0f : 10.0f, context.getResources().getDisplayMetrics());
        if (imageSize == FileImageRequest$Size.ICON) {
            // Text shrinks in the same 40:60 ratio as the icon, so 15px becomes 10px.
            textSize = textSize * 40.0f / 60.0f;
        }
        drawable.textPaint.setTextSize(textSize);
        String abbreviation;
        try {
            // Only the last path segment names the item.
            CharSequence lastSegment = (CharSequence) kotlin.collections.a.S(StringUtils2.split(path, new String[]{"/"}, 6));
            // One listed file suffix is stripped from the end, then the name is split on spaces.
            List result = StringUtils2.split(StringUtils2.trim(new Regex("(\\.rfp|\\.rfb|\\.rfq|\\.rft|\\.rfc|\\.rfn|\\.rfx)$").h(lastSegment, "")).toString(), new String[]{" "}, 6);
            // With several words the initials of the first two are used: "My Bank Login" gives
            // "MB"; one word gives its first two characters.
            if (result.size() > 1) {
                Iterable twoElements = (Iterable) kotlin.collections.a.g0((Iterable) result, 2);
                ArrayList initials = new ArrayList(CollectionUtils.collectionSizeOrDefault(twoElements, 10));
                for (String word : (Iterable<String>) twoElements) {
                    initials.add(Character.valueOf(StringUtils2.first(word)));
                }
                abbreviation = kotlin.collections.a.R(initials, "", null, null, null, 62);
            } else {
                abbreviation = StringUtils2.take(2, (String) kotlin.collections.a.I(result));
            }
            // A blank abbreviation is forced into the fallback below.
            if (StringUtils2.isBlank(abbreviation)) {
                throw new NoSuchElementException("FileImageUtils: element is Null or Blank");
            }
        } catch (Throwable e) {
            AppHelper.log(12, "FileImageUtils:", Logger2.concat("getDataItemNameAbbreviationFromPath(", path, ") Throwable - ", e.getMessage()));
            String extension = StringUtils2.substringAfterLast('.', path, "");
            if (extension.length() == 0) {
                abbreviation = "EL";
            } else {
                // The first two letters of the type name resolved from the extension.
                abbreviation = StringUtils2.take(2, FileTypeResolver.fromExtension(extension).name());
            }
        }
        // Every character is uppercased, whichever branch produced the abbreviation.
        ArrayList upperChars = new ArrayList(abbreviation.length());
        for (int i = 0; i < abbreviation.length(); i++) {
            upperChars.add(Character.valueOf(Character.toUpperCase(abbreviation.charAt(i))));
        }
        drawable.text = kotlin.collections.a.R(upperChars, "", null, null, null, 62);
        return drawable;
    }
}
