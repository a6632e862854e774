/*
 * A fixed favorites type list holding passcards, bookmarks and most-recently-used, added in that
 * order when built.
 */
package com.evvitia.roboform.filesystem.favorites;

import java.util.ArrayList;

final class UserFavoritesDefaultTypes extends ArrayList<UserFavoritesType>
{
    UserFavoritesDefaultTypes(){
        add(UserFavoritesType.PASSCARDS);
        add(UserFavoritesType.BOOKMARKS);
        add(UserFavoritesType.MOST_RECENTLY_USED);
    }
}
