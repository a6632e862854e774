/*
 * Chooses the file fragment for a bundle. The file type comes from a parcelled FileItem if one is
 * present, otherwise from a serialized FileType. Passcard, bookmark, safenote and search card each
 * map to a fragment. A null bundle, a missing type or an unmapped type falls back to a passcard
 * fragment.
 */
package com.evvitia.roboform.filefragments;

import android.os.Bundle;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;

public class FileFragmentFabric {
    public static FileFragment create(Bundle bundle) {
        if (bundle == null) {
            return createDefault(bundle);
        }

        FileItem fileItem;
        FileType fileType;

        // The file item key wins over the file type key; when it is present, the type is read from
        // the item itself.
        if (bundle.containsKey("com.evvitia.roboform.filefragments.bundle_file_item")) {
            fileItem = bundle.getParcelable("com.evvitia.roboform.filefragments.bundle_file_item");
            fileType = fileItem.fileType;
        } else {
            fileType = (FileType) bundle.getSerializable("com.evvitia.roboform.filefragments.bundle_file_type");
            fileItem = null;
        }

        if (fileItem == null && fileType == null) {
            return createDefault(bundle);
        }

        FileFragment fragment = null;

        if (fileType == FileType.PASSCARD) {
            fragment = PasscardFileFragment.newInstance();
        } else if (fileType == FileType.BOOKMARK) {
            fragment = BookmarkFileFragment.newInstance();
        } else if (fileType == FileType.SAFENOTE) {
            fragment = SafenoteFileFragment.newInstance();
        } else if (fileType == FileType.SEARCHCARD) {
            // Search cards share the bookmark fragment, switched into search-card mode so it saves
            // with the SEARCHCARD type code.
            fragment = BookmarkFileFragment.newInstance();
            ((BookmarkFileFragment) fragment).setSearchCard(true);
        }

        if (fragment == null) {
            return createDefault(bundle);
        }

        return fragment;
    }

    /**
     * The fallback fragment receives the bundle, which may be null, as its arguments.
     */
    private static FileFragment createDefault(Bundle bundle) {
        FileFragment fileFragment = PasscardFileFragment.newInstance();
        fileFragment.setArguments(bundle);
        return fileFragment;
    }
}
