/*
 * Each assist-structure node is classified by input mode, then either recorded in the output sets
 * or descended into, with each child parsed concurrently through invokeParseLocked. Credit-card
 * containers yield only their first EditText child, and unknown or text containers are always
 * descended. Other nodes must pass isFillNode before they are recorded, and rejected EditTexts
 * still get their HTML input modes collected. Children get the same width and height and take this
 * node's left and top as their parent offsets.
 */
package com.evvitia.roboform.autofillservice

import android.app.assist.AssistStructure
import android.widget.EditText

import com.evvitia.roboform.autofill.InputMode
import com.evvitia.roboform.autofill.tools.ClassLowerCaseName

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

import java.util.LinkedHashSet

internal suspend fun CoroutineScope.parseLocked(
    node: AssistStructure.ViewNode,
    parser: StructureParser,
    outTextViewNodes: LinkedHashSet<StructureParser.TextViewNode>,
    width: Int,
    height: Int,
    parentLeft: Int,
    parentTop: Int,
    outPasswordViewNodes: LinkedHashSet<AssistStructure.ViewNode>,
    outPasswordTextViewNodes: LinkedHashSet<StructureParser.TextViewNode>
) {
    // Every path ends in break, so the loop body runs once and break serves as an early exit.
    while (true) {
        val childCount = node.childCount
        val inputMode = InputMode.getInputMode(
            parser.autofillStructure.getInputModeSettings(),
            node,
            parser.urlHandler,
            parser.fillMode
        )

        // A credit-card node with children never reaches isFillNode. Children without a class name
        // are skipped, and if no child is an EditText nothing is recorded.
        if (childCount > 0 && (inputMode == InputMode.CREDIT_CARD_USER_NAME ||
                    inputMode == InputMode.CREDIT_CARD_NUMBER || inputMode == InputMode.CREDIT_CARD_DATE ||
                    inputMode == InputMode.CREDIT_CARD_CVV)
        ) {
            // Only the first EditText child is taken
            for (i in 0 until childCount) {
                val child = node.getChildAt(i)
                val className = child.className ?: continue
                if (className.equals(
                        ClassLowerCaseName.getSimpleNameInLC(EditText::class.java),
                        ignoreCase = true
                    )
                ) {
                    outTextViewNodes.add(StructureParser.TextViewNode(child, inputMode))
                    break
                }
            }

            break
        }

        // Parse the child nodes concurrently
        if (childCount > 0 &&
            (inputMode == InputMode.MODE_UNKNOWN || inputMode == InputMode.MODE_TEXT)
        ) {
            // awaitAll suspends until every child subtree is parsed, so the sets are complete for
            // this node by the time the function returns.
            val childNodes: List<AssistStructure.ViewNode> =
                (0 until childCount).map(node::getChildAt)
            childNodes
                .map {
                    async {
                        parser.invokeParseLocked(
                            outTextViewNodes,
                            outPasswordViewNodes,
                            outPasswordTextViewNodes,
                            it,
                            width, height,
                            node.left, node.top
                        )
                    }
                }
                .awaitAll()
            break
        }

        // Leaves reach this point, and so do nodes with children whose mode is not unknown, text
        // or credit card. The EditText-only check applies just to unknown mode.
        val fillIt = StructureParser.isFillNode(
            node, width, height, parentLeft, parentTop,
            onlyEditText = inputMode == InputMode.MODE_UNKNOWN
        )

        if (!fillIt) {
            val className = node.className ?: break
            if (className.equals(ClassLowerCaseName.getSimpleNameInLC(EditText::class.java), true))
                parser.collectHtmlInputModesOf(node, outTextViewNodes)
            break
        }

        // A password node lands in outPasswordViewNodes and, when it is a leaf, also in
        // outPasswordTextViewNodes.
        if (inputMode != InputMode.MODE_UNKNOWN) {
            if (inputMode == InputMode.MODE_PASSWORD)
                outPasswordViewNodes.add(node)
            else if (inputMode == InputMode.MODE_TEXT)
                parser.collectHtmlInputModesOf(node, outTextViewNodes)
            if (childCount == 0) {
                outPasswordTextViewNodes.add(StructureParser.TextViewNode(node, inputMode))
            } else {
                val childNodes: List<AssistStructure.ViewNode> =
                    (0 until childCount).map(node::getChildAt)
                childNodes
                    .map {
                        async {
                            parser.invokeParseLocked(
                                outTextViewNodes,
                                outPasswordViewNodes,
                                outPasswordTextViewNodes,
                                it,
                                width, height,
                                node.left, node.top
                            )
                        }
                    }
                    .awaitAll()
            }
            break
        }

        // Only a leaf of unknown mode that passed isFillNode gets here, and it goes into the
        // parser's own textViewNodes rather than outTextViewNodes.
        val className = node.className

        if (className != null && className.equals(ClassLowerCaseName.getSimpleNameInLC(EditText::class.java), true))
            parser.collectHtmlInputModesOf(node, outTextViewNodes)

        parser.textViewNodes.add(StructureParser.TextViewNode(node, inputMode))
        break
    }
}
