/*
 * Describes one field by display name, type and string value, mapped to JSON keys through Gson
 * annotations, with the type also settable from an integer.
 */
package com.evvitia.lib_util.data

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class FieldData(
  @Expose
  @SerializedName("description")
  var description: String = "",

  @Expose
  @SerializedName("displayName")
  var displayName: String = "",

  @Expose
  @SerializedName("fieldType")
  var fieldType: FieldType = FieldType.text,

  @Expose
  @SerializedName("value")
  var value: String = "",
) {
  fun setFieldType(type: Int) {
    // The index follows declaration order, so any value outside the entries range throws.
    fieldType = FieldType.entries[type]
  }
}
