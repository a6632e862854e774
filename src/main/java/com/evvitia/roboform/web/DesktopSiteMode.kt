package com.evvitia.roboform.web

// How a site is requested: as the phone would, or as a desktop browser. Stored by name in the
// per-host overrides; PHONE comes first (the page menu's toggle goes by ordinal).
enum class DesktopSiteMode { PHONE, DESKTOP }
