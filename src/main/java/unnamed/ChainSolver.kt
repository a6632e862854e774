/*
 * Lays out chains of linked widgets inside a container along one axis by issuing calls on system,
 * including rows of signed coefficients. For each chain chosen by orientation, a first walk fills
 * the chain's fields from the elements' anchor links: the n0 and m0 next-links, the first and last
 * elements whose h0 is not 8, the weighted elements and the weight sum. This walk runs once per
 * chain, because q is set after it. A second stage then emits calls for each element, for the
 * chain ends and for the weight ratios, and finishes with a placement chosen by j0 or k0 of the
 * chain's e element. A separate suspend helper registers an observer on a lifecycle, either
 * directly or through a dispatcher, and returns what its continuation yields.
 */
package unnamed

import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.lifecycle.Lifecycle
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object ChainSolver {
    /**
     * Handles the first count chains of the container on the given axis. When elements is non-null
     * it limits the emitting stage to chains whose first element it contains, while the first walk
     * still runs for every chain not yet marked with q.
     */
    @JvmStatic
    fun applyChain(
        container: o71,
        system: p24,
        elements: ArrayList<n71>?,
        orientation: Int
    ) {
        // Orientation 0 reads z0 chains from C0 and uses anchor slots 0 and 1. Any other value
        // reads A0 chains from B0 and uses slots 2 and 3, so anchorOffset + 1 is always the
        // opposite side on the same axis.
        val anchorOffset: Int
        val chains: Array<tr0>
        val count: Int
        if (orientation == 0) {
            count = container.z0
            chains = container.C0
            anchorOffset = 0
        } else {
            count = container.A0
            chains = container.B0
            anchorOffset = 2
        }
        for (i in 0 until count) {
            val chain = chains[i]
            // q is read before the walk and set true after it, so later calls reuse the chain
            // fields filled here instead of walking again.
            val processed = chain.q
            val first = chain.a
            val widgets = first.Q
            val dim = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
            var solverChain: ks6? = null
            if (!processed) {
                // The walk picks slots from the chain's own l rather than from orientation: with l
                // = 1, anchorIndex is 2 and anchorIndex + 1 is 3.
                val cl = chain.l
                val anchorIndex = cl * 2
                var element: n71 = first
                var previous: n71 = element
                var done = false
                // Walk the chain once, linking visible widgets and collecting the weighted ones
                while (!done) {
                    // i counts every walked element, including those with h0 equal to 8, while j
                    // below counts only the qualifying MATCH_CONSTRAINT ones; the spread and
                    // packed branches later compare the two counts.
                    chain.i++
                    val nextElements = element.n0
                    val widgets2 = element.Q
                    // Both links are cleared before being set again so links from an earlier pass
                    // do not survive. n0 is rewritten only from the previous element, and m0 only
                    // between qualifying weighted elements.
                    nextElements[cl] = null
                    element.m0[cl] = null
                    if (element.h0 != 8) {
                        element.j(cl)
                        widgets2[anchorIndex].e()
                        widgets2[anchorIndex + 1].e()
                        widgets2[anchorIndex].e()
                        widgets2[anchorIndex + 1].e()
                        // b keeps the first element whose h0 is not 8, and d moves to each such
                        // element, so after the walk d is the last one.
                        if (chain.b == null) {
                            chain.b = element
                        }
                        chain.d = element
                        val layout = element.T[cl]
                        if (layout == dim) {
                            val layout2 = element.t[cl]
                            // Only t values 0, 3 and 2 enter the weight bookkeeping. k sums
                            // positive l0 weights, so weights 1.5 and 2 give k = 3.5, while a
                            // weight of 0 or below adds nothing.
                            if (layout2 == 0 || layout2 == 3 || layout2 == 2) {
                                chain.j++
                                val dim2 = element.l0[cl]
                                if (dim2 > 0.0f) chain.k += dim2
                                // Elements with t 0 or 3 also go into h. A negative weight sets n
                                // and any other weight sets o; p later becomes true only when both
                                // kinds occur.
                                if (element.h0 != 8 && layout == dim && (layout2 == 0 || layout2 == 3)) {
                                    if (dim2 < 0.0f) chain.n = true
                                    else chain.o = true
                                    if (chain.h == null) chain.h = ArrayList()
                                    chain.h!!.add(element)
                                }
                                // f is the first qualifying element and g the latest one; each new
                                // one is linked from the previous one through m0, forming a side
                                // list.
                                if (chain.f == null) chain.f = element
                                val dimensionResolutionChain = chain.g
                                if (dimensionResolutionChain != null) {
                                    dimensionResolutionChain.m0[cl] = element
                                }
                                chain.g = element
                            }
                            if (cl == 0) {
                                if (element.r == 0 && element.u == 0) {
                                    val value = element.v
                                }
                            } else if (element.s == 0 && element.x == 0) {
                                val value2 = element.y
                            }
                        }
                    }
                    // Links the previous element forward through n0 on the l slot. This is skipped
                    // on the first step, when previous and element are the same object.
                    if (previous !== element) previous.n0[cl] = element
                    // The next element is the owner of the target of this element's far anchor. It
                    // is accepted only if that owner's near anchor points back at this element, so
                    // a one-way link ends the walk with element left at the last walked one.
                    val target =
                        widgets2[anchorIndex + 1].f
                    var next = target?.d?.takeIf { it.Q[anchorIndex].f?.d === element }
                    if (next == null) {
                        next = element
                        done = true
                    }
                    previous = element
                    element = next
                }
                val chain2 = chain.b
                if (chain2 != null) chain2.Q[anchorIndex].e()
                val dimensionResolutionChain2 = chain.d
                if (dimensionResolutionChain2 != null) dimensionResolutionChain2.Q[anchorIndex + 1].e()
                // c is the last walked element whatever its h0. e is that element only when l is 0
                // and m is set, and otherwise the first element; its j0 or k0 later picks the
                // placement branch.
                chain.c = element
                if (cl == 0 && chain.m) chain.e = element
                else chain.e = first
                chain.p = chain.o && chain.n
            }
            chain.q = true
            // When elements is given, a chain whose first element is absent still gets the q mark
            // but emits nothing.
            if (elements != null && !elements.contains(first)) continue
            val networkOwner = chain.c
            val boxHead = chain.b
            val boxTail = chain.d
            val bottomPriorityItem = chain.e
            var mainSpread = chain.k
            val mainBehavior = container.T[orientation]
            val mainWidgets = container.Q
            // application is true when the container's behaviour on this axis is WRAP_CONTENT; it
            // adds the extra calls that tie each element and the tail to the container.
            val application = mainBehavior == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
            var chainHeadBehavior: n71
            var mainChainedItem: Boolean
            var mainBoundItem: Boolean
            var mainRightItem: Boolean
            // The three flags stand for j0 or k0 values 0, 1 and 2, so at most one is true, and
            // any other value leaves all three false.
            if (orientation == 0) {
                mainChainedItem = bottomPriorityItem.j0 == 0
                mainBoundItem = bottomPriorityItem.j0 == 1
                mainRightItem = bottomPriorityItem.j0 == 2
                chainHeadBehavior = first
            } else {
                mainChainedItem = bottomPriorityItem.k0 == 0
                mainBoundItem = bottomPriorityItem.k0 == 1
                mainRightItem = bottomPriorityItem.k0 == 2
                chainHeadBehavior = first
            }
            var innerFinished = false
            // Second walk over the same forward links, this time keyed by orientation and
            // anchorOffset, emitting the near-side calls for each element.
            while (!innerFinished) {
                val widgets3 = chainHeadBehavior.Q
                val behaviors = chainHeadBehavior.T
                val leftAnchor = widgets3[anchorOffset]
                // resolution starts at 1 under mainRightItem and at 4 otherwise. It rises to 8 for
                // elements past boxHead under mainRightItem. It is set to 5 for inItem elements
                // outside mainRightItem, and for boxHead under mainRightItem when its S flag is
                // set.
                var resolution = if (mainRightItem) 1 else 4
                // leftPad is the element's near-anchor e(), plus the target's e() for every
                // element except first; for example, 8 and 4 give 12.
                var leftPad = leftAnchor.e()
                val inItem =
                    behaviors[orientation] == dim && chainHeadBehavior.t[orientation] == 0
                val opposingAnchor = leftAnchor.f
                if (opposingAnchor != null && chainHeadBehavior !== first) {
                    leftPad += opposingAnchor.e()
                }
                if (mainRightItem && chainHeadBehavior !== first && chainHeadBehavior !== boxHead
                ) {
                    resolution = 8
                }
                val leftTarget = leftAnchor.f
                if (leftTarget != null) {
                    val left = leftAnchor.i
                    val right =
                        leftAnchor.f!!.i
                    // system.f gets 6 for boxHead and 8 for other elements, and system.e then gets
                    // the resolution computed above, both with the same pad.
                    if (chainHeadBehavior === boxHead) {
                        system.f(left, right, leftPad, 6)
                    } else {
                        system.f(left, right, leftPad, 8)
                    }
                    if (inItem && !mainRightItem) resolution = 5
                    if (chainHeadBehavior === boxHead && mainRightItem
                        && chainHeadBehavior.S[orientation]
                    ) resolution = 5
                    system.e(leftAnchor.i, leftAnchor.f!!.i, leftPad, resolution)
                }
                // Under WRAP_CONTENT, a MATCH_CONSTRAINT element whose h0 is not 8 also gets a
                // call between its far and near anchors. Every element gets a call between its
                // near anchor and the container's near anchor.
                if (application) {
                    if (chainHeadBehavior.h0 != 8 && behaviors[orientation] == dim) system.f(
                        widgets3[anchorOffset + 1].i,
                        widgets3[anchorOffset].i,
                        0,
                        5
                    )
                    system.f(
                        widgets3[anchorOffset].i,
                        mainWidgets[anchorOffset].i,
                        0,
                        8
                    )
                }
                // Uses the same back-link test as the first walk; a link that does not point back
                // ends this walk.
                val found = widgets3[anchorOffset + 1].f?.d?.takeIf { it.Q[anchorOffset].f?.d === chainHeadBehavior }
                if (found != null) chainHeadBehavior = found
                else innerFinished = true
            }
            // Tail calls are made only when d exists and c's far anchor has a target.
            if (boxTail != null) {
                val headWidget = networkOwner!!.Q
                if (headWidget[anchorOffset + 1].f != null) {
                    val tailAnchor = boxTail.Q[anchorOffset + 1]
                    val tailTarget = tailAnchor.f
                    // A MATCH_CONSTRAINT tail with t 0, outside mainRightItem, whose far target
                    // belongs to the container, gets system.e with its negated margin and 5. Under
                    // mainRightItem the same container case uses 4. The system.g call that follows
                    // is made in every case of this block.
                    if (boxTail.T[orientation] == dim && boxTail.t[orientation] == 0 && !mainRightItem && tailTarget!!.d === container) system.e(
                        tailAnchor.i,
                        tailTarget.i,
                        -tailAnchor.e(),
                        5
                    )
                    else if (mainRightItem) {
                        val ownerTarget = tailAnchor.f
                        if (ownerTarget!!.d === container) system.e(
                            tailAnchor.i,
                            ownerTarget.i,
                            -tailAnchor.e(),
                            4
                        )
                    }
                    system.g(
                        tailAnchor.i,
                        networkOwner.Q[anchorOffset + 1].f!!.i,
                        -tailAnchor.e(),
                        6
                    )
                }
            }
            // Under WRAP_CONTENT, ties the container's far anchor to c's far anchor, using that
            // anchor's margin.
            if (application) {
                val tailWidget = mainWidgets[anchorOffset + 1]
                val headWidget = networkOwner!!.Q[anchorOffset + 1]
                system.f(
                    tailWidget.i,
                    headWidget.i,
                    headWidget.e(),
                    8
                )
            }
            // Weight ratios are written only when h holds two or more elements.
            val priorityItems = chain.h
            if (priorityItems != null) {
                val size = priorityItems.size
                if (size > 1) {
                    // When every element in h has a negative weight (n set without p), mainSpread
                    // becomes the count j, and each negative weight below is then treated as 1.
                    if (chain.n && !chain.p) mainSpread = chain.j.toFloat()
                    var previousHolder: n71? = null
                    var previousWeight = 0f
                    for (j in 0 until size) {
                        val childItem = priorityItems[j]
                        val weight = childItem.l0[orientation]
                        val childAnchors = childItem.Q
                        var childWeight = weight
                        // With mixed signs (p), a negative-weight element gets only a zero call
                        // with 4 and is skipped, so it never becomes previousHolder and enters no
                        // ratio.
                        if (weight < 0.0f) {
                            if (chain.p) {
                                system.e(
                                    childAnchors[anchorOffset + 1].i,
                                    childAnchors[anchorOffset].i,
                                    0,
                                    4
                                )
                                continue
                            }
                            childWeight = 1.0f
                        }
                        // A zero weight gets a zero call with 8 and, like a skipped element, does
                        // not become previousHolder.
                        if (childWeight == 0.0f) system.e(
                            childAnchors[anchorOffset + 1].i,
                            childAnchors[anchorOffset].i,
                            0,
                            8
                        )
                        else {
                            // Each later weighted element is paired with the previous kept one in
                            // a fresh row whose b is 0 and whose coefficients sit on the four
                            // anchor variables.
                            if (previousHolder != null) {
                                val left1 = previousHolder.Q
                                val cl1 = left1[anchorOffset].i
                                val cr1 = left1[anchorOffset + 1].i
                                val left2 = childAnchors[anchorOffset].i
                                val right2 = childAnchors[anchorOffset + 1].i
                                val row = system.l()
                                row.b = 0.0f
                                // Equal weights or a zero spread give coefficients 1, -1, 1, -1.
                                // Otherwise x is in effect previousWeight / childWeight because
                                // mainSpread cancels out: weights 2 and 1 with spread 3 give x =
                                // (2/3)/(1/3) = 2.
                                if (mainSpread == 0.0f || previousWeight == childWeight) {
                                    row.d.g(cl1, 1.0f)
                                    row.d.g(cr1, -1.0f)
                                    row.d.g(right2, 1.0f)
                                    row.d.g(left2, -1.0f)
                                } else if (previousWeight == 0.0f) {
                                    row.d.g(cl1, 1.0f)
                                    row.d.g(cr1, -1.0f)
                                } else if (childWeight == 0.0f) {
                                    row.d.g(left2, 1.0f)
                                    row.d.g(right2, -1.0f)
                                } else {
                                    val x = previousWeight / mainSpread / (childWeight / mainSpread)
                                    row.d.g(cl1, 1.0f)
                                    row.d.g(cr1, -1.0f)
                                    row.d.g(right2, x)
                                    row.d.g(left2, -x)
                                }
                                system.c(row)
                            }
                            previousHolder = childItem
                            previousWeight = childWeight
                        }
                    }
                }
            }
            // The placement below needs b, so a chain whose walked elements all had h0 equal to 8
            // stops here.
            if (boxHead == null) continue
            // A single qualifying element, or mainRightItem, leads to one system.b call from
            // boxHead's near anchor to the tail's far anchor. It passes the e element's e0 or f0
            // in the slot where the other branches pass 0.5f, together with 7. A missing target at
            // either end of the chain skips the call.
            if (boxHead === boxTail || mainRightItem) {
                val headLeftAnchor = widgets[anchorOffset]
                val tailHeadAnchor = networkOwner!!.Q[anchorOffset + 1]
                val headLeftSolver = headLeftAnchor.f?.i
                val tailHeadSolver = tailHeadAnchor.f?.i
                val headLeft = boxHead.Q[anchorOffset]
                // The tail side uses boxTail's far anchor and falls back to c's far anchor when
                // there is no boxTail.
                val tailHead = if (boxTail != null) boxTail.Q[anchorOffset + 1] else tailHeadAnchor
                if (headLeftSolver == null || tailHeadSolver == null) continue
                val leftSpace = if (orientation == 0) bottomPriorityItem.e0 else bottomPriorityItem.f0
                val headMargin = headLeft.e()
                val tailMargin = tailHead.e()
                system.b(
                    headLeft.i,
                    headLeftSolver,
                    headMargin,
                    leftSpace,
                    tailHeadSolver,
                    tailHead.i,
                    tailMargin,
                    7
                )
                continue
            } else if (mainChainedItem) {
                // bottomPosition is true when i equals a positive j, meaning every walked element
                // qualified; it raises the last argument from 5 to 8.
                val bottomItem = chain.j
                val bottomPosition = bottomItem > 0 && chain.i == bottomItem
                // Walks from boxHead through n0, skipping elements whose h0 is 8. currentWidget
                // trails as the last element whose h0 is not 8 and supplies the far anchor to
                // connect from.
                var currentSiblingHead: n71? = boxHead
                var currentWidget: n71 = boxHead
                while (true) {
                    val currentAnchors = currentWidget.Q
                    if (currentSiblingHead == null) break
                    val siblingAnchors = currentSiblingHead.Q
                    var siblingTail = currentSiblingHead.n0[orientation]
                    while (siblingTail != null && siblingTail.h0 == 8) siblingTail =
                        siblingTail.n0[orientation]
                    // Each element that has a following element, and also boxTail, gets a 0.5
                    // system.b call. Its near side connects to the previous element's far anchor,
                    // or to first's near target for boxHead. Its far side connects to the next
                    // element's near anchor, or to c's far target at the end.
                    if (siblingTail != null || currentSiblingHead === boxTail) {
                        val siblingHeadAnchor = siblingAnchors[anchorOffset]
                        val left3 = siblingHeadAnchor.i
                        var right3: ks6? = siblingHeadAnchor.f?.i
                        if (currentWidget !== currentSiblingHead) {
                            right3 =
                                currentAnchors[anchorOffset + 1].i
                        } else if (currentSiblingHead === boxHead) {
                            right3 = widgets[anchorOffset].f?.i
                        }
                        val leftPad1 = siblingHeadAnchor.e()
                        var tailMargin1 = siblingAnchors[anchorOffset + 1].e()
                        val currentHeadAnchor: w61?
                        val currentHeadSolver: ks6?
                        val currentTailSolver: ks6?
                        if (siblingTail != null) {
                            currentHeadAnchor = siblingTail.Q[anchorOffset]
                            currentHeadSolver = currentHeadAnchor.i
                            currentTailSolver =
                                siblingAnchors[anchorOffset + 1].i
                        } else {
                            currentHeadAnchor =
                                networkOwner!!.Q[anchorOffset + 1].f
                            currentHeadSolver = currentHeadAnchor?.i
                            currentTailSolver =
                                siblingAnchors[anchorOffset + 1].i
                        }
                        if (currentHeadAnchor != null) tailMargin1 += currentHeadAnchor.e()
                        val totalShift = currentAnchors[anchorOffset + 1].e() + leftPad1
                        if (left3 != null && right3 != null && currentHeadSolver != null && currentTailSolver != null) {
                            // boxHead uses its own near margin and boxTail its own far margin.
                            // Middle elements add the previous far margin to their near margin,
                            // and the next near margin to their far margin; for example, 4 + 6
                            // gives 10.
                            val leftRef =
                                if (currentSiblingHead === boxHead) boxHead.Q[anchorOffset].e() else totalShift
                            val rightRef =
                                if (currentSiblingHead === boxTail) boxTail!!.Q[anchorOffset + 1].e() else tailMargin1
                            system.b(
                                left3,
                                right3,
                                leftRef,
                                0.5f,
                                currentHeadSolver,
                                currentTailSolver,
                                rightRef,
                                if (bottomPosition) 8 else 5
                            )
                        }
                    }
                    if (currentSiblingHead.h0 != 8) currentWidget = currentSiblingHead
                    currentSiblingHead = siblingTail
                }
            } else if (mainBoundItem) {
                // Only inner elements get the 0.5 call here: those that are neither boxHead nor
                // boxTail and have a following element. The call uses 4, or 8 when bottomPosition
                // is true.
                val bottomItem = chain.j
                val bottomPosition = bottomItem > 0 && chain.i == bottomItem
                var currentSiblingHead: n71? = boxHead
                var currentWidget: n71 = boxHead
                while (true) {
                    val currentAnchors = currentWidget.Q
                    if (currentSiblingHead == null) break
                    val siblingAnchors = currentSiblingHead.Q
                    var siblingTail = currentSiblingHead.n0[orientation]
                    while (siblingTail != null && siblingTail.h0 == 8) siblingTail =
                        siblingTail.n0[orientation]
                    if (currentSiblingHead !== boxHead && currentSiblingHead !== boxTail && siblingTail != null) {
                        // When the next element is boxTail, the far side ties to boxTail's near
                        // anchor instead. Clearing siblingTail also ends the walk before boxTail
                        // is reached.
                        if (siblingTail === boxTail) siblingTail = null
                        val siblingHeadAnchor = siblingAnchors[anchorOffset]
                        val rightAnchor = currentAnchors[anchorOffset + 1]
                        val left4 = siblingHeadAnchor.i
                        val right4 = rightAnchor.i
                        val rightAnchor4 = siblingHeadAnchor.e()
                        var leftAnchor4 = siblingAnchors[anchorOffset + 1].e()
                        val nextAnchor: w61?
                        val nextLeftSolver: ks6?
                        val nextRightSolver: ks6?
                        if (siblingTail != null) {
                            val siblingNextHead = siblingTail.Q
                            nextAnchor = siblingNextHead[anchorOffset]
                            nextLeftSolver = nextAnchor.i
                            nextRightSolver = nextAnchor.f?.i
                        } else {
                            nextAnchor = boxTail!!.Q[anchorOffset]
                            nextLeftSolver = nextAnchor?.i
                            nextRightSolver =
                                siblingAnchors[anchorOffset + 1].i
                        }
                        val rightAnchor5: w61? = nextAnchor
                        if (rightAnchor5 != null) leftAnchor4 += rightAnchor5.e()
                        val totalShift = currentAnchors[anchorOffset + 1].e() + rightAnchor4
                        var transparency = 4
                        if (bottomPosition) transparency = 8
                        if (left4 != null && right4 != null && nextLeftSolver != null && nextRightSolver != null) {
                            system.b(
                                left4,
                                right4,
                                totalShift,
                                0.5f,
                                nextLeftSolver,
                                nextRightSolver,
                                leftAnchor4,
                                transparency
                            )
                        }
                    }
                    if (currentSiblingHead.h0 != 8) currentWidget = currentSiblingHead
                    currentSiblingHead = siblingTail
                }
                // The ends are then handled separately. With several elements, boxHead's near
                // anchor and boxTail's far anchor each get system.e with 5, the tail with a
                // negated margin. When boxHead is boxTail, a single 0.5 system.b covers both
                // sides.
                val bottomWidgets = boxHead.Q
                val widgetAnchor = bottomWidgets[anchorOffset]
                val widgetAnchor5 = widgets[anchorOffset].f
                val topWidgets = boxTail!!.Q
                val topLeftAnchor = topWidgets[anchorOffset + 1]
                val topRightAnchor =
                    networkOwner!!.Q[anchorOffset + 1].f
                if (widgetAnchor5 != null) {
                    if (boxHead !== boxTail) system.e(
                        widgetAnchor.i,
                        widgetAnchor5.i,
                        widgetAnchor.e(),
                        5
                    )
                    else if (topRightAnchor != null) system.b(
                        widgetAnchor.i,
                        widgetAnchor5.i,
                        widgetAnchor.e(),
                        0.5f,
                        topLeftAnchor.i,
                        topRightAnchor.i,
                        topLeftAnchor.e(),
                        5
                    )
                }
                if (topRightAnchor != null && boxHead !== boxTail) system.e(
                    topLeftAnchor.i,
                    topRightAnchor.i,
                    -topLeftAnchor.e(),
                    5
                )
            }
            // Spread and packed chains with distinct b and d end with one more 0.5 system.b call.
            // It spans from boxHead's near target to boxTail's far target, which is replaced by
            // c's far target when c is not the tail element.
            if ((!mainChainedItem && !mainBoundItem) || boxHead == null || boxHead === boxTail) continue
            val headWidget = boxHead.Q
            val leftAnchor = headWidget[anchorOffset]
            val tailWidget = boxTail ?: boxHead
            val tailAnchors = tailWidget.Q
            val tailLeftAnchor = tailAnchors[anchorOffset + 1]
            val headSolver = leftAnchor.f?.i
            var tailSolver = tailLeftAnchor.f?.i
            if (networkOwner !== tailWidget) {
                val ownerTarget = networkOwner!!.Q[anchorOffset + 1].f
                if (ownerTarget != null) solverChain = ownerTarget.i
                tailSolver = solverChain
            }
            val fix = if (boxHead === tailWidget) headWidget[anchorOffset + 1] else tailLeftAnchor
            if (headSolver != null && tailSolver != null) {
                val solverSpacing =
                    leftAnchor.e()
                val rightSpacing =
                    tailAnchors[anchorOffset + 1].e()
                system.b(
                    leftAnchor.i,
                    headSolver,
                    solverSpacing,
                    0.5f,
                    tailSolver,
                    fix.i,
                    rightSpacing,
                    5
                )
            }
        }
    }

    /**
     * Builds pp0 from completion and creates a zy2 observer from state, lifecycle, the
     * continuation and block. The observer is registered through lifecycle.a, or, when
     * dispatchNeeded is set, by handing an e13 to dispatcher.B with an empty context. An xa8
     * holding dispatcher, lifecycle and observer goes to continuation.t, and the result of p() is
     * returned. suspendCoroutineUninterceptedOrReturn suspends the caller only when that result is
     * COROUTINE_SUSPENDED.
     */
    @JvmStatic
    suspend fun repeatOnLifecycle(
        lifecycle: z04,
        state: Lifecycle.State,
        dispatchNeeded: Boolean,
        dispatcher: kotlinx.coroutines.MainCoroutineDispatcher,
        block: kotlin.jvm.functions.Function0<Any?>
    ): Any? = suspendCoroutineUninterceptedOrReturn { completion ->
        val continuation = pp0(1, qla.b(completion)).also {
            it.r()
        }
        val observer = zy2(state, lifecycle, continuation, block)
        if (dispatchNeeded) {
            dispatcher.B(
                EmptyCoroutineContext,
                e13(
                    9,
                    lifecycle,
                    observer
                )
            )
        } else {
            // Without dispatchNeeded, the observer is added synchronously in the caller.
            lifecycle.a(observer)
        }
        continuation.t(
            xa8(
                dispatcher,
                lifecycle,
                observer
            )
        )
        continuation.p()
    }
}
