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

    public String getKey() {
        return key;
    }

    /**
     * The constant whose key is the given string; null when none has it.
     */
    public static UserFavoritesType fromKey(String key) {
        for (UserFavoritesType type : values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        return null;
    }
}
