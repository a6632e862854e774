package unnamed

/** Whether a finding is strong enough to tell the user, with the reasoning for the log. */
class BlockVerdict(@JvmField val blocked: Boolean, @JvmField val details: String)

/** Hears each finding of SiteBlockedDetector with the message for the user (null when none is shown). */
fun interface SiteBlockedListener {
    fun invoke(info: SiteDetection, message: String?)
}
