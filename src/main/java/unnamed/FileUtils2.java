/*
 * Static helpers for images, paths, group lists and LiveData. They decode a Base64 data-URI string
 * into a Bitmap, take a display name from a path, resolve a FileType from the lower-cased
 * extension, pick the GroupData whose default name matches an IdentityGroupType, and map a
 * MutableLiveData through a function. getNameFromPath relies on getFileType to decide whether a
 * path is handled as a folder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.lib_util.data.GroupData;
import com.evvitia.lib_util.data.IdentityGroupType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public abstract class FileUtils2 {
    public static final Bitmap decodeBase64Image(String toBitmap) {
        // Throws NullPointerException on a null string before any decoding.
        toBitmap.getClass();
        // Both data-URI prefixes are removed wherever they occur, and the match is case-sensitive.
        // Flag 0 is Base64.DEFAULT, and malformed Base64 makes decode throw
        // IllegalArgumentException.
        byte[] data = Base64.decode(
                kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(toBitmap,
                        "data:image/png;base64,", "", false), "data:image/jpeg;base64,", "", false),
                0
        );
        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // decodeByteArray returns null for bytes that are not a decodable image, so that case ends
        // in a NullPointerException here instead of a null result.
        decodedBitmap.getClass();
        return decodedBitmap;
    }

    public static final String getNameFromPath(String path) {
        path.getClass();
        String folderName = "";
        if (getFileType(path) == FileType.FOLDER) {
            if (path.equals("")) {
                return folderName;
            }
            // The search runs backward from the last character. For "docs/photos" lastIndex is 4
            // and the name returned below is "photos"; a path with no slash comes back whole.
            int lastIndex = kotlin.text.StringsKt.lastIndexOf(path, "/", kotlin.text.StringsKt.getLastIndex(path), false);
            if (lastIndex < 0) {
                return path;
            }
            folderName = path;
            try {
                folderName = path.substring(0, lastIndex);
            } catch (IndexOutOfBoundsException exc) {
                Log.e("Extension", exc.toString());
            }
            // The slash after the prefix is skipped, so a folder path ending in "/" yields an
            // empty name.
            return path.substring(folderName.length() + 1);
        }

        return PathUtils.getFileName(path);
    }

    public static final FileType getFileType(String path) {
        path.getClass();
        FileTypeResolver fileTypeCompanion = FileType.Companion;

        // Locale.ROOT makes the lower-casing the same under every device locale, so "PHOTO.JPG"
        // and "photo.jpg" resolve to the same extension.
        String lowerPath = path.toLowerCase(Locale.ROOT);
        lowerPath.getClass();
        String extension = PathUtils.getSuffixAfterDot(lowerPath);

        fileTypeCompanion.getClass();
        return FileTypeResolver.fromExtension(extension);
    }

    public static final GroupData findGroupByType(ArrayList groupDataList, IdentityGroupType groupType) {
        groupType.getClass();
        Iterator listIterator = groupDataList.iterator();
        Object match = null;

        Object item;
        while (true) {
            if (!listIterator.hasNext()) {
                break;
            }
            item = listIterator.next();
            // areEqual treats two nulls as equal. The first match wins and stops the scan.
            if (kotlin.jvm.internal.Intrinsics.areEqual(((GroupData) item).getDefaultName(), groupType.getValue())) {
                match = item;
                break;
            }
        }

        GroupData result = (GroupData) match;
        // Never returns null: an empty list or no match yields a fresh GroupData.
        return result == null ? new GroupData() : result;
    }

    public static final androidx.lifecycle.MediatorLiveData
            mapLiveData(androidx.lifecycle.MutableLiveData source,
            kotlin.jvm.functions.Function1 transform) {
        source.getClass();
        final androidx.lifecycle.MediatorLiveData outputLiveData = new androidx.lifecycle.MediatorLiveData();
        // The current value is mapped up front only when the source has one. Later changes
        // reach the output through the source added below.
        if (source.isInitialized()) {
            outputLiveData.setValue(transform.invoke(source.getValue()));
        }
        // MediatorLiveData forwards source changes only while it has an active observer, and each
        // forwarded value runs transform again.
        outputLiveData.addSource(source, value -> outputLiveData.setValue(transform.invoke(value)));
        return outputLiveData;
    }
}
