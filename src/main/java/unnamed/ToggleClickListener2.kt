/*
 * Handles clicks that toggle how a card or identity field shows its value, with caseId selecting
 * the case and the value and two Serializable slots cast to that case's types. Cases 0 and 1 flip
 * a text view between two strings, choosing by its current text and changing letter spacing with
 * it. The default case shows or masks an identity value and swaps the toggle's drawable and
 * accessibility label.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem
import java.io.Serializable
import kotlin.jvm.internal.Ref

class ToggleClickListener2(
    val owner: BaseViewHolder,
    val value: Any?,
    val first: Serializable,
    val second: Serializable,
    val caseId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                val binding = value as CardItemBinding
                val spacedText = first as String
                val plainText = second as String
                val view1 = binding.valueText
                // Showing spacedText switches to plainText with no spacing; any other text
                // switches to spacedText at 0.09 spacing.
                if (view1.getText() == spacedText) {
                    view1.setText(plainText)
                    view1.setLetterSpacing(0f)
                } else {
                    view1.setText(spacedText)
                    view1.setLetterSpacing(0.09f)
                }
            }
            1 -> {
                val binding = value as CardItemBinding
                val spacedText = first as String
                val plainText = second as String
                val codeText = binding.codeText
                if (codeText.getText() == spacedText) {
                    codeText.setText(plainText)
                    codeText.setLetterSpacing(0f)
                } else {
                    codeText.setLetterSpacing(0.1f)
                    codeText.setText(spacedText)
                }
            }
            else -> {
                val holder = owner as IdentityItemViewHolder
                val d1 = value as Ref.ObjectRef<Drawable?>
                val d2 = first as Ref.ObjectRef<Drawable?>
                val item = second as IdentityFieldItem

                val binding = holder.binding as IdentityItemBinding
                val context = holder.context
                val toggle = binding.visibilityToggle
                // State is read from which drawable is showing: d1 means the value is masked, so a
                // click reveals it and switches to d2.
                if (toggle.getDrawable() == d1.element) {
                    toggle.setImageDrawable(d2.element)
                    binding.valueText.setText(item.getFormattedValue())
                    toggle.setContentDescription(context.getString(StringIds.accessibility_action_hide_sensitive_value))
                } else {
                    // Mask the value with one '*' per character
                    val length = item.getFormattedValue().length
                    val masked = Array(length) { "*" }
                    // For example, a formatted value of length 4 gives four "*" joined with an
                    // empty separator, "****".
                    binding.valueText.setText(ArrayUtils2.join(62, "", masked))
                    toggle.setImageDrawable(d1.element)
                    toggle.setContentDescription(context.getString(StringIds.accessibility_action_show_sensitive_value))
                }
            }
        }
    }
}
