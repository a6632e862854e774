package unnamed

/** A login a page submitted (HTTP auth or form) that the user may save. */
class PendingCredentials(var url: String, var login: String, var password: String)
