package com.evvitia.roboform.dataproviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.evvitia.roboform.UnlockedAccount;
import com.evvitia.roboform.filefragments.FileScreens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// A browser add-on asks the add-on provider, as a client does (a query on the provider's authority, once Android has
// created the provider), for the logins of an app and then for the fill script of the one it picked.
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the other App tests use (one rflib load)
public class RFAddonsDataProviderTest {
    private static final String AUTHORITY = "com.evvitia.roboform.rfaddonsdataprovider";

    @Test
    public void answersTheAppsLoginsAndTheFillScriptOfThePickedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(FileScreens.openVaultWithCsv(app, "name,url,username,password\n"
                + "Shop main,android://com.example.shop,alice@example.com,s3cret!\n"
                + "Shop spare,android://com.example.shop,bob@example.com,spare22\n"
                + "Bank,https://bank.example.com,carl,secret3\n"));
        UnlockedAccount.open(app);
        ContentResolver resolver = app.getContentResolver();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> names = new ArrayList<>();
        String mainPath = null;
        try (Cursor rows = resolver.query(Uri.parse("content://" + AUTHORITY + "/getAppMatchings"), null, "com.example.shop", null, null)) {
            while (rows.moveToNext()) {
                String name = rows.getString(rows.getColumnIndexOrThrow("file_name"));
                names.add(name);
                assertEquals("android://com.example.shop", rows.getString(rows.getColumnIndexOrThrow("goto_url")));
                if (name.equals("Shop main")) mainPath = rows.getString(rows.getColumnIndexOrThrow("full_path"));
            }
        }
        names.sort(null);
        assertEquals(Arrays.asList("Shop main", "Shop spare"), names);

        try (Cursor script = resolver.query(Uri.parse("content://" + AUTHORITY + "/files/getSecuredOne"), null, null,
                new String[]{mainPath, "", "f"}, null)) {
            assertTrue(script.moveToFirst());
            assertNull(script.getString(script.getColumnIndexOrThrow("JSError")));
            String json = script.getString(script.getColumnIndexOrThrow("JSON"));
            assertTrue(json, json.contains("alice@example.com") && json.contains("s3cret!"));
        }

        // The add-on removes a search of its own, then the history is read on another thread: the removal let go of
        // the database.
        Thread remover = new Thread(() -> resolver.delete(Uri.parse("content://" + AUTHORITY + "/files/rm"), "search=shop", null));
        remover.start();
        remover.join(5000);
        AtomicBoolean answered = new AtomicBoolean();
        Thread reader = new Thread(() -> {
            try (Cursor ranked = resolver.query(Uri.parse("content://com.evvitia.roboform.rfdataprovider/files/sorted_by_rank"),
                    null, "shop", null, null)) {
                answered.set(true);
            }
        });
        reader.setDaemon(true);
        reader.start();
        reader.join(5000);
        assertTrue(answered.get());
    }
}
