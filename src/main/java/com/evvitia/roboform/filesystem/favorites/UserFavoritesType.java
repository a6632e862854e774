package com.evvitia.roboform.filesystem.favorites;

/**
 * Each constant is bound to a fixed string key.
 */
public enum UserFavoritesType {
    PASSCARDS("passcard_favorites"),
    BOOKMARKS("bookmarks_favorites"),
    PHONE("phone_favorites"),
    MOST_RECENTLY_USED("mru_favorites");

    private String key;

    private UserFavoritesType(String value) {
        this.key = value;
    }
}
