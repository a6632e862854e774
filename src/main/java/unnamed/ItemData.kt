package unnamed

import android.os.Build
import android.service.autofill.Dataset
import android.service.autofill.Field
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.autofillservice.data.AutofillField
import com.evvitia.roboform.autofillservice.data.AutofillFieldValue

/**
 * One file offered as an autofill suggestion: its name, description line, icon and path, and the
 * values it fills keyed by autofill hint (as the autofill repository builds them).
 */
class ItemData(
    val type: FileType?,
    val name: String,
    desc: String,
    val iconUrl: String,
    val path: String = "",
    val hintMap: HashMap<String, AutofillFieldValue> = HashMap(),
    val icon: Int? = null
) {

    val description: String = desc

    /** The drawable shown beside the name; null when the icon comes from [iconUrl]. */
    val iconRes: Int? get() = icon

    /** The text stored under [hint], or null when the item holds no value for it. */
    fun getField(hint: String): String? = hintMap[hint]?.text

    /** The first non-empty value under the field's hints, in the field's hint order. */
    fun getFieldValue(field: AutofillField): AutofillFieldValue? {
        val hints = field.hints ?: return null
        for (hint in hints) {
            val value = hintMap[hint]
            if (value != null && !value.isEmpty) {
                return value
            }
        }
        return null
    }

    companion object {
        /** Puts [text] as the text value of [id] into the dataset (as a Field on API 33+). */
        @JvmStatic
        fun setTextValue(id: AutofillId, text: String, builder: Dataset.Builder) {
            val value = AutofillValue.forText(text)
            if (Build.VERSION.SDK_INT >= 33) {
                builder.setField(id, Field.Builder().setValue(value).build())
            } else {
                builder.setValue(id, value)
            }
        }
    }
}
