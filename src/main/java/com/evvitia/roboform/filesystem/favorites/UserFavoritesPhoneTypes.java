/*
 * A favorites type list holding the phone type, then most-recently-used, added when built.
 */
package com.evvitia.roboform.filesystem.favorites;

import java.util.ArrayList;

final class UserFavoritesPhoneTypes extends ArrayList<UserFavoritesType>
{
    UserFavoritesPhoneTypes(){
        add(UserFavoritesType.PHONE);
        add(UserFavoritesType.MOST_RECENTLY_USED);
    }
}
