package unnamed

import androidx.lifecycle.ViewModel

/**
 * SslErrorDialog's state kept across its recreation: whether the advanced section is open.
 */
class SslErrorViewModel : ViewModel() {
    var advancedShown = false
}
