package unnamed

import android.app.assist.AssistStructure
import android.view.View
import android.view.autofill.AutofillId
import com.evvitia.roboform.autofill.InputMode
import com.evvitia.roboform.autofillservice.data.AutofillField
import java.util.concurrent.atomic.AtomicInteger

/**
 * One field the structure parser picked for filling: the node's AutofillField under the autofill
 * hint the parser gave it, with the parser's input mode and save type, and the node's web domain
 * (hint), visibility and list options as the fill response reads them.
 */
class FieldMatcher(
    node: AssistStructure.ViewNode,
    val matchType: Int,
    hint: String,
    val inputMode: InputMode
) : AutofillField(node.autofillId, node.autofillType, node.isFocused, 0, hint) {

    val autofillId: AutofillId? = node.autofillId

    /** The web domain of the frame the field is in; null outside web content. */
    val hint: String? = node.webDomain

    /** The field that had focus when the request came. */
    val isPrimary: Boolean = node.isFocused

    val isVisible: Boolean = node.visibility == View.VISIBLE

    val inputType: Int = node.autofillType

    val options: Array<CharSequence> = node.autofillOptions ?: emptyArray()

    /**
     * The order the parser met the field in. The parser makes matchers while it walks the
     * structure top down, so this is the fields' order in the form, which the structure's
     * HashSet of matchers loses.
     */
    val order: Int = created.getAndIncrement()

    private companion object {
        val created = AtomicInteger()
    }
}
