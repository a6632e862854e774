package com.evvitia.roboform.web

/**
 * The browser's site view for every page, stored by name; the settings dialog lists the entries in
 * this order (default view, mobile site, desktop site).
 */
enum class DesktopSiteGlobalMode { AUTO, MOBILE, DESKTOP }
