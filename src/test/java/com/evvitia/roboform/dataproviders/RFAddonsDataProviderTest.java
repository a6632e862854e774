package com.evvitia.roboform.dataproviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// A browser add-on asks the add-on provider for the app's version as a client does: a query on the
// provider's authority, once Android has created the provider and it has connected to the app's
// vault start.
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the other App tests use (one rflib load)
public class RFAddonsDataProviderTest {
    private static final String AUTHORITY = "com.evvitia.roboform.rfaddonsdataprovider";

    @Test
    public void answersRoboVersion() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        resolver.acquireContentProviderClient(AUTHORITY).close(); // created as the process starts
        shadowOf(Looper.getMainLooper()).idle();
        try (Cursor cursor = resolver.query(Uri.parse("content://" + AUTHORITY + "/getRoboVersion"), null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // the library's version "0.0.0 (stand-in)", as the add-ons read it
            assertEquals("0.00 (stand-in)", cursor.getString(cursor.getColumnIndexOrThrow("Version")));
        }
    }
}
