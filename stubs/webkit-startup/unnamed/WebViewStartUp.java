// Stand-in for the WebView start-up API of androidx.webkit releases newer than the 1.4.0 served
// here (WebViewStartUpConfig, WebViewCompat.startUpWebView). 1.4.0 cannot start the WebView
// provider in the background, so the start-up is done the plain way: the provider is loaded on the
// main thread by asking it for its default user agent, then the callback runs there. The config's
// executor is kept for what the newer API would run in the background.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;

import java.util.concurrent.Executor;

public final class WebViewStartUp {
    private WebViewStartUp() {
    }

    /** What a start-up may run in the background on (WebViewStartUpConfig). */
    public static final class Config {
        public final Executor backgroundExecutor;

        public Config(Executor backgroundExecutor) {
            this.backgroundExecutor = backgroundExecutor;
        }
    }

    /** Called on the main thread once the WebView provider is loaded. */
    public interface Callback {
        void onSuccess();
    }

    public static void startUpWebView(Context context, Config config, Callback callback) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Handler(Looper.getMainLooper()).post(() -> {
            WebSettings.getDefaultUserAgent(appContext);
            callback.onSuccess();
        });
    }
}
