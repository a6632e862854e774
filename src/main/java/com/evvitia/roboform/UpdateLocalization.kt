/*
 * Maps the normalized current locale code, lowercased, to a language name, falling back to
 * "default". When the name differs from the stored language, it saves the name, copies the
 * matching .rfs asset into the home directory, and notifies the native library through
 * NativeStateGate.
 */
package com.evvitia.roboform

import unnamed.LanguageMap
import unnamed.LocaleCodes
import unnamed.LocaleUtils
import unnamed.Logger
import com.evvitia.roboform.rffs.HomeDir

suspend fun updateLocalization() {
    val localeCode = LocaleCodes.normalize(LocaleUtils.current())
    val localeName = LanguageMap.localeMap[localeCode.lowercase()] ?: "default"
    Logger.logDebug("MainApp", "updateLocalization - '$localeCode' -> '$localeName'")
    // When the language is unchanged, nothing is copied and the native library is not notified.
    if (localeName != App.getLang()) {
        App.setLang(localeName)

        App.appContext?.let { ctx ->
            Logger.logDebug("MainApp", "copy localization as - '${App.getLang()}.rfs'")
            HomeDir.copyAssetToHome(ctx, "${App.getLang()}.rfs")
        }

        NativeStateGate.withNativeState("RFlib.NotifyLocaleChanged") {
            RFlib.NotifyLocaleChanged(App.getLang())
        }
    }
}
