package unnamed

import android.os.Bundle

/**
 * A request from the context menu to open the file at path, with the open parameters for the list
 * item that opens it.
 */
class OpenItemRequest(val path: String, val openParams: Bundle? = null)
