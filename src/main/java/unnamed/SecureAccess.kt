package unnamed

import com.evvitia.roboform.secure.SecureSession

/** Hands out the shared [SecureSession], creating it on first use. */
object SecureAccess {

    @JvmStatic
    fun instance(): SecureSession {
        SecureSession.instance?.let { return it }
        synchronized(SecureSession::class.java) {
            val existing = SecureSession.instance
            if (existing != null) return existing
            val created = SecureSession()
            SecureSession.instance = created
            return created
        }
    }
}
