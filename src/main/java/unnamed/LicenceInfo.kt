package unnamed

import com.evvitia.roboform.license.License

/** Whether the account's licence information has been loaded (License.hasLicenseInfo). */
class LicenceInfo private constructor() {
    fun isLicenceLoaded(): Boolean = License().hasLicenseInfo()

    companion object {
        private val instance = LicenceInfo()

        @JvmStatic
        fun getInstance(): LicenceInfo = instance
    }
}
