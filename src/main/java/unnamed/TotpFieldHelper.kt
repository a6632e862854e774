package unnamed

import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon

/**
 * A login's one-time-password secret lives in a field named "TOTP KEY$".
 */
object TotpFieldHelper {
    const val TOTP_FIELD_NAME = "TOTP KEY$"

    /** The login's TOTP field; one with an empty value is added when the login has none. */
    @JvmStatic
    fun getOrCreateTotpField(data: PasscardData): PasscardDataCommon.FieldData {
        data.fields.firstOrNull { it.name == TOTP_FIELD_NAME }?.let { return it }
        val field = PasscardDataCommon.FieldData().apply {
            name = TOTP_FIELD_NAME
            id = name
            value = ""
        }
        data.fields.add(field)
        return field
    }
}
