package com.evvitia.roboform.dataproviders;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import com.evvitia.roboform.StarterActivity;
import com.evvitia.roboform.UnlockedAccount;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.web.RFWebView;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RFDataProviderTest {

    /** A link's page, once loaded, is recorded through the provider; the ranked history, read from another thread, then answers it. */
    @Test
    public void visitedSiteIsAnsweredByRankedHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UnlockedAccount.open(app);
        // The device's WebView provider (Robolectric installs none).
        PackageInfo webViewPackage = new PackageInfo();
        webViewPackage.packageName = "com.google.android.webview";
        ShadowWebView.setCurrentWebViewPackage(webViewPackage);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/login")).setClass(app, StarterActivity.class);
        StarterActivity starter = Robolectric.buildActivity(StarterActivity.class, view).setup().get();
        AtomicReference<Intent> next = new AtomicReference<>();
        assertTrue(await(() -> { next.set(shadowOf(starter).getNextStartedActivity()); return next.get() != null; }));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next.get()).setup().get();
        assertTrue(await(() -> main.findCurrentWebPageFragment() != null && main.findCurrentWebPageFragment().getWebView() != null
                && "https://example.com/login".equals(main.findCurrentWebPageFragment().getWebView().getUrl())));
        // The page has loaded: the web view's client is told so, as the engine tells it.
        RFWebView webView = main.findCurrentWebPageFragment().getWebView();
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://example.com/login");

        // The page-loaded step runs 100 ms after the client's report.
        assertTrue(await(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); return rankedUrls(app, "example").contains("example.com"); }));
    }

    /** The history screen's query of the ranked URLs, from a thread of its own (the provider refuses the main thread). */
    public static String rankedUrls(Application app, String filter) {
        AtomicReference<String> found = new AtomicReference<>("");
        Thread reader = new Thread(() -> {
            try (Cursor ranked = app.getContentResolver().query(
                    Uri.parse("content://com.evvitia.roboform.rfdataprovider/files/sorted_by_rank"), null, filter, null, null)) {
                StringBuilder urls = new StringBuilder();
                while (ranked != null && ranked.moveToNext()) urls.append(ranked.getString(0)).append('\n');
                found.set(urls.toString());
            }
        });
        reader.setDaemon(true);
        reader.start();
        try {
            reader.join(3000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return found.get();
    }
}
