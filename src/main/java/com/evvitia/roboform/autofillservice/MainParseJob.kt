/*
 * Starts parsing from a root view node. Its own width, height, left and top become the reference
 * bounds passed to parser.parseLockedFor, which fills the three shared sets. Any exception from
 * that pass is logged under the StructureParser tag and does not propagate.
 */
package com.evvitia.roboform.autofillservice

import android.app.assist.AssistStructure
import com.evvitia.lib_util.util.logs.RfLogger
import java.util.LinkedHashSet
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.parseMainJob(
    parser: StructureParser,
    textNodes: LinkedHashSet<Any>,
    passwords: LinkedHashSet<Any>,
    editTexts: LinkedHashSet<Any>,
    node: AssistStructure.ViewNode
) {
    val startTime = System.currentTimeMillis()
    try {
        val width = node.width
        val height = node.height
        val left = node.left
        val top = node.top

        parser.parseLockedFor(textNodes, passwords, editTexts, node, width, height, left, top)
    } catch (e: Throwable) {
        RfLogger.error("AFTag StructureParser", e)
    }
}
