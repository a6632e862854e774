/*
 * Builder that fills in a MetricsMessage field by field: settings, name, timestamp, duration and
 * named metric values. Every setter calls h() before it writes through a static MetricsMessage
 * helper.
 */
package unnamed;

public final class MetricsMessageBuilder extends AbstractProtoMessage {
    public final void setSettings(MetricsMessage settings) {
        h();
        MetricsMessage.setSettings((MetricsMessage) this.s, settings);
    }

    public final void putMetric(long value, String name) {
        // A null name throws NullPointerException here, before h() runs or any metric is stored.
        name.getClass();
        h();
        MetricsMessage.mutableMetrics((MetricsMessage) this.s).put(name, value);
    }

    public final void setTimestamp(long value) {
        h();
        MetricsMessage.setTimestamp((MetricsMessage) this.s, value);
    }

    public final void setDuration(long value) {
        h();
        MetricsMessage.setDuration((MetricsMessage) this.s, value);
    }

    public final void setName(String name) {
        h();
        MetricsMessage.setName((MetricsMessage) this.s, name);
    }

    public MetricsMessageBuilder(com.google.protobuf.c defaultInstance) {
        super(defaultInstance);
    }
}
