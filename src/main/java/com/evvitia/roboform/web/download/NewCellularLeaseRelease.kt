package com.evvitia.roboform.web.download

class NewCellularLeaseRelease(private val monitor: AppDownloadNetworkMonitor) : () -> Unit {
    /**
     * Releases one cellular lease under the monitor's lock and lets the monitor drop the
     * cellular network once no lease is left.
     */
    override fun invoke() = synchronized(monitor.lock) {
        // The guard keeps the count from going below zero when releases outnumber leases.
        if (monitor.leaseCount > 0) monitor.leaseCount--
        monitor.releaseCellularIfUnused()
    }
}
