package com.evvitia.roboform.dataproviders;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filefragments.FileScreens;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.SessionManager;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RFDataProviderTest {

    /** The browser records a visited page through the provider; its ranked history then answers it for the site's name. */
    @Test
    public void visitedSiteIsAnsweredByRankedHistory() throws Exception {
        TestKeyStore.install(); // the database's password record is kept in encrypted preferences
        Application app = RuntimeEnvironment.getApplication();
        FileScreens.openVault(app);
        RFlib.INSTANCE.firstStoreMasterPassword("correct horse 1", new SibErrorInfo());
        SessionManager.getInstance().setUnlocked(true);
        Robolectric.setupContentProvider(RFDataProvider.class, "com.evvitia.roboform.rfdataprovider");

        AtomicReference<String> found = new AtomicReference<>();
        // The provider's database work refuses the main thread, as the browser calls it from a worker.
        Thread browser = new Thread(() -> {
            app.getContentResolver().query(Uri.parse("content://com.evvitia.roboform.rfdataprovider/addStoredUrl"),
                    null, "https://example.com/login", null, null).close();
            try (Cursor ranked = app.getContentResolver().query(
                    Uri.parse("content://com.evvitia.roboform.rfdataprovider/files/sorted_by_rank"), null, "example", null, null)) {
                StringBuilder urls = new StringBuilder();
                while (ranked != null && ranked.moveToNext()) urls.append(ranked.getString(0)).append('\n');
                found.set(urls.toString());
            }
        });
        browser.start();
        assertTrue(await(() -> !browser.isAlive()));
        assertTrue(String.valueOf(found.get()), String.valueOf(found.get()).contains("example.com"));
    }
}
