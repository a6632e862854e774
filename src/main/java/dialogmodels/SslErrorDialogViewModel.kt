package dialogmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The activity's channel for SSL error decisions: a pair of the page url the decision is for and
 * whether the user chose to proceed. The web view showing the error observes it.
 */
class SslErrorDialogViewModel : ViewModel() {
    val decisionLiveData = MutableLiveData<Pair<String, Boolean>>()
}
