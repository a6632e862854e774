/*
 * Sorts one view node, or its descendants, into the parser's shared result sets during autofill
 * structure parsing. The node's input mode picks the branch. Credit-card containers give up only
 * their first EditText child. Unknown-mode or text containers recurse into all children. Every
 * other node is checked against the reference bounds and recorded as a password, edit text or text
 * node. Recursion goes back through parser.parseLockedFor with one launched coroutine per child,
 * and all of them are joined before this call returns.
 */
package com.evvitia.roboform.autofillservice

import android.app.assist.AssistStructure
import android.widget.EditText
import android.widget.TextView
import com.evvitia.roboform.autofill.InputMode
import com.evvitia.roboform.autofill.tools.ClassLowerCaseName
import java.util.LinkedHashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

private suspend fun CoroutineScope.parseLockedBlock(
    node: AssistStructure.ViewNode,
    parser: StructureParser,
    editTexts: LinkedHashSet<Any>,
    width: Int,
    height: Int,
    left: Int,
    top: Int,
    passwords: LinkedHashSet<Any>,
    textNodes: LinkedHashSet<Any>
) {
    val childCount = node.childCount
    // The mode is computed once per node and decides which of the three branches below runs.
    val inputMode = InputMode.getInputMode(parser.autofillStructure.getInputModeContext(), node, parser.urlHandler, parser.autofillEnabled)

    when {
        // Credit card containers: take the first EditText child
        childCount > 0
                && (inputMode == InputMode.CREDIT_CARD_USER_NAME
                        || inputMode == InputMode.CREDIT_CARD_NUMBER
                        || inputMode == InputMode.CREDIT_CARD_DATE
                        || inputMode == InputMode.CREDIT_CARD_CVV) -> {
            // Only the first child whose class name ends with EditText (case-insensitive) is
            // added, tagged with the container's card mode. If no child matches, nothing is added,
            // and deeper descendants are never visited.
            for (i in 0 until childCount) {
                val childNode = node.getChildAt(i)
                val className = childNode.className
                if (className != null && className.endsWith(ClassLowerCaseName.getSimpleNameInLC(EditText::class.java), true)) {
                    editTexts.add(StructureParser.TextViewNode(childNode, inputMode))
                    break
                }
            }
        }
        // These containers are not judged themselves. Each child is parsed with the same reference
        // width and height, but with this node's left and top in place of the incoming ones.
        childCount > 0 && (inputMode == InputMode.MODE_UNKNOWN || inputMode == InputMode.MODE_TEXT) -> {
            val children = ArrayList<AssistStructure.ViewNode>(childCount)
            for (i in 0 until childCount) {
                children.add(node.getChildAt(i))
            }
            // joinAll keeps this call from finishing until every child's parse has completed, so
            // the caller sees the sets filled for the whole subtree.
            children.map { child ->
                launch {
                    parser.parseLockedFor(textNodes, passwords, editTexts, child, width, height, node.left, node.top)
                }
            }.joinAll()
        }
        else -> {
            // Reached by leaves of any mode and by containers whose mode is neither unknown, text
            // nor a card mode. matchesBounds is told whether the mode is unknown. A node that
            // fails it can still be collected when its class is an EditText.
            if (StructureParser.matchesBounds(node, width, height, left, top, inputMode == InputMode.MODE_UNKNOWN).not()) {
                // Not a match by dimensions
                val className = node.className
                if (className != null && className.endsWith(ClassLowerCaseName.getSimpleNameInLC(EditText::class.java), true
                )) {
                    parser.collectEditTextsFor(node, editTexts, textNodes)
                }
            } else {
                // Matches
                when {
                    inputMode == InputMode.MODE_UNKNOWN -> {

                        val className = node.className
                        if (className != null && className.endsWith(ClassLowerCaseName.getSimpleNameInLC(EditText::class.java), true)) {
                            parser.collectEditTextsFor(node, editTexts, textNodes)
                        }
                        val className1 = node.className
                        if (className1 != null && className1.endsWith(ClassLowerCaseName.getSimpleNameInLC(TextView::class.java), true)) {
                            val viewTextSequence = node.text
                            if (viewTextSequence != null) {
                                val viewText = viewTextSequence.toString()
                                // The TextView's visible text is passed as the hint with no id, so
                                // the mode comes from its wording and not from the node's own
                                // mode.
                                val textNodeInputMode = InputMode.getInputModeByIdOrHint(null, viewText)
                                if (textNodeInputMode != InputMode.MODE_UNKNOWN) {
                                    // A recognised label is stored in nodesById under its parsed
                                    // autofill id. If that id parses to null, the label is
                                    // dropped.
                                    val uniqueViewId = parser.parseViewIdFor(node.autofillId)
                                    uniqueViewId?.let {
                                        parser.nodesById.put(uniqueViewId, StructureParser.TextViewNode(node, textNodeInputMode))
                                    }
                                }
                            }
                        }
                        // Every in-bounds unknown-mode node is appended to parser.nodes, whatever
                        // the class checks above found.
                        parser.nodes.add(StructureParser.TextViewNode(node, inputMode))
                    }
                    else -> {
                        // A password node is stored as the bare ViewNode, not wrapped in a
                        // TextViewNode. A text node goes through collectEditTextsFor. Other modes
                        // add nothing to either set here.
                        if (inputMode == InputMode.MODE_PASSWORD) {
                            passwords.add(node)
                        } else if (inputMode == InputMode.MODE_TEXT) {
                            parser.collectEditTextsFor(node, editTexts, textNodes)
                        }
                        // A leaf is recorded as a text node with its mode. A container, which here
                        // can only have a mode outside unknown, text and the card modes, is not
                        // recorded itself and recurses like the branch above.
                        if (childCount == 0) {
                            textNodes.add(StructureParser.TextViewNode(node, inputMode))
                        } else {
                            val children = ArrayList<AssistStructure.ViewNode>(childCount)
                            for (i in 0 until childCount) {
                                children.add(node.getChildAt(i))
                            }
                            children.map { child ->
                                launch {
                                    parser.parseLockedFor(textNodes, passwords, editTexts, child, width, height, node.left, node.top)
                                }
                            }.joinAll()
                        }
                    }
                }
            }
        }
    }
}
