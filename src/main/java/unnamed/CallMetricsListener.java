/*
 * Collects timings for OkHttp calls and hands them to a callback as a RoboFormOkHttpMetrics
 * record. Each start event stores a System.nanoTime() stamp, and the matching end event turns that
 * stamp into a duration through elapsedSince. callEnd and callFailed both call report. report
 * converts the durations to milliseconds and passes the label, the latest protocol, the response
 * body size and the failure flag.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Response;

public final class CallMetricsListener extends EventListener {
    public final String label;
    public final DescriptorElementGetter callback;
    /**
     * All stamps and durations are in nanoseconds. A null duration means its end event never
     * arrived, and report passes that null on for the phase.
     */
    public Long callStartNanos;
    public Long dnsStartNanos;
    public Long dnsNanos;
    public Long connectStartNanos;
    public Long connectNanos;
    public Long secureConnectStartNanos;
    public Long secureConnectNanos;
    public Long responseBodyBytes;
    public Protocol protocol;

    public CallMetricsListener(String label, DescriptorElementGetter callback) {
        super();
        this.label = label;
        this.callback = callback;
    }

    // Reports the collected timings in milliseconds once a call has started.
    public final void report(boolean failed) {
        Long startNanos = this.callStartNanos;
        if (startNanos == null) {
            return;
        }
        Protocol protocol = this.protocol;
        // Integer division truncates, so 2_499_999 ns becomes 2 ms.
        long callMillis = CallMetricsListener.elapsedSince(startNanos) / 1_000_000L;
        // A phase with no recorded duration stays null rather than becoming 0.
        Long dnsMillis = this.dnsNanos != null ? Long.valueOf(this.dnsNanos / 1_000_000L) : null;
        Long connectMillis = this.connectNanos != null ? Long.valueOf(this.connectNanos / 1_000_000L) : null;
        Long secureConnectMillis = this.secureConnectNanos != null ? Long.valueOf(this.secureConnectNanos / 1_000_000L) : null;
        this.callback.invoke(new RoboFormOkHttpMetrics(
                this.label,
                protocol,
                callMillis,
                dnsMillis,
                connectMillis,
                secureConnectMillis,
                this.responseBodyBytes,
                failed
        ));
    }

    // Nanoseconds passed since the given start, or 0 if unknown or negative.
    public static long elapsedSince(Long startNanos) {
        if (startNanos != null) {
            // Example: a start of 1_000 and a current time of 5_000 return 4_000.
            long now = System.nanoTime() - ((long)startNanos);
            if (now >= 0L) {
                return now;
            }
        }
        return 0L;
    }

    @Override
    public final void callEnd(Call call) {
        this.report(false);
    }

    @Override
    public final void callFailed(Call call, IOException exception) {
        this.report(true);
    }

    @Override
    public final void callStart(Call call) {
        this.callStartNanos = System.nanoTime();
    }

    @Override
    public final void connectEnd(Call call, InetSocketAddress inetAddress, Proxy proxy, Protocol protocol) {
        // If connectStart never fired, the null stamp gives a duration of 0 rather than null.
        this.connectNanos = CallMetricsListener.elapsedSince(this.connectStartNanos);
        this.protocol = protocol;
    }

    @Override
    public final void connectStart(Call call, InetSocketAddress inetAddress, Proxy proxy) {
        this.connectStartNanos = System.nanoTime();
    }

    @Override
    public final void dnsEnd(Call call, String domainName, List inetAddressList) {
        this.dnsNanos = CallMetricsListener.elapsedSince(this.dnsStartNanos);
    }

    @Override
    public final void dnsStart(Call call, String domainName) {
        this.dnsStartNanos = System.nanoTime();
    }

    @Override
    public final void responseBodyEnd(Call call, long byteCount) {
        // The value stays null when no responseBodyEnd arrives before report.
        this.responseBodyBytes = byteCount;
    }

    @Override
    public final void responseHeadersEnd(Call call, Response response) {
        // This overwrites any protocol stored by connectEnd, so report sees whichever of the two
        // events came last.
        this.protocol = response.protocol();
    }

    @Override
    public final void secureConnectEnd(Call call, Handshake handshake) {
        this.secureConnectNanos = CallMetricsListener.elapsedSince(this.secureConnectStartNanos);
    }

    @Override
    public final void secureConnectStart(Call call) {
        this.secureConnectStartNanos = System.nanoTime();
    }
}
