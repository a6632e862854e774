package unnamed;

import android.os.IInterface;

public interface JsSandboxService extends IInterface {
    public static final String DESCRIPTOR = "org$chromium$android_webview$js_sandbox$common$IJsSandboxService".replace('$', '.');   
}
