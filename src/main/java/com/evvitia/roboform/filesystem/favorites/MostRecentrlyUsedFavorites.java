/*
 * Recently used favorites accept only exact FileItem instances, subclasses excluded, and return
 * the inherited collection's add result, otherwise false.
 */
package com.evvitia.roboform.filesystem.favorites;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

public class MostRecentrlyUsedFavorites extends BaseFavorites {
    @Override
    public boolean addUserFavorite(Object item) {
        if (item.getClass().equals(FileItem.class)) {
            return favorites.add((FileItem) item);
        } else {
            return false;
        }
    }
}
