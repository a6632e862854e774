/*
 * Groups identity instances under a default name and a display name, mapped to JSON through Gson
 * annotations, with equality, hashing and text form built from defaultName and the instance array
 * contents.
 */
package com.evvitia.lib_util.data

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class GroupData(

  @Expose
  @SerializedName("defaultName")
  var defaultName: String = "",

  @Expose
  @SerializedName("displayName")
  var displayName: String = "",

  @Expose
  @SerializedName("instances")
  var instances: Array<IdentityInstanceData> = emptyArray()
) {

  // displayName is not part of equality
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as GroupData

    if (defaultName != other.defaultName) return false
    // Arrays compare by reference by default, so an element-wise check is needed for two groups
    // holding equal instances to match.
    if (!instances.contentEquals(other.instances)) return false

    return true
  }

  override fun hashCode(): Int {
    var result = defaultName.hashCode()
    // Hashes only what equals compares, so equal groups always get equal hashes.
    result = 31 * result + instances.contentHashCode()
    return result
  }

  override fun toString(): String {
    var res = "defaultName:$defaultName instances:\n"
    instances.forEach {
      res += " $it"
    }
    return res
  }
}
