package com.evvitia.roboform.dataproviders;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.evvitia.roboform.StarterActivity;
import com.evvitia.roboform.UnlockedAccount;
import com.evvitia.roboform.main.ui.MainActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RFDataProviderTest {

    /** A link's page, once loaded, is recorded through the provider; the ranked history, read from another thread, then answers it. */
    @Test
    public void visitedSiteIsAnsweredByRankedHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UnlockedAccount.open(app);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/login")).setClass(app, StarterActivity.class);
        StarterActivity starter = Robolectric.buildActivity(StarterActivity.class, view).setup().get();
        AtomicReference<Intent> next = new AtomicReference<>();
        assertTrue(await(() -> { next.set(shadowOf(starter).getNextStartedActivity()); return next.get() != null; }));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next.get()).setup().get();
        assertTrue(await(() -> main.findCurrentWebPageFragment() != null
                && "https://example.com/login".equals(main.findCurrentWebPageFragment().getViewModel().getWebPageView().getCurrentUrl())));
        // The tab's page-loaded step (RFWebView.onPageFinished runs it; Robolectric's page has no WebView to report the load).
        main.findCurrentWebPageFragment().getViewModel().getWebPageView().updateRankedItems();

        AtomicReference<String> found = new AtomicReference<>("");
        assertTrue(await(() -> {
            // The history screen's query, from a thread of its own (the provider refuses the main thread).
            Thread reader = new Thread(() -> {
                try (Cursor ranked = app.getContentResolver().query(
                        Uri.parse("content://com.evvitia.roboform.rfdataprovider/files/sorted_by_rank"), null, "example", null, null)) {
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
            return found.get().contains("example.com");
        }));
    }
}
