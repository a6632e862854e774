package com.evvitia.roboform.jscore.models

import unnamed.rh6

/**
 * Fields left out default as follows: page to StartPage, startPage and editor to null.
 */
data class MobileStartPageUIStateInfo(
    @field:rh6("page")
    val page: TopLevelPage = TopLevelPage.StartPage,
    @field:rh6("startPage")
    val startPage: UIStateInfoStartPage? = null,

    @field:rh6("editor")
    val editor: UIStateInfoEditor? = null
)
