package com.evvitia.roboform.filefragments.login.vm

import com.evvitia.lib_util.totp.TotpManager
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TotpViewModelHelper {

  suspend fun getTotpCodeAndProgress(totpParameters: TotpParameters) = withContext(Dispatchers.Default) {
    totpCodeAndProgressBlock(totpParameters)
  }

  /**
   * Returns null when no parameters come back for the secret; otherwise the code is computed on
   * the Default dispatcher.
   */
  suspend fun getTotpCodeAndProgressForSecretAsync(secret: String): Pair<String, Float>? {
    return TotpManager.instance.getParametersOrDefault(secret, "")?.let {
      getTotpCodeAndProgress(it)
    }
  }
}
