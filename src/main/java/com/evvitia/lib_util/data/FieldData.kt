package com.evvitia.lib_util.data

import androidx.annotation.Keep
import unnamed.mb2
import unnamed.rh6

@Keep
data class FieldData(
  @mb2
  @rh6("description")
  var description: String = "",

  @mb2
  @rh6("displayName")
  var displayName: String = "",

  @mb2
  @rh6("fieldType")
  var fieldType: FieldType = FieldType.text,

  @mb2
  @rh6("value")
  var value: String = "",
) {
  fun setFieldType(type: Int) {
    // type is an index into FieldType.entries; outside 0 until entries.size it throws
    // IndexOutOfBoundsException.
    fieldType = FieldType.entries[type]
  }
}
