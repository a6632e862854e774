/*
 * Holds a name, a label and a payload, and opens an input stream over the payload according to the
 * kind code. Kind 0 reads the payload as a byte array; any other kind reads it as a File.
 * openStream returns null when there is nothing to open, and the caller must close any stream it
 * gets.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.Serializable;

public final class StreamSource {
    public final int kind;
    public final String name;
    public final String label;
    /**
     * Must match kind: a byte array for kind 0 and a File otherwise, or the cast in openStream
     * throws ClassCastException.
     */
    public final Serializable payload;

    public StreamSource(String name, String label, Serializable serializable, int i) {
        this.kind = i;
        this.name = name;
        this.label = label;
        this.payload = serializable;
    }

    public final InputStream openStream() {
        int i = this.kind;
        Serializable serializable = this.payload;
        switch (i) {
            case 0:
                byte[] bArr = (byte[]) serializable;
                // A null or zero-length array gives null rather than an empty stream; for example,
                // an empty array returns null.
                if (bArr != null && bArr.length != 0) {
                    return new ByteArrayInputStream(bArr);
                }
                break;
            default:
                // A null payload here throws NullPointerException at the exists call, not null.
                File file = (File) serializable;
                // Missing files and directories return null; a file that vanishes or cannot be
                // opened after this check also ends in null, because the exception is swallowed.
                if (file.exists() && file.isFile()) {
                    try {
                        return new FileInputStream(file);
                    } catch (FileNotFoundException ignored) {
                    }
                }
                break;
        }
        return null;
    }
}
