package dialogmodels

import androidx.lifecycle.ViewModel
import unnamed.SingleLiveEvent

/**
 * The activity's channel for SSL error decisions: a pair of the page url the decision is for and
 * whether the user chose to proceed. The web view showing the error observes it; each decision
 * reaches it once (the next error waits for its own).
 */
class SslErrorDialogViewModel : ViewModel() {
    val decisionLiveData = SingleLiveEvent<Pair<String, Boolean>>()
}
