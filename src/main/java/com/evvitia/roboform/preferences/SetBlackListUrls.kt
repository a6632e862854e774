package com.evvitia.roboform.preferences

import unnamed.mn4

internal fun mn4.setBlackListUrls(blacklistUrls: Set<String>) {
    // toSet() builds a separate set, so the caller's later changes aren't stored.
    e(DataStoreHelper.blackListUrlsKey, blacklistUrls.toSet())
}
