/*
 * A Login subtype holding a password, pass key, note, login tip and extra fields, mapped to JSON
 * through Gson annotations, with equals, hashCode and toString overridden so the fields array is
 * compared, hashed and printed by content.
 */
package com.evvitia.lib_util.data

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class LoginDataItem(
  @Expose
  @SerializedName("password")
  val password: String = "",

  @Expose
  @SerializedName("passKey")
  val passKey: String = "",

  @Expose
  @SerializedName("note")
  val note: String = "",

  @Expose
  @SerializedName("loginTip")
  val loginTip: String = "",

  @Expose
  @SerializedName("fields")
  var fields: Array<FieldData> = emptyArray()
) : Login() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as LoginDataItem

    if (password != other.password) return false
    if (passKey != other.passKey) return false
    if (note != other.note) return false
    if (loginTip != other.loginTip) return false
    // contentEquals checks each FieldData through its data class equals, so two items with equal
    // field lists match.
    if (!fields.contentEquals(other.fields)) return false

    return true
  }

  override fun hashCode(): Int {
    var result = password.hashCode()
    result = 31 * result + passKey.hashCode()
    result = 31 * result + note.hashCode()
    result = 31 * result + loginTip.hashCode()
    result = 31 * result + fields.contentHashCode()
    return result
  }

  override fun toString(): String {
    // contentToString prints the elements, whereas the array's default toString would print only
    // its type and identity hash.
    val fieldsS = fields.contentToString()
    return "LoginDataItem(password=$password, passKey=$passKey, note=$note, loginTip=$loginTip, fields=$fieldsS)"
  }
}
