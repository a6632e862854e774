package unnamed

import android.content.Context
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyHelper
import com.evvitia.roboform.filefragments.login.fielditem.EditLoginFieldItem
import com.evvitia.roboform.filefragments.login.fielditem.PasskeyEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.TotpEditFieldType
import com.evvitia.roboform.filefragments.login.fieldparser.EditLoginFieldsParser
import com.evvitia.roboform.R
import com.evvitia.roboform.rffs.PasscardData

/**
 * The rows of the login editor (EditLoginViewModel.menuSource) for one passcard: the parser's rows
 * (name, URLs, user name, fields, pin, note), with the TOTP secret and the passkeys as rows of
 * their own. The rows are parsed once and kept; getFields(true) parses them again from the data.
 */
class LoginFieldsSource(
    private val context: Context,
    private val data: PasscardData,
    private val pinned: Boolean = false
) {
    private var rows: List<EditLoginFieldItem>? = null

    fun getFields(fetchFields: Boolean, withTotp: Boolean, withPasskeys: Boolean): List<EditLoginFieldItem> {
        val cached = rows
        if (!fetchFields && cached != null) return cached
        val fileItem = data.fileItem
        val parsed = EditLoginFieldsParser(context, fileItem, null, null)
            .parseFields(data, false, null, pinned)
        // The TOTP and passkey fields get their own rows below, not plain text rows.
        val result = parsed.filter {
            val name = it.fieldData?.name
            name != TotpFieldHelper.TOTP_FIELD_NAME && name != PASSKEYS_FIELD
        }.toMutableList()
        val totpField = data.fields.firstOrNull { it.name == TotpFieldHelper.TOTP_FIELD_NAME }
        if (withTotp || totpField != null && totpField.value.isNotEmpty()) {
            // Placed before the pin and note rows, the parser's last two.
            val at = (result.size - 2).coerceAtLeast(0)
            result.add(at, EditLoginFieldItem(TotpEditFieldType(), fileItem, totpField, totpField?.value ?: "",
                context.getString(R.string.one_time_password_title)))
        }
        if (withPasskeys) {
            val passkeysField = data.fields.firstOrNull { it.name == PASSKEYS_FIELD }
            val stored = passkeysField?.let { PasskeyHelper.INSTANCE.decodePasskeysStoredData(it.value) }
            stored?.passkeyStoredDataList?.forEachIndexed { index, passkey ->
                val at = (result.size - 2).coerceAtLeast(0)
                // Labelled with the site the passkey is for.
                result.add(at, EditLoginFieldItem(PasskeyEditFieldType(index), fileItem, passkeysField,
                    passkey.userSpecifiedKeyName ?: "", passkey.rpId ?: ""))
            }
        }
        rows = result
        return result
    }

    companion object {
        const val PASSKEYS_FIELD = "Pass Keys$"
    }
}
