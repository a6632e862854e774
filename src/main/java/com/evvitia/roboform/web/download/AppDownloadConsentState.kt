package com.evvitia.roboform.web.download

// Whether a download waits for the user's consent (to use a metered network), stored by name.
enum class AppDownloadConsentState { NOT_REQUIRED, PENDING, ACCEPTED }
