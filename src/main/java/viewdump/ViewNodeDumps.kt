package viewdump

import android.app.assist.AssistStructure

/**
 * One-line text of a view node for the structure parser's log: class, ids, hints, input type,
 * web domain, visibility and bounds.
 */
object ViewNodeDumps {

    @JvmStatic
    fun dump(node: AssistStructure.ViewNode): String {
        return "class=" + node.className +
                " idEntry=" + node.idEntry +
                " autofillId=" + node.autofillId +
                " autofillHints=" + (node.autofillHints?.joinToString(",") ?: "") +
                " hint=" + node.hint +
                " inputType=" + node.inputType +
                " autofillType=" + node.autofillType +
                " webDomain=" + node.webDomain +
                " visibility=" + node.visibility +
                " focused=" + node.isFocused +
                " bounds=[" + node.left + "," + node.top + "," + node.width + "x" + node.height + "]"
    }
}
