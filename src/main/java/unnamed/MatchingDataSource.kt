package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * A tab's source of page addresses for matching: each URL the tab reports is published to the
 * tab's MatchingRepository through [changes].
 */
class MatchingDataSource {
    @JvmField
    val changes = MutableLiveData<UrlUpdate>()

    fun setUrl(url: String, matching: Boolean) {
        changes.postValue(UrlUpdate(url, matching))
    }
}
