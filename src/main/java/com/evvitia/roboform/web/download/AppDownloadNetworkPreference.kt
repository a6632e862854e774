package com.evvitia.roboform.web.download

// Which networks a managed download may use, stored by name in its record.
enum class AppDownloadNetworkPreference { DEFAULT, WIFI_ONLY, MULTI_NETWORK_ALLOWED }
