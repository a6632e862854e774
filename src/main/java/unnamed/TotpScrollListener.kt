package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.tools.otpmanager.ui.TotpManagerFragment

/**
 * The TOTP list's scroll listener: while the list scrolls the index bar is shown, and it is
 * hidden again once scrolling stops.
 */
class TotpScrollListener(private val kind: Int, private val fragment: TotpManagerFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val indexScrollBar = fragment.binding.totpManagerBinding.indexScrollBar
        indexScrollBar.visibility =
            if (newState == RecyclerView.SCROLL_STATE_IDLE) android.view.View.GONE else android.view.View.VISIBLE
    }
}
