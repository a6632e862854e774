package com.evvitia.lib_util.data

import androidx.annotation.Keep
import unnamed.mb2
import unnamed.rh6

/**
 * Generated equals and hashCode use only groups, through GroupData's content-based equality.
 */
@Keep
data class IdentityData(
  @mb2
  @rh6("groups")
  var groups: MutableList<GroupData> = mutableListOf()
) : PasscardDataItem()
