package unnamed;

import java.io.InputStream;

/**
 * Buffered wrappers over the app's data sinks and sources, and an InputStream read as a source
 * with a timeout (moved out of HashUtils, which shared one name with them).
 */
public abstract class IoWrappers {
    public static final SinkBuffer wrapReceiver(DataSink instanceDistributor) {
        return new SinkBuffer(instanceDistributor);
    }

    public static final BufferedByteSource2 wrapSender(DataSource valueFactory) {
        return new BufferedByteSource2(valueFactory);
    }

    public static final SourceWrapper hashingStream(InputStream inputStream) {
        return new SourceWrapper(inputStream, new IoTimeout());
    }
}
