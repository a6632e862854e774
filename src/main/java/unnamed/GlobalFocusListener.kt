/*
 * On every focus change anywhere in the view tree, re-runs
 * KeyboardPaddingHelper.adjustPaddingForKeyboard with the owner, the root and the shared focus
 * counter, passing true.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

class GlobalFocusListener(
	val owner: EditTextCollector,
	val root: ViewGroup,
	val focusCount: Ref.IntRef
) : ViewTreeObserver.OnGlobalFocusChangeListener {

	override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
		KeyboardPaddingHelper.adjustPaddingForKeyboard(owner, focusCount, root, true)
	}
}
