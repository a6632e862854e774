/*
 * Parsing of one view node starts here: its bounds are read and handed to invokeParseLocked along
 * with the three output sets. Any Throwable is logged under the parser tag instead of propagating,
 * so a failing subtree leaves the sets as they were already filled.
 */
package com.evvitia.roboform.autofillservice

import android.app.assist.AssistStructure

import com.evvitia.lib_util.util.logs.RfLogger

import java.util.LinkedHashSet

internal suspend fun StructureParser.runParseJob(
    outTextViewNodes: LinkedHashSet<StructureParser.TextViewNode>,
    outPasswordViewNodes: LinkedHashSet<AssistStructure.ViewNode>,
    outPasswordTextViewNodes: LinkedHashSet<StructureParser.TextViewNode>,
    node: AssistStructure.ViewNode
) {
    val start = System.currentTimeMillis()
    try {
        val x = node.left
        val y = node.top
        val width = node.width
        val height = node.height
        // The node's own left and top go in the slots where the recursive calls in parseLocked
        // pass the parent's offsets.
        invokeParseLocked(
            outTextViewNodes,
            outPasswordViewNodes,
            outPasswordTextViewNodes,
            node, width, height, x, y
        )
    } catch (e: Throwable) {
        RfLogger.error("AFTag StructureParser", e)
    }
}
