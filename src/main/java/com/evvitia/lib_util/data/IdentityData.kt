/*
 * A PasscardDataItem whose content is a mutable list of groups, mapped by Gson to the JSON key
 * groups.
 */
package com.evvitia.lib_util.data

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class IdentityData(
  @Expose
  @SerializedName("groups")
  var groups: MutableList<GroupData> = mutableListOf()
) : PasscardDataItem()
