package unnamed

import android.content.Context
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyHelper
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyStoredData
import com.evvitia.lib_util.wearcommon.passkeys.PasskeysStoredData
import com.evvitia.roboform.filefragments.login.creator.CreateLoginData
import com.evvitia.roboform.filefragments.login.creator.PassCardType
import com.evvitia.roboform.filefragments.login.creator.PasscardDataCreator
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The web page's passkeys: the vault's logins that hold a passkey for a site, and saving a new
 * passkey into a login's "Pass Keys$" field (the field the passkey service writes).
 */
class PasskeyRepository(
    private val context: Context,
    private val fileSystemProvider: FileSystemProvider
) {
    /** One stored passkey and the login that holds it. */
    class PasskeyLogin(val path: String, val passkey: PasskeyStoredData)

    /** A login a passkey was saved to; logoId names the login whose icon the success dialog shows. */
    class SavedLogin(val item: FileItem, val logoId: String)

    /** The passkeys of the vault's logins whose relying party is one of [rpIds]. */
    suspend fun getLoginsBy(rpIds: List<String>): List<PasskeyLogin> = withContext(Dispatchers.Default) {
        val stored = fileSystemProvider.dataSet.passkeysView.value ?: emptyMap()
        val result = ArrayList<PasskeyLogin>()
        for ((path, encoded) in stored) {
            val passkeys = PasskeyHelper.INSTANCE.decodePasskeysStoredData(encoded) ?: continue
            for (passkey in passkeys.passkeyStoredDataList) {
                if (passkey.rpId in rpIds) result.add(PasskeyLogin(path, passkey))
            }
        }
        result
    }

    /** Adds [data] to [item]'s passkeys and stores the login. */
    suspend fun savePasskey(data: PasskeyStoredData?, item: FileItem): SavedLogin = withContext(Dispatchers.IO) {
        requireNotNull(data) { "No passkey to save" }
        val passcardData = PasscardDataCommon.fromFileItem(item) as PasscardData
        passcardData.decode(passcardData.path, "")
        store(passcardData, data)
    }

    /** Creates a login for the passkey's site and user and stores the passkey in it. */
    suspend fun saveNewLogin(data: PasskeyStoredData): SavedLogin = withContext(Dispatchers.IO) {
        val createLoginData = CreateLoginData(
            FileType.PASSCARD, data.rpId, data.rpId,
            data.userDisplayName, "", PassCardType.GENERAL_ACCOUNT, "", false
        )
        val passcardData = PasscardDataCreator().createPasscard(context, createLoginData, "")
        store(passcardData, data)
    }

    private suspend fun store(passcardData: PasscardData, data: PasskeyStoredData): SavedLogin {
        val field = passcardData.fields.firstOrNull { it.name == PASSKEYS_FIELD }
        if (field == null) {
            val passkeys = PasskeysStoredData()
            passkeys.passkeyStoredDataList = mutableListOf(data)
            val newField = PasscardDataCommon.FieldData()
            newField.name = PASSKEYS_FIELD
            newField.value = PasskeyHelper.INSTANCE.encodePasskeysStoredData(passkeys)
            newField.type = 1
            passcardData.fields.add(newField)
        } else {
            val passkeys = PasskeyHelper.INSTANCE.decodePasskeysStoredData(field.value)
                ?: throw IllegalStateException(context.getString(com.evvitia.roboform.R.string.cm_Passkey_CannotDecode))
            passkeys.passkeyStoredDataList.add(data)
            field.value = PasskeyHelper.INSTANCE.encodePasskeysStoredData(passkeys)
        }
        fileSystemProvider.savePasscard(passcardData, "", false)
        val item = passcardData.toFileItem()
        fileSystemProvider.reloadItem(item.path, false, true, "")
        return SavedLogin(item, item.path)
    }

    companion object {
        private const val PASSKEYS_FIELD = "Pass Keys$"
    }
}
