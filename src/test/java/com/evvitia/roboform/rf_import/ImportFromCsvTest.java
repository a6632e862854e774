package com.evvitia.roboform.rf_import;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvitia.roboform.R;
import com.evvitia.roboform.UnlockedAccount;
import com.evvitia.roboform.filefragments.FileScreens;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.junit.After;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
public class ImportFromCsvTest {

    @After
    public void settle() {
        UnlockedAccount.settleStores(RuntimeEnvironment.getApplication());
    }

    /**
     * A CSV file picked for import (Settings' import hands it to the import screen) becomes a login and a
     * bookmark, and the result screen counts them as loaded; importing it again counts them as repeated.
     */
    @Test
    public void csvRecordsBecomeLoginsAndBookmarks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UnlockedAccount.open(app);
        File vault = FileScreens.openVault(app);
        File csv = new File(app.getFilesDir(), "export.csv");
        Files.write(csv.toPath(), ("name,url,username,password,folder\n"
                + "\"Bank, main\",https://bank.example.com/login,ann,\"pa\"\"ss\"\n"
                + "News,https://news.example.com,,,Reading\n").getBytes());

        List<String> first = runImport(app, csv);
        assertTrue(first.toString(), first.contains(app.getString(R.string.import_logins_loaded, "1"))
                && first.contains(app.getString(R.string.import_bookmars_loaded, "1")) && !first.toString().contains("repeated"));
        String login = new String(Files.readAllBytes(new File(vault, "Bank, main.rfp").toPath()));
        assertTrue(login, login.contains("url=https://bank.example.com/login\n") && login.contains("ann") && login.contains("pa\\\\\"ss"));
        assertTrue(new File(vault, "Reading/News.rfb").exists());

        List<String> again = runImport(app, csv);
        assertTrue(again.toString(), again.contains(app.getString(R.string.import_logins_repeated, "1"))
                && again.contains(app.getString(R.string.import_bookmars_repeated, "1")) && !again.contains(app.getString(R.string.import_bookmars_loaded, "1")));
    }

    /** The copy of the picked CSV that the import reads (its passwords in plain text) is not left in the app's cache. */
    @Test
    public void importLeavesNoPlainCopyInCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UnlockedAccount.open(app);
        FileScreens.openVault(app);
        File csv = new File(app.getFilesDir(), "logins.csv");
        Files.write(csv.toPath(), "name,url,username,password\nShop,https://shop.example.com,ann,secret1\n".getBytes());

        List<String> result = runImport(app, csv);
        assertTrue(result.toString(), result.contains(app.getString(R.string.import_logins_loaded, "1")));
        File copy = new File(app.getCacheDir(), "logins.csv");
        assertTrue("plain copy left at " + copy, await(5_000, () -> !copy.exists()));
    }

    /** The import screen as Settings' import starts it on the picked file: its import button, then the result screen's texts. */
    private static List<String> runImport(Application app, File csv) throws Exception {
        Intent picked = new Intent(app, ImportFromCsvActivity.class).setAction(Intent.ACTION_OPEN_DOCUMENT).setData(Uri.fromFile(csv));
        ImportFromCsvActivity screen = Robolectric.buildActivity(ImportFromCsvActivity.class, picked).setup().get();
        assertTrue(await(() -> screen.findViewById(R.id.import_button) != null));
        screen.findViewById(R.id.import_button).performClick();
        assertTrue(await(() -> screen.findViewById(R.id.done_button) != null));
        List<String> texts = new ArrayList<>();
        texts(screen.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
