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
  /**
   * The current code and the part of its period still left (1.0 just after a change); null when
   * the manager is not set up or the code can't be made. counter holds the period in seconds.
   */
  private fun totpCodeAndProgressBlock(totpParameters: TotpParameters): Pair<String, Float>? {
    val manager = TotpManager.instance ?: return null
    val code = manager.generateCode(totpParameters) ?: return null
    return code to manager.getRemainingMillis(totpParameters.counter) / (totpParameters.counter * 1000f)
  }

  suspend fun getTotpCodeAndProgressForSecretAsync(secret: String): Pair<String, Float>? {
    return TotpManager.instance.getParametersOrDefault(secret, "")?.let {
      getTotpCodeAndProgress(it)
    }
  }
}
