package com.evvitia.roboform.web.dialog

/**
 * The page menu's entries (WebPageMenuFragment sends them through BrowserActionClickListener).
 * Written from its callers: the page's handler (WebPageFragmentCallback, kind 10) goes by ordinal.
 * The first commit's bodies there fix 0-7 and 13-16: the reading-mode sheet, the translation
 * settings sheet and toggle, the zoom sheet, find on page, the desktop toggle, listen, the page's QR
 * scan, the clear-data dialog, a tab of the other private mode, ad block and the web archive. Its
 * 8-11 call the older page's showHomePage/History/Bookmarks/Downloads, which no entry here names;
 * the entries left (save login, save bookmark, print, save page, generate password) take 8-12 in
 * BrowserActionClickListener's order.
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
