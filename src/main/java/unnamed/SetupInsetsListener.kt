package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.evvitia.roboform.dialog.secure.setup.RegisterBiometricDialog
import com.evvitia.roboform.dialog.secure.setup.SetPinCodeDialog
import com.evvitia.roboform.dialog.secure.setup.SetupBiometricDialog
import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.setup.fragments.NewLoginFragment

/**
 * Window insets of the log-in and security set-up screens (the insets branch of CallbackAdapter,
 * same kinds): 0 NewLoginFragment's WebView container, 10 RegisterBiometricDialog, 25
 * SetPinCodeDialog, any other SetupBiometricDialog. Every branch hands back the insets it received
 * unchanged.
 */
class SetupInsetsListener(
    val kind: Int,
    val target: Any?,
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            0 -> {
                val fragment = target as NewLoginFragment
                val bars = insets.getInsets(647)
                val activity = fragment.activity
                val lockActivity = activity as? LockActivity
                val appBar = lockActivity?.supportActionBar
                // The top margin is zero while the LockActivity app bar is showing, and the bar
                // inset's top otherwise. The side and bottom margins always follow the insets.
                val top = if (appBar != null && appBar.isShowing) 0 else bars.top
                val bottom = bars.bottom
                val layoutParams = v.layoutParams
                val marginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams
                // Layout params are reassigned only when a margin differs, so repeated
                // dispatches with equal values don't trigger another layout request.
                if (marginLayoutParams == null || marginLayoutParams.topMargin != top ||
                    marginLayoutParams.bottomMargin != bottom ||
                    marginLayoutParams.leftMargin != bars.left ||
                    marginLayoutParams.rightMargin != bars.right) {
                    marginLayoutParams?.setMargins(bars.left, top, bars.right, bottom)
                    v.layoutParams = marginLayoutParams
                }
                return insets
            }
            10 -> {
                val dialog = target as RegisterBiometricDialog
                val bars = insets.getInsets(647)
                val header = dialog.viewBinding.header
                // The header takes only the top inset and the root view takes the sides and
                // bottom, so no inset is applied twice. The remaining paddings are kept.
                header.setPadding(header.paddingLeft, bars.top, header.paddingRight, header.paddingBottom)
                val view = dialog.viewBinding.root
                view.setPadding(bars.left, view.paddingTop, bars.right, bars.bottom)
                return insets
            }
            25 -> {
                val dialog = target as SetPinCodeDialog
                val bars = insets.getInsets(647)
                val toolbar = dialog.viewBinding.includedBinding.toolbarLayout.toolbar
                toolbar.setPadding(toolbar.paddingLeft, bars.top, toolbar.paddingRight, toolbar.paddingBottom)
                val view = dialog.viewBinding.root
                view.setPadding(bars.left, view.paddingTop, bars.right, bars.bottom)
                return insets
            }
            else -> {
                // Every kind other than 0, 10 and 25 lands here, so the target must be a
                // SetupBiometricDialog.
                val dialog = target as SetupBiometricDialog
                val bars = insets.getInsets(647)
                val header = dialog.viewBinding.rootLayout
                header.setPadding(header.paddingLeft, bars.top, header.paddingRight, header.paddingBottom)
                val view = dialog.viewBinding.root
                view.setPadding(bars.left, view.paddingTop, bars.right, bars.bottom)
                return insets
            }
        }
    }
}
