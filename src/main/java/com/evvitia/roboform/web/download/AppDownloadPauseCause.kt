package com.evvitia.roboform.web.download

// Why a managed download is paused, stored by name beside its state.
enum class AppDownloadPauseCause {
    NONE, USER, SYSTEM, NETWORK, CONSENT
}
