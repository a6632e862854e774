package com.evvitia.roboform.jscore

/** The load state of a page's document, as [IPlatformTaskListener.processStatus] reports it. */
interface IDomContentLoaded {
    enum class PageState { LOADING, OK }
}
