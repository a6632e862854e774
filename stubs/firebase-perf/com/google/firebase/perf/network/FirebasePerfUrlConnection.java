// Stand-in for com.google.firebase:firebase-perf (not served by the registry): no network metrics are
// collected or sent; connections are handed back as they are.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
