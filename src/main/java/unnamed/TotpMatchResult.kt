package unnamed

import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters

/** One scanned TOTP key and the sites found for its issuer. */
data class TotpMatchResult(val totpParameters: TotpParameters, val hosts: List<String>)
