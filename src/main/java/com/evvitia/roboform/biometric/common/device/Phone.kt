/*
 * Describes one phone as a Gson-mapped record with fixed JSON keys, an optional string-to-string
 * info map, and @Keep so shrinking leaves it in place.
 */
package com.evvitia.roboform.biometric.common.device

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Phone(
  @SerializedName("name") val name: String,
  @SerializedName("link") val link: String,
  @SerializedName("imgUrl") val imgUrl: String,
  @SerializedName("info") val info: Map<String, String>?,
  @SerializedName("brand") val brand: String
)
