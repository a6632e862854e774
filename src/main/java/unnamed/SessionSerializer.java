package unnamed;

import androidx.datastore.core.CorruptionException;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import kotlinx.serialization.KSerializer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Persists SessionData as UTF-8 JSON through the default JSON format.
 */
public final class SessionSerializer implements SessionStore {
    public final DefaultSessionFactory defaultFactory;

    public SessionSerializer(DefaultSessionFactory defaultFactory) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(defaultFactory, "defaultFactory");
        this.defaultFactory = defaultFactory;
    }

    @Override
    public final Object getDefaultValue() {
        // Used when nothing is stored yet: a fresh session from the factory, with the other two
        // fields null.
        return new SessionData(this.defaultFactory.create(null), null, null);
    }

    @Override
    public final Object readFrom(FileInputStream fileInputStream) {
        try {
            try {
                return (SessionData) JsonFormat.DEFAULT.decodeFromString((DecodingStrategy) SessionData.Companion.serializer(), new String(StreamUtils.readBytes(fileInputStream), TextCharsets.UTF_8));
            } catch (Exception e) {
                // Any read or parse failure becomes a CorruptionException, which DataStore treats
                // as a corrupt file rather than a transient error.
                throw new CorruptionException("Cannot parse session data", e);
            }
        } catch (Throwable thrown) {
            // Rethrows unchanged and undeclared, so the CorruptionException reaches DataStore
            // as-is.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void writeTo(Object obj, StreamHandle streamHandle) {
        try {
            SessionData sessionData = (SessionData) obj;
            // The whole document is encoded first and then written in one call. The handle's
            // stream must be a FileOutputStream.
            byte[] bytes = StringEncoding.toBytes(JsonFormat.DEFAULT.encodeToString((KSerializer) SessionData.Companion.serializer(), sessionData));
            ((FileOutputStream) streamHandle.stream).write(bytes);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable propagates without wrapping.
        throw (T) thrown;
    }
}
