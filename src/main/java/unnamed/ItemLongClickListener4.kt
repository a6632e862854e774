/*
 * Long-click listener for a credit card view holder that copies the string in textRef to the
 * clipboard, together with a StringPostRunnable built from host and text.
 */
package unnamed

import android.view.View
import kotlin.jvm.internal.Ref

class ItemLongClickListener4(
  val host: CreditCardViewHolder,
  val textRef: Ref.ObjectRef<*>,
  val text: String,
  val index: Int
) : View.OnLongClickListener {

  /**
   * textRef is read at click time; index 0 builds the runnable with 0, any other index with 1, and
   * the click is consumed in both cases.
   */
  override fun onLongClick(view: View?): Boolean {
    when (index) {
        0 -> {
          ClipboardHelper.copyToClipboard(host.context, textRef.element as String, StringPostRunnable(host, text, 0))
          return true
        }
        else -> {
          ClipboardHelper.copyToClipboard(host.context, textRef.element as String, StringPostRunnable(host, text, 1))
          return true
        }
    }
  }
}
