package com.evvitia.roboform.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.util.TypedValue;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttrIds2;
import unnamed.AuthLog;
import unnamed.DrawableResources;
import unnamed.PathUtils;
import unnamed.StarterIntents;

/**
 * Launcher shortcuts to vault files: one pinned shortcut per file, whose id, intent action and
 * file name extra are all the file path.
 */
public final class ShortcutManager {
    private static ShortcutManager instance;

    public static ShortcutManager getInstance() {
        if (instance == null) {
            instance = new ShortcutManager();
        }
        return instance;
    }

    /**
     * The extension picks the shortcut icon, and passcards and search cards share the login icon.
     * Unknown extensions fall back to the theme's icon attribute, or to -1 if the theme cannot
     * resolve it. With no activity, the light icon is used.
     */
    public static int getShortcutIconRes(Activity hostActivity, String ext) {
        int fallback;
        if (hostActivity != null) {
            int attr = AttrIds2.icon;
            TypedValue outValue = new TypedValue();
            fallback = hostActivity.getTheme().resolveAttribute(attr, outValue, true) ? outValue.resourceId : -1;
        } else {
            fallback = DrawableResources.icon_light;
        }
        if (FileType.PASSCARD.isExt(ext)) {
            return DrawableResources.login_shortcut;
        }
        return FileType.BOOKMARK.isExt(ext) ? DrawableResources.bookmark_shortcut : FileType.IDENTITY.isExt(ext) ?
                DrawableResources.id_shortcut : FileType.CONTACT.isExt(ext) ? DrawableResources.contact_shortcut :
                FileType.SAFENOTE.isExt(ext) ? DrawableResources.safenote_shortcut : FileType.SEARCHCARD.isExt(ext) ?
                DrawableResources.login_shortcut : fallback;
    }

    /**
     * Both paths are null-checked before anything changes. The old shortcut is disabled before the
     * new one is requested.
     */
    public void replaceShortcuts(Activity activity, String oldFileFilePath, String filePath) {
        oldFileFilePath.getClass();
        filePath.getClass();
        disableShortcut(FileItemFactory.fromPath(oldFileFilePath), activity);
        createShortcut(FileItemFactory.fromPath(filePath), activity);
    }

    /**
     * The shortcut id, the intent action and the file name extra are all the file path, which lets
     * disableShortcut and isShortcutPinned find it by path. Without an activity nothing happens.
     */
    public void createShortcut(FileItem fileItem, Activity activity) {
        fileItem.getClass();
        AuthLog.logVerbose("ShortcutManager", "create shortcut for " + fileItem);
        if (activity != null) {
            Context applicationContext = activity.getApplicationContext();
            Intent intent = StarterIntents.createStarterIntent(applicationContext);
            intent.setAction(fileItem.getPath());
            intent.putExtra("com.evvitia.roboform.starter_file_name_extra", fileItem.getPath());
            try {
                String suffixAfterDot = PathUtils.getSuffixAfterDot(fileItem.getPath());
                android.content.pm.ShortcutManager systemService =
                        activity.getSystemService(android.content.pm.ShortcutManager.class);
                // A pin is requested only where the launcher supports it, and any exception during
                // the request is ignored.
                if (systemService != null && systemService.isRequestPinShortcutSupported()) {
                    ShortcutInfo build = new ShortcutInfo.Builder(activity, fileItem.getPath())
                            .setIcon(Icon.createWithResource(activity, getShortcutIconRes(activity, suffixAfterDot)))
                            .setShortLabel(fileItem.getDisplayName()).setIntent(intent).build();
                    systemService.requestPinShortcut(build, null);
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * The shortcut is found by its path id. A null activity or a failure leaves it unchanged, and
     * no error is raised.
     */
    public void disableShortcut(FileItem fileItem, Activity activity) {
        fileItem.getClass();
        android.content.pm.ShortcutManager shortcutManager;
        if (activity != null) {
            shortcutManager = activity.getSystemService(android.content.pm.ShortcutManager.class);
        } else {
            shortcutManager = null;
        }
        try {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(fileItem.getPath());
            if (shortcutManager != null) {
                shortcutManager.disableShortcuts(arrayList);
            }
        } catch (Exception unused) {
        }
    }

    public boolean isShortcutPinned(Context context, String str) {
        str.getClass();
        context.getClass();
        // A missing ShortcutManager or any failure while reading the pinned list ends in false,
        // because the exception is caught.
        android.content.pm.ShortcutManager shortcutManager =
                context.getSystemService(android.content.pm.ShortcutManager.class);
        try {
            List<ShortcutInfo> pinnedShortcuts = shortcutManager.getPinnedShortcuts();
            for (ShortcutInfo info : pinnedShortcuts) {
                if (str.equals(info.getId())) {
                    return true;
                }
            }
        } catch (Exception unused) {
        }
        return false;
    }
}
