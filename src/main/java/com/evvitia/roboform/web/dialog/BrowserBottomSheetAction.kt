package com.evvitia.roboform.web.dialog

/**
 * The page menu's entries (WebPageMenuFragment sends them through BrowserActionClickListener).
 * Written from its callers: the page's handler goes by ordinal, in this order.
 */
enum class BrowserBottomSheetAction {
    READER_MODE,
    TRANSLATE_PAGE_SETTINGS,
    TRANSLATE_PAGE_TOGGLE,
    ZOOM,
    FIND_ON_PAGE,
    DESKTOP_PAGE,
    LISTEN_PAGE,
    SCAN_QR,
    SAVE_LOGIN,
    SAVE_BOOKMARK,
    PRINT,
    SAVE_PAGE,
    GENERATE_PASSWORD,
    CLEAR_BROWSING_DATA,
    PRIVATE_MODE,
    AD_BLOCKER,
    LOAD_ERROR_OPEN_WEB_ARCHIVE
}
