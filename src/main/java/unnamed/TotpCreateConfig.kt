package unnamed

import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters
import com.evvitia.roboform.filefragments.login.creator.CreateLoginData

/** The login to create for a scanned TOTP key, and the key's parameters. */
data class TotpCreateConfig(val createLoginData: CreateLoginData, val totpParameters: TotpParameters)
