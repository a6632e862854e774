/*
 * One named identity instance of a GroupType, holding an array of fields and a credit card type,
 * with setType mapping a numeric order to a type and equality defined on name, type and field
 * contents.
 */
package com.evvitia.lib_util.data

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class IdentityInstanceData(
  @Expose
  @SerializedName("name")
  var name: String = "",

  @Expose
  @SerializedName("type")
  var type: GroupType = GroupType.UNKNOWN,

  @Expose
  @SerializedName("fields")
  var fields: Array<FieldData> = emptyArray(),

  @Expose
  @SerializedName("creditCardType")
  var creditCardType: CreditCardType = CreditCardType.OTHER
) {

  fun setType(order: Int) {

    // Searches linearly by each entry's order property rather than its ordinal, and the first
    // match wins.
    for (tp in GroupType.entries) {
      if (tp.order == order) {
        type = tp
        return
      }
    }
    // Reached only when no GroupType has the given order.
    throw IllegalArgumentException("Unknown enum value :$order")

  }

  // creditCardType is not part of equality
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as IdentityInstanceData

    if (name != other.name) return false
    if (type != other.type) return false
    // Compares the fields element by element; a reference comparison would fail for copies with
    // equal content.
    if (!fields.contentEquals(other.fields)) return false

    return true
  }

  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + fields.contentHashCode()
    return result
  }

  override fun toString(): String {
    var res = "name:$name type:$type fields:\n"
    fields.forEach {
      res += " $it\n"
    }
    return res
  }
}
