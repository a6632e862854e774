/*
 * Picks the drawable id of an item's sharing badge, or 0 when the item is neither shared out nor
 * shared in. The sharing flags come from the FileItem when one is given, and otherwise from
 * RFlib's shared info looked up by fileId. A shared-out item gets a blue icon. A shared-in item
 * gets gray for use-only or read-only access and green for any other access. Shared-group items
 * use the business variants.
 */
package unnamed;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

public abstract class SharedIconHelper {

    public static final int resolveSharedIcon(FileItem fileItem, String fileId) {
        boolean isSharedOut;
        boolean isSharedIn;
        boolean isBusiness;
        boolean isUsageOnly;

        if (fileItem == null) {
            RFlib.SharedItemInfo sharedInfo = RFlib.INSTANCE.getSharedInfo(fileId, new SibErrorInfo());

            FileItem.AccessType accessType = sharedInfo.getAccessType();
            // Granted: the item is shared out by this account.
            isSharedOut = sharedInfo.isGranted();
            // Shared out takes priority over shared in: a granted item never counts as received,
            // whatever its access type.
            isSharedIn = accessType != FileItem.AccessType.NOT_RECEIVED && !isSharedOut;
            isUsageOnly = accessType == FileItem.AccessType.USE_ONLY || accessType == FileItem.AccessType.READ_ONLY;

            // A shared group is a business share.
            isBusiness = sharedInfo.isSharedGroup();
        } else {
            // The same reading from the item's own sharing fields.
            FileItem.AccessType accessType = fileItem.getAccessType();
            isSharedOut = fileItem.isGranted();
            isSharedIn = accessType != FileItem.AccessType.NOT_RECEIVED && !isSharedOut;
            isUsageOnly = accessType == FileItem.AccessType.USE_ONLY || accessType == FileItem.AccessType.READ_ONLY;
            isBusiness = fileItem.isSharedGroup();
        }

        if (!isSharedOut && !isSharedIn) {
            // we do not have a shared icon
            return 0;
        }

        // Every path that reaches this line overwrites this blue default below.
        int iconId = DrawableIds.ic_shared_blue;

        if (isSharedIn) {
            // Example: an item that is not granted, has USE_ONLY access and is a shared group
            // makes isSharedIn and isUsageOnly true, so ic_shared_business_gray_10dp is returned.
            if (isUsageOnly) {
                if (isBusiness) {
                    iconId = DrawableIds.ic_shared_business_gray_10dp;
                } else {
                    iconId = DrawableIds.ic_shared_gray;
                }
            } else {
                if (isBusiness) {
                    iconId = DrawableIds.ic_shared_business_green_10dp;
                } else {
                    iconId = DrawableIds.ic_shared_green;
                }
            }
        }

        // isSharedIn already requires !isSharedOut, so this branch and the one above never both
        // apply.
        if (isSharedOut) {
            if (isBusiness) {
                iconId = DrawableIds.ic_shared_business_blue_14dp;
            } else {
                iconId = DrawableIds.ic_shared_blue;
            }
        }

        return iconId;
    }
}
