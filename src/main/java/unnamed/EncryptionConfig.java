/*
 * Exposes one lazily built config made of two byte arrays: a password taken from a device
 * identifier and a salt taken from a file. create does the work the first time the lazy value is
 * read. equals, hashCode and toString all work on the array contents rather than on array
 * references.
 */
package unnamed;

import android.content.Context;
import android.media.MediaDrm;
import android.provider.Settings;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.evvitia.roboform.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import kotlin.Lazy;

public final class EncryptionConfig {
    /**
     * Kotlin's default lazy is synchronized, so create runs once per process when it succeeds. If
     * it throws, the IOException is wrapped as UncheckedIOException and the next read of the value
     * tries again.
     */
    public static final Lazy<EncryptionConfig> LAZY_INSTANCE = kotlin.LazyKt.lazy(() -> {
        try {
            return create();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    });
    public final byte[] password;
    public final byte[] salt;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Requires exactly the same class rather than instanceof, so null or any other type
            // compares unequal.
            if (!EncryptionConfig.class.equals(obj != null ? obj.getClass() : null)) {
                return false;
            }
            obj.getClass();
            EncryptionConfig encryptionConfig = (EncryptionConfig) obj;
            if (Arrays.equals(this.password, encryptionConfig.password)) {
                if (Arrays.equals(this.salt, encryptionConfig.salt)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 31 times the password's content hash plus the salt's content hash, so two configs
        // holding equal bytes hash alike.
        return Arrays.hashCode(this.salt) + (Arrays.hashCode(this.password) * 31);
    }

    @Override
    public final String toString() {
        String arrays = Arrays.toString(this.password);
        String arrays2 = Arrays.toString(this.salt);
        return HashUtils2.concat("EncryptionConfig(password=", arrays, ", salt=", arrays2, ")");
    }

    public EncryptionConfig(byte[] password, byte[] salt) {
        this.password = password;
        this.salt = salt;
    }

    /**
     * The device's config: its android id (or, without one, the MediaDrm device id) and 128
     * random bytes kept in the app's data folder, made on first use and read back afterwards.
     */
    private static EncryptionConfig create() throws IOException {
        Context context = App.appContext;
        // When App.appContext is null, the context comes from the context provider instead.
        if (context == null) {
            context = dev.tornelor.common.contextprovider.a.b();
        }
        String deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        // An empty android id is handled the same way as a missing one.
        if (deviceId == null || deviceId.length() == 0) {
            String drmId = "";
            UUID[] drmSchemes = {
                    new UUID(-1301668207276963122L, -6645017420763422227L),
                    new UUID(-7348484286925749626L, -6083546864340672619L),
                    new UUID(-2129748144642739255L, 8654423357094679310L),
                    new UUID(1186680826959645954L, -5988876978535335093L)
            };
            // Schemes are tried in order, and once one yields a non-empty id the length check
            // skips the rest.
            for (UUID scheme : (List<UUID>) Arrays.asList(drmSchemes)) {
                if (drmId.length() == 0) {
                    MediaDrm mediaDrm = null;
                    try {
                        mediaDrm = new MediaDrm(scheme);
                        byte[] uniqueId = mediaDrm.getPropertyByteArray("deviceUniqueId");
                        String encoded = Base64.encodeToString(uniqueId, 0);
                        if (encoded != null) {
                            // An empty encoding moves on to the next scheme, and the finally block
                            // still releases the MediaDrm.
                            if (encoded.length() == 0) {
                                continue;
                            }
                            drmId = encoded;
                        }
                    } catch (Throwable th) {
                        // scheme not supported on this device
                    } finally {
                        if (mediaDrm != null) {
                            mediaDrm.release();
                        }
                    }
                }
            }
            deviceId = drmId;
        }
        // Base64 flag 0 is the default mode, which ends the encoding with a newline; trim removes
        // it, along with any outer spaces of an android id, before the id becomes the password
        // bytes.
        String trimmedId = deviceId.trim();
        File dataDir = ContextCompat.getDataDir(context);
        String absolutePath;
        // If the compat data directory or its path is null, the data directory from the
        // application info is used.
        if (dataDir == null || (absolutePath = dataDir.getAbsolutePath()) == null) {
            absolutePath = context.getApplicationInfo().dataDir;
        }
        File directory = new File(absolutePath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File fingerprintFile = new File(directory, "marketing_fingerprint");
        // The salt buffer holds 128 bytes; on the read path it is replaced by the file's contents.
        byte[] fingerprint = new byte[128];
        if (!fingerprintFile.exists()) {
            try {
                // getInstanceStrong can throw when no strong algorithm is available, and a plain
                // SecureRandom then fills the same buffer.
                SecureRandom strong = SecureRandom.getInstanceStrong();
                strong.nextBytes(fingerprint);
            } catch (Throwable th) {
                new SecureRandom().nextBytes(fingerprint);
            }
            try (FileOutputStream fileOutputStream = new FileOutputStream(fingerprintFile)) {
                kotlin.io.FilesKt.writeBytes(fingerprintFile, fingerprint);
            }
            // Later runs find the file already present and take the read branch below.
            fingerprintFile.setReadOnly();
        } else {
            fingerprint = kotlin.io.FilesKt.readBytes(fingerprintFile);
            // The stored file must hold exactly 128 bytes. Any other length never yields a
            // config.
            if (fingerprint.length != 128) {
                throw new IllegalStateException("marketing_fingerprint does not hold 128 bytes");
            }
        }
        // The salt is handed out as a copy of the buffer that was read or generated here.
        return new EncryptionConfig(trimmedId.getBytes(StandardCharsets.UTF_8),
                Arrays.copyOf(fingerprint, fingerprint.length));
    }
}
