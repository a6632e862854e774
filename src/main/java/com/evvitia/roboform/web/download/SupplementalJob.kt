/*
 * Hands a stream plan's supplemental work to runCommittedSupplementals, passing the plan's
 * segments as committed, its item and its name.
 */
package com.evvitia.roboform.web.download

import java.nio.channels.FileChannel

/**
 * Returns whatever runCommittedSupplementals returns; the plan's name goes last as a positional
 * argument.
 */
internal suspend fun supplementalJob(
    coordinator: AppDownloadSegmentCoordinator,
    plan: AppDownloadWriter.StreamPlan,
    startOffset: Long,
    channel: FileChannel,
    segments: MappedSegmentNotifier,
    progressTracker: AppDownloadProgressTracker
) = runCommittedSupplementals(
    committed = plan.segments,
    coordinator = coordinator,
    item = plan.item,
    progressTracker = progressTracker,
    plan.name
)
