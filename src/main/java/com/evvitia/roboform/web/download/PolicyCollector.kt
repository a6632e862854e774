/*
 * Reacts to each network snapshot by storing it in stateFlow and running the shared CellularGate
 * state machine under the gate's monitor. The gate then decides whether cellular use is allowed,
 * whether to cancel a pending connect job and whether to start one now. The connectIfUsable job is
 * kept in policyJob so that later emissions can cancel or replace it. cellularAllowed runs on
 * every emission with the resulting allowed flag.
 */
package com.evvitia.roboform.web.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import unnamed.AppDownloadNetworkSnapshot
import unnamed.CellularGate
import unnamed.CellularGateDecision
import unnamed.CellularPolicy
import unnamed.DownloadRecord

class PolicyCollector(
    val stateFlow: MutableStateFlow<AppDownloadNetworkSnapshot>,
    val gate: CellularGate,
    val policyJob: Ref.ObjectRef<Job?>,
    val scope: CoroutineScope,
    val coordinator: CellularLease,
    val outputFlow: MutableStateFlow<DownloadOutputResult?>,
    val controlFlow: MutableStateFlow<DownloadControlResult?>,
    val download: DownloadRecord,
) : FlowCollector<AppDownloadNetworkSnapshot> {
    override suspend fun emit(value: AppDownloadNetworkSnapshot) {
        stateFlow.value = value
        val canUseCellular = CellularPolicy.canUseCellular(value)
        // Each change of the gate state bumps the generation so stale connect jobs can be told apart.
        val decision = synchronized(gate) {
            val wasActive = gate.active
            // Losing cellular while active sets pending, so the next usable snapshot triggers a
            // reconnect. For example, active=true and generation=3 becomes pending=true,
            // active=false and generation=4.
            if (!canUseCellular) {
                if (wasActive) gate.pending = true
                gate.active = false
                gate.generation += 1
                CellularGateDecision(
                    allowed = false,
                    connectImmediately = false,
                    cancelConnect = true,
                    generation = gate.generation,
                )
            } else {
                // Continuing that example, a usable snapshot gives gateBecameActive=true and
                // generation=5, with allowed still false because pending stays set; this method
                // never clears pending.
                val gateBecameActive = !wasActive && gate.pending
                if (gateBecameActive) gate.generation += 1
                gate.active = true
                CellularGateDecision(
                    allowed = !gate.pending,
                    connectImmediately = gateBecameActive,
                    cancelConnect = false,
                    generation = gate.generation,
                )
            }
        }
        // Cancel before reporting so that no stale connect job outlives a denial.
        if (decision.cancelConnect) {
            policyJob.element?.cancel()
            policyJob.element = null
        }
        cellularAllowed(coordinator, outputFlow, controlFlow, download, value, decision.allowed)
        // Any earlier job is cancelled before launching, so at most one connect job is kept in
        // policyJob.
        if (decision.connectImmediately) {
            policyJob.element?.cancel()
            policyJob.element = scope.launch {
                connectIfUsable(
                    stateFlow = stateFlow,
                    gate = gate,
                    decision = decision,
                    coordinator = coordinator,
                    outputFlow = outputFlow,
                    controlFlow = controlFlow,
                    download = download,
                )
            }
        }
    }
}
