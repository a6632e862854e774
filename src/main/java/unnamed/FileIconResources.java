package unnamed;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

/**
 * The sharing badge a file row shows over the item's icon (the file lists, the sharing screens):
 * blue for an item the user shares out, green for one shared to the user, gray while a received
 * item is not accepted yet; the business variants for items of an enterprise sharing group. 0 when
 * the item is not shared (no badge).
 */
public final class FileIconResources {
    private FileIconResources() {
    }

    /**
     * The badge for [item], or, when it is null, for the item read from the vault at [path] (a
     * native look-up: call it off the main thread).
     */
    public static int overlayIconRes(FileItem item, String path) {
        FileItem fileItem = item;
        if (fileItem == null) {
            if (path == null || path.isEmpty()) {
                return 0;
            }
            fileItem = FileItem.getFileItem(path, new SibErrorInfo());
            if (fileItem == null) {
                return 0;
            }
        }
        boolean business = fileItem.isSharedGroup();
        if (!fileItem.isOwnedByUser()) {
            if (fileItem.isPendingGrant()) {
                return business ? DrawableResources.ic_shared_business_gray_10dp : DrawableResources.ic_shared_gray;
            }
            return business ? DrawableResources.ic_shared_business_green_10dp : DrawableResources.ic_shared_green;
        }
        if (fileItem.isSharedFolder()) {
            return business ? DrawableResources.ic_shared_business_blue_14dp : DrawableResources.ic_shared_blue;
        }
        return 0;
    }
}
