/*
 * Copies one credit card value to the clipboard on long press, and kind chooses which. Kind 0
 * copies the card holder, kind 1 the CVV, and any other kind copies the text held in a ref
 * followed by a formatted suffix. Every branch consumes the press by returning true.
 */
package unnamed

import android.view.View
import com.evvitia.lib_util.data.CreditCardInfo
import java.io.Serializable
import kotlin.jvm.internal.Ref

class CreditCardLongClickListener(val holder: ItemHolder, val source: Any?, val extra: Serializable?, val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val viewHolder = holder as CreditCardViewHolder
        when (kind) {
            0 -> {
                val info = source as CreditCardInfo
                // Kind 0 hands CardCopyCallback the code 1, and kind 1 hands it 0.
                ClipboardHelper.copyToClipboard(viewHolder.context, info.cardHolder, CardCopyCallback(viewHolder, extra as String?, 1))
                return true
            }
            1 -> {
                val info = source as CreditCardInfo
                ClipboardHelper.copyToClipboard(viewHolder.context, info.cvv, CardCopyCallback(viewHolder, extra as String?, 0))
                return true
            }
            else -> {
                // In this branch source and extra are refs rather than a card and a string, and
                // their elements are read at click time, not at construction.
                val valueRef = source as Ref.ObjectRef<*>
                val suffixRef = extra as Ref.ObjectRef<*>
                ClipboardHelper.copyToClipboard(viewHolder.context, valueRef.element.toString() + TextFormatter.format(2, suffixRef.element as String?), DispatchRunnable8(viewHolder, valueRef, suffixRef, 11))
            }
        }
        return true
    }
}
