package unnamed

import com.evvitia.roboform.breachmonitoring.data.RFEmailBreachesInfo
import com.evvitia.roboform.filesystem.fileitem.FileType
import java.util.Locale

/**
 * Matches an item's emails against the monitored breach emails. Written from
 * IdentityInstanceFragment.updateBreachWarning, which tries the identity's own "Email" field
 * here before its fallback over the user's emails.
 */
object BreachMonitoringHelper {

    /**
     * The first verified breach email among [emails] (compared trimmed and lower-cased) that has
     * a critical breach not yet resolved, or null. Only identities are matched, as
     * BreachMonitoringService.ensureBreachesForEmails fetches breaches for identities only.
     */
    fun matchesEmail(fileType: FileType, emails: List<String>, breaches: List<RFEmailBreachesInfo>): String? {
        if (fileType != FileType.IDENTITY || emails.isEmpty()) return null
        val wanted = emails.map { it.trim().lowercase(Locale.ROOT) }.toSet()
        return breaches.firstOrNull { info ->
            info.breachEmail.statusVerified() &&
                wanted.contains(info.breachEmail.email.trim().lowercase(Locale.ROOT)) &&
                info.criticalNotResolvedBreaches.isNotEmpty()
        }?.breachEmail?.email
    }
}
