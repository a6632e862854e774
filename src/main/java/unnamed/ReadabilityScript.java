package unnamed;

import com.evvitia.roboform.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The source of Mozilla's Readability.js (npm @mozilla/readability 0.6.0, Apache-2.0), shipped in
 * assets/readability, which the reading mode injects into the page before parsing it.
 */
public final class ReadabilityScript {
    static final String ASSET = "readability/Readability.js";
    private static volatile String source;

    private ReadabilityScript() {
    }

    public static String getSource() {
        String s = source;
        if (s == null) {
            synchronized (ReadabilityScript.class) {
                s = source;
                if (s == null) {
                    try (InputStream in = App.getAppContext().getAssets().open(ASSET)) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                        s = new String(out.toByteArray(), StandardCharsets.UTF_8);
                    } catch (IOException e) {
                        throw new IllegalStateException("Cannot read " + ASSET, e);
                    }
                    source = s;
                }
            }
        }
        return s;
    }
}
