package com.evvitia.roboform.util;

/**
 * Checks on the names of vault files and folders.
 */
public final class RoboFormFileUtils {
    // Characters a file name on the device's file systems can't hold.
    private static final String INVALID_CHARACTERS = "\\/:*?\"<>|";

    private RoboFormFileUtils() {
    }

    /**
     * False for a null or blank name, or one holding a path separator, a reserved character or a
     * control character.
     */
    public static boolean isValidFileName(String name) {
        if (name == null || name.trim().isEmpty()) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c < 32 || INVALID_CHARACTERS.indexOf(c) >= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Renames the item in place so that its file name passes isValidFileName: each reserved or
     * control character becomes '_', and a blank name becomes "_".
     */
    public static void normalize(com.evvitia.roboform.filesystem.fileitem.FileItem item) {
        String name = item.getFileName();
        StringBuilder valid = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            valid.append(c < 32 || INVALID_CHARACTERS.indexOf(c) >= 0 ? '_' : c);
        }
        String result = valid.toString().trim().isEmpty() ? "_" : valid.toString();
        if (!result.equals(name)) {
            item.renameTo(result);
        }
    }
}
