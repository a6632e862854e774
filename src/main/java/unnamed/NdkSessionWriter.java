package unnamed;

import java.io.File;

public final class NdkSessionWriter implements NativeSessionStore {
    public String key;
    public final SessionStorage storage;
    public final boolean enabled;

    public NdkSessionWriter(SessionStorage sessionStorage, boolean z) {
        this.storage = sessionStorage;
        this.enabled = z;
    }

    @Override
    public final ReferenceHandle createReference(String str) {
        return new LegacyBridgeAdapter(this.storage.getFile(str));
    }

    @Override
    public final boolean hasOpenSession() {
        String str = this.key;
        // False before any session has been started.
        return str != null && hasStoredFile(str);
    }

    @Override
    public final boolean hasStoredFile(String str) {
        SelectIdentityCallback selectIdentityCallback = this.storage.getFile(str).files;
        // Counts as stored if the file exists or exit info is present. A null files object gives
        // false.
        if (selectIdentityCallback != null) {
            File file = (File) selectIdentityCallback.file;
            if ((file != null && file.exists()) || ((ExitInfo) selectIdentityCallback.exitInfo) != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final synchronized void startNativeSession(String str, long j, SessionInfo sessionInfo) {
        // key is set even when disabled, so hasOpenSession can still be true for files that
        // already exist.
        this.key = str;
        com.google.firebase.crashlytics.ndk.b bVar = new com.google.firebase.crashlytics.ndk.b(this, str, j, sessionInfo);
        // The session object is always built but only run when enabled.
        if (this.enabled) {
            bVar.a();
        }
    }
}
