/*
 * Wraps an okhttp3 Dns.Call so it can be canceled and its callback hears the outcome at most once.
 * The lock guards callback, canceled, done and records. enqueue registers the callback and starts
 * the delegate, and cancel marks the call and cancels the delegate. Both end in finish$default,
 * which settles the result under the lock and invokes the callback after releasing it.
 */
package unnamed;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import okhttp3.Dns;

public final class CancelableDnsCall implements Dns.Call {
    public final DnsClientOwner client;
    public Dns.Callback callback;
    public boolean canceled;
    public boolean done;
    public ScheduledFuture timeoutFuture;
    public final Dns.Call delegate;
    public final ArrayList records;
    public final Object lock;

    public CancelableDnsCall(DnsClientOwner dnsClientOwner, Dns.Call call) {
        call.getClass();
        this.client = dnsClientOwner;
        this.delegate = call;
        this.lock = new Object();
        this.records = new ArrayList();
    }

    /**
     * A no-op once done. Canceling before enqueue only sets the flag, because finish$default
     * returns while no callback is set; the later enqueue then reports the cancellation.
     */
    public final void cancel() {
        synchronized (this.lock) {
            if (this.done) {
                return;
            }
            this.canceled = true;
        }
        this.delegate.cancel();
        finish$default(this, null, false, 3);
    }

    public final void enqueue(Dns.Callback callback) {
        callback.getClass();
        boolean z;
        synchronized (this.lock) {
            // A second enqueue throws even if the first call has already finished.
            if (this.callback != null) {
                throw new IllegalStateException("already enqueued");
            }
            this.callback = callback;
            z = this.canceled;
        }
        if (z) {
            finish$default(this, null, false, 3);
        } else {
            this.delegate.enqueue(new DnsRecordCallback(this, this.client));
        }
    }

    public final Dns.Request getRequest() {
        return this.delegate.getRequest();
    }

    public final boolean isCanceled() {
        boolean z;
        synchronized (this.lock) {
            z = this.canceled;
        }
        return z;
    }

    /**
     * Mask bit 1 replaces exception with null and bit 2 replaces cancelDelegate with false, so
     * mask 3, which both callers pass, keeps neither argument. A call that is done or has no
     * callback returns at once.
     */
    public static void finish$default(CancelableDnsCall call, IOException exception, boolean cancelDelegate, int mask) {
        int defaultBitfield = mask & 1;
        IOException localException = defaultBitfield != 0 ? null : exception;
        boolean localCancelDelegate = (mask & 2) != 0 ? false : cancelDelegate;

        IOException result;
        List records;
        Dns.Callback callback;

        synchronized (call.lock) {
            if (call.done || (callback = call.callback) == null) {
                return;
            }
            call.done = true;
            ScheduledFuture sf = call.timeoutFuture;
            if (sf != null) {
                // cancel(false) stops a pending timeout without interrupting one already running.
                sf.cancel(false);
            }
            call.timeoutFuture = null;

            // Cancellation wins. Otherwise any Dns.Record.IpAddress among the records means
            // success. With none, the passed exception is reported, or an UnknownHostException
            // naming the host; e.g. a live call with no records and mask 3 fails with "DNS
            // returned no addresses for" plus the hostname.
            if (call.canceled) {
                result = new IOException("Canceled");
            } else {
                ArrayList records2 = call.records;
                boolean hasIpv4Record = false;

                if (records2 != null && !records2.isEmpty()) {
                    Iterator it = records2.iterator();
                    while (it.hasNext()) {
                        if (it.next() instanceof Dns.Record.IpAddress) {
                            hasIpv4Record = true;
                            break;
                        }
                    }
                }

                if (hasIpv4Record) {
                    result = null;
                } else if (localException == null) {
                    String name = call.delegate.getRequest().hostname();
                    result = new UnknownHostException("DNS returned no addresses for " + name);
                } else {
                    result = localException;
                }
            }

            records = kotlin.collections.CollectionsKt.toList(call.records);
        }

        if (localCancelDelegate) {
            call.delegate.cancel();
        }

        // The callback runs outside the lock, with the record list taken while the lock was held.
        if (result != null) {
            callback.onFailure(call, result);
        } else {
            callback.onRecords(call, true, records);
        }
    }
}
