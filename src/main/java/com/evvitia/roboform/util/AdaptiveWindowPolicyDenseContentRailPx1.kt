/*
 * Adapts a two-argument function reference to BinaryFunction: invoke casts both arguments from
 * Number to Int, first the width and then the maximum rail value, and returns
 * RailMetrics.computeRailPx's result.
 */
package com.evvitia.roboform.util

import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.BinaryFunction
import unnamed.RailMetrics

internal class AdaptiveWindowPolicyDenseContentRailPx1(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), BinaryFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val widthDp = (p1 as Number).toInt()
        val maxRailDp = (p2 as Number).toInt()
        return RailMetrics.computeRailPx(widthDp, maxRailDp)
    }
}
