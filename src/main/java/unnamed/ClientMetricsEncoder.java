/*
 * Writes a ClientMetrics object field by field through a FieldValueWriter, with one static
 * descriptor per field. The static block builds each descriptor from a field name and an
 * annotation map tagged with a fixed integer from 1 to 4. accept writes the fields in that same
 * order.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class ClientMetricsEncoder
implements Acceptor {
    /**
     * One shared instance serves every call, because all the descriptors are static and final.
     */
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final FieldDescriptor windowDescriptor;
    public static final FieldDescriptor logSourceMetricsDescriptor;
    public static final FieldDescriptor globalMetricsDescriptor;
    public static final FieldDescriptor appNamespaceDescriptor;

    static {
        HashMap windowMap = Logger2.annotationMap(TagAnnotation.class, new IntTag(1));
        windowDescriptor = new FieldDescriptor("window", Logger2.build(windowMap));
        HashMap logSourceMetricsMap = Logger2.annotationMap(TagAnnotation.class, new IntTag(2));
        logSourceMetricsDescriptor = new FieldDescriptor("logSourceMetrics", Logger2.build(logSourceMetricsMap));
        HashMap globalMetricsMap = Logger2.annotationMap(TagAnnotation.class, new IntTag(3));
        globalMetricsDescriptor = new FieldDescriptor("globalMetrics", Logger2.build(globalMetricsMap));
        HashMap appNamespaceMap = Logger2.annotationMap(TagAnnotation.class, new IntTag(4));
        appNamespaceDescriptor = new FieldDescriptor("appNamespace", Logger2.build(appNamespaceMap));
    }

    @Override
    public final void accept(Object object, Object object2) throws IOException {
        ClientMetrics metrics = (ClientMetrics) object;
        FieldValueWriter writer = (FieldValueWriter) object2;
        writer.add(windowDescriptor, metrics.window);
        writer.add(logSourceMetricsDescriptor, metrics.logSourceMetrics);
        writer.add(globalMetricsDescriptor, metrics.globalMetrics);
        writer.add(appNamespaceDescriptor, metrics.appNamespace);
    }
}
