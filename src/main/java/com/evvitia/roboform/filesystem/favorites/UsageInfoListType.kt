/*
 * Four kinds of item list, from recently used to most popular.
 */
package com.evvitia.roboform.filesystem.favorites

enum class UsageInfoListType {
    RECENTLY_USED,
    FAVORITES,
    RECENTLY_VIEWED,
    MOST_POPULAR
}
