package autofill

import android.app.assist.AssistStructure
import android.view.View
import android.view.autofill.AutofillId

/**
 * The autofill id of the last fillable view (autofill type other than NONE) in the structure,
 * walking every window depth-first; null when the structure holds none.
 */
fun lastAutofillId(structure: AssistStructure): AutofillId? {
    var last: AutofillId? = null
    fun visit(node: AssistStructure.ViewNode) {
        if (node.autofillType != View.AUTOFILL_TYPE_NONE && node.autofillId != null) {
            last = node.autofillId
        }
        for (i in 0 until node.childCount) {
            visit(node.getChildAt(i))
        }
    }
    for (i in 0 until structure.windowNodeCount) {
        visit(structure.getWindowNodeAt(i).rootViewNode)
    }
    return last
}
