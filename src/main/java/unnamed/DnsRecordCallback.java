/*
 * Bridges DNS lookup callbacks into a CancelableDnsCall. A failure finishes the call with its
 * exception. Record batches are appended under the call's lock. The first non-final batch holding
 * an IP address record starts a one-second timeout on the owner's scheduler. A final batch
 * finishes the call after the lock is released.
 */
package unnamed;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;

public final class DnsRecordCallback implements Dns.Callback {
    public final CancelableDnsCall dnsCall;
    public final DnsClientOwner owner;

    public DnsRecordCallback(CancelableDnsCall call, DnsClientOwner holder) {
        this.dnsCall = call;
        this.owner = holder;
    }

    @Override
    public final void onFailure(Dns.Call call, IOException exception) {
        call.getClass();
        exception.getClass();
        // No lock is taken here; finish gets the exception with false and 2, while a normal end
        // passes null with false and 3.
        CancelableDnsCall.finish(this.dnsCall, exception, false, 2);
    }

    @Override
    public final void onRecords(Dns.Call call, boolean finished, List records) {
        call.getClass();
        records.getClass();
        CancelableDnsCall cancelableDnsCall = this.dnsCall;
        Object obj = cancelableDnsCall.lock;
        DnsClientOwner dnsClientOwner = this.owner;
        synchronized (obj) {
            // Once the call is done, every later batch is dropped; because the return also skips
            // the finish below, a final batch is ignored too.
            if (cancelableDnsCall.done) {
                return;
            }
            CollectionSortKt.addAll(cancelableDnsCall.records, (Iterable) records);
            // The timeout starts at most once: only for a batch that is not final and only while
            // no future exists yet.
            if (!finished && cancelableDnsCall.timeoutFuture == null) {
                if (!(records instanceof Collection) || !records.isEmpty()) {
                    Iterator it = records.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (((Dns.Record) it.next()) instanceof Dns.Record.IpAddress) {
                            // Start the timeout once the first IP address record has arrived.
                            cancelableDnsCall.timeoutFuture = dnsClientOwner.scheduler.schedule(new TaskRunnable4(13, cancelableDnsCall), 1000L, TimeUnit.MILLISECONDS);
                            break;
                        }
                    }
                }
            }
        }
        // Runs after the lock is released. For example, a final batch appends its records, skips
        // the timeout branch, then finishes with null and 3.
        if (finished) {
            CancelableDnsCall.finish(this.dnsCall, null, false, 3);
        }
    }
}
