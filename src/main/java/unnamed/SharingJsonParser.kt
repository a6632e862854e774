package unnamed

import com.evvitia.roboform.emergencydata.data.EmergencyDataItem
import com.evvitia.roboform.listableitems.ConfirmSharedItem
import com.evvitia.roboform.sync.confirmationrequest.data.CompanyConfirmationDataItem
import org.json.JSONException
import org.json.JSONObject

/**
 * kind picks which array is read: 0 reads "company", 1 reads "ea", 2 reads "files", and any other
 * value reads "accs". The element type of the returned list depends on it.
 */
class SharingJsonParser(val kind: Int) {
    /** The items read by the last [load]; null before it and when the requests could not be read. */
    var data: ArrayList<*>? = null
        private set

    /** Reads this parser's items out of the confirmation requests into [data]. */
    fun load(requests: JSONObject?) {
        data = try {
            requests?.let { parseItems(it) }
        } catch (e: JSONException) {
            null
        }
    }

    @Throws(JSONException::class)
    fun parseItems(obj: JSONObject): ArrayList<*> {
        val result = ArrayList<Any?>()

        when(kind) {
            0 -> {
                // getJSONArray throws JSONException when the key is missing or not an array. The
                // exception propagates and no partial list is returned.
                val companyArray = obj.getJSONArray("company")
                for(i in 0 until companyArray.length()) {
                    val jsonObj = companyArray.getJSONObject(i)
                    val item = CompanyConfirmationDataItem().apply {
                        // These fields are read leniently: a missing, null or wrongly typed value
                        // becomes the default, so an entry is never rejected here.
                        companyId = jsonObj.valueOrDefault("companyId", "")
                        admin = jsonObj.valueOrDefault("isAdmin", false)
                        name = jsonObj.valueOrDefault("name", "")
                        status = jsonObj.valueOrDefault("status", 0)
                        url = jsonObj.valueOrDefault("url", "")
                        policies = jsonObj.valueOrDefault("policies", "")
                    }
                    result.add(item)
                }
            }
            1 -> {
                val emergencyArray = obj.getJSONArray("ea")
                for(i in 0 until emergencyArray.length()) {
                    val jsonObj = emergencyArray.getJSONObject(i)
                    val item = EmergencyDataItem().apply {
                        accountId = jsonObj.valueOrDefault("accountId", "")
                        email = jsonObj.valueOrDefault("email", "")
                        name = jsonObj.valueOrDefault("name", "")
                        createdTime = jsonObj.valueOrDefault("createdTime", 0)
                        timeoutSeconds = jsonObj.valueOrDefault("timeoutSecs", 0)
                        note = jsonObj.valueOrDefault("note", "")
                        status = jsonObj.valueOrDefault("status", 0)
                        statusChangedTime = jsonObj.valueOrDefault("statusChangedTime", 0)
                        accessStatus = jsonObj.valueOrDefault("accessStatus", 0)
                        // The division is done in Long before truncating to Int, e.g.
                        // 3,000,000,000 / 1,000,000 = 3000. The raw value must arrive as a number;
                        // any other type yields 0.
                        accessRequestedTime = (jsonObj.valueOrDefault<Number>("accessRequestedTime", 0).toLong() / 1000000L).toInt()
                    }
                    result.add(item)
                }
            }
            2 -> {
                val filesArray = obj.getJSONArray("files")
                for(i in 0 until filesArray.length()) {
                    val jsonObj = filesArray.getJSONObject(i)
                    // A ShareEntry holds the id under name, the shared item's name under email,
                    // the sender under target and the sender's email under note.
                    val item = ShareEntry().apply {
                        // Unlike the branches above, getString throws on a missing key, so one
                        // incomplete entry aborts the whole parse.
                        name = jsonObj.getString("id")
                        email = jsonObj.getString("name")
                        target = jsonObj.getString("grantor")
                        note = jsonObj.getString("grantorEmail")
                        shareType = ConfirmSharedItem.ShareType.SHARED_FILE
                    }
                    result.add(item)
                }
            }
            else -> {
                val accsArray = obj.getJSONArray("accs")
                for(i in 0 until accsArray.length()) {
                    val jsonObj = accsArray.getJSONObject(i)
                    val item = ShareEntry().apply {
                        name = jsonObj.getString("accountId")
                        email = jsonObj.getString("name")
                        target = jsonObj.getString("sender")
                        note = jsonObj.getString("senderEmail")
                        shareType = ConfirmSharedItem.ShareType.SHARED_ACCOUNT
                    }
                    result.add(item)
                }
            }
        }

        return result
    }

    // Returns the value under [key] when present and of type T, otherwise [default].
    private inline fun <reified T> JSONObject.valueOrDefault(key: String, default: T): T =
        try {
            // Because T is reified, the cast is checked at runtime. A wrong type, including
            // JSONObject.NULL for an explicit null, throws ClassCastException and falls back to
            // default.
            if (has(key)) get(key) as T else default
        } catch (e: JSONException) {
            default
        } catch (e: ClassCastException) {
            default
        }

    companion object {

        // MurmurHash3-style bit mixing of a single int.
        @JvmStatic
        fun scramble(i: Int): Int = Integer.rotateLeft(i * -862048943, 15) * 461845907
    }
}
