package com.evvitia.roboform.settings.adapter

import com.evvitia.roboform.web.SiteFaviconLoader
import unnamed.DesktopSiteModeOverride
import unnamed.SettingsItemHolder

// The icon is only applied if the holder still shows the same domain once loading is done
suspend fun bindFavicon(item: DesktopSiteModeOverride, holder: SettingsItemHolder) {
    val url = item.domain
    val favicon = SiteFaviconLoader.loadFavicon(url)
    // A null favicon leaves the current image; a url mismatch means the holder was rebound while
    // loading.
    if (favicon != null && holder.url == url) {
        holder.binding.icon.setImageBitmap(favicon)
    }
}
