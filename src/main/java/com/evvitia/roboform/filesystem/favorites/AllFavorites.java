/*
 * Favorites that accept only objects whose class is exactly FileItem, not subclasses, returning
 * the inherited collection's add result, otherwise false.
 */
package com.evvitia.roboform.filesystem.favorites;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

public class AllFavorites extends BaseFavorites {
    @Override
    public boolean addUserFavorite(Object item) {
        if (item.getClass().equals(FileItem.class)) {
            return favorites.add((FileItem) item);
        } else {
            return false;
        }
    }
}
