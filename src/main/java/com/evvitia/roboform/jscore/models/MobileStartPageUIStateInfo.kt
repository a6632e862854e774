/*
 * Gson-mapped start page UI state: the top-level page shown, defaulting to StartPage, with
 * optional start-page and editor sub-states.
 */
package com.evvitia.roboform.jscore.models

import com.google.gson.annotations.SerializedName

data class MobileStartPageUIStateInfo(
    @field:SerializedName("page")
    val page: TopLevelPage = TopLevelPage.StartPage,
    @field:SerializedName("startPage")
    val startPage: UIStateInfoStartPage? = null,

    @field:SerializedName("editor")
    val editor: UIStateInfoEditor? = null
)
