package com.evvitia.roboform.dataproviders;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import com.evvitia.roboform.AppTask;
import com.evvitia.roboform.MainUnlockTest;
import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.FileScreens;
import com.evvitia.roboform.filefragments.safenote.SafenoteFileActivity;
import com.evvitia.roboform.listableitems.contextmenu.PinnedItemsTest;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.MainScreen;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// A browser add-on asks the add-on provider for the user's pinned and recent items, as a client does (a query on the
// provider's authority). A class (and so a JVM) of its own: the app is started from the launcher here, and the unlocked
// session and the vault's data set are process-wide.
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
public class RFAddonsFavoritesTest {
    private static final String AUTHORITY = "com.evvitia.roboform.rfaddonsdataprovider";

    /**
     * From the launcher, unlocked: a login, then a safenote pinned from the main list's menu, and two safenotes opened from
     * the list (Wifi twice, Groceries between); the provider's pinned and recent queries list the pinned ones in the order pinned and the
     * opened ones last opened first, each with its use count.
     */
    @Test
    public void favouritesAndRecentListWhatTheUserPinnedAndOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainUnlockTest.Companion.storedAccount(MainScreen.CSV);
        File vault = FileScreens.openVault(app);
        for (String note : new String[] {"Groceries", "Wifi"}) Files.write(new File(vault, note + ".rfn").toPath(), ("note=" + note + "\n").getBytes());
        AppTask task = new AppTask();
        MainActivity main = PinnedItemsTest.unlockToMain(task);
        View root = main.getWindow().getDecorView();
        MainScreen.menuEntry(main, "My Bank", R.id.menu_file_add_favorites);
        MainScreen.tap(root, main.getString(R.string.cm_roboformtype_safenotes));
        // The Safenotes page is shown once the first page's logins are gone (its Wifi row opens its own menu).
        assertTrue(await(() -> MainScreen.find(root, "My Bank") == null && MainScreen.find(root, "Wifi") != null));
        MainScreen.menuEntry(main, "Wifi", R.id.menu_file_add_favorites);
        for (String note : new String[] {"Wifi", "Groceries", "Wifi"}) { // a reopening in a row counts once
            MainScreen.tap(root, note);
            task.settle(30_000, a -> a instanceof SafenoteFileActivity).finish();
            task.settle(30_000, a -> a == main);
        }
        assertTrue(names("phone_favorites").toString(), await(() -> new ArrayList<>(names("phone_favorites").keySet()).equals(Arrays.asList("My Bank", "Wifi"))));
        assertTrue(names("mru_favorites").toString(), await(() -> new ArrayList<>(names("mru_favorites").keySet()).equals(Arrays.asList("Wifi", "Groceries"))));
        // Each row gives its item's use count: none for the login, more for Wifi (opened twice) than for Groceries.
        Map<String, Integer> pinned = names("phone_favorites"), used = names("mru_favorites");
        assertTrue(pinned + " " + used, pinned.get("My Bank") == 0 && pinned.get("Wifi").equals(used.get("Wifi"))
                && used.get("Wifi") > used.get("Groceries") && used.get("Groceries") > 0);
    }

    /** The names and use counts the provider's pinned or recent query (getUserFavorites with the list's key) answers, in its order. */
    private static Map<String, Integer> names(String list) {
        Map<String, Integer> names = new LinkedHashMap<>();
        try (Cursor rows = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse("content://" + AUTHORITY + "/getUserFavorites"), null, list, null, null)) {
            while (rows.moveToNext()) names.put(rows.getString(rows.getColumnIndexOrThrow("file_name")), rows.getInt(rows.getColumnIndexOrThrow("usage_count")));
        }
        return names;
    }
}
