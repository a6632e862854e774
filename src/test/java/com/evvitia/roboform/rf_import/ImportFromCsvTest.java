package com.evvitia.roboform.rf_import;

import static com.evvitia.roboform.filefragments.FileScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filefragments.FileScreens;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // librflib.so loads into one class loader only
public class ImportFromCsvTest {

    /** A CSV file chosen for import becomes a login and a bookmark; importing it again only counts them as repeated. */
    @Test
    public void csvRecordsBecomeLoginsAndBookmarks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File vault = FileScreens.openVault(app);
        RFlib.INSTANCE.firstStoreMasterPassword("correct horse 1", new SibErrorInfo());
        File csv = new File(app.getFilesDir(), "export.csv");
        Files.write(csv.toPath(), ("name,url,username,password,folder\n"
                + "\"Bank, main\",https://bank.example.com/login,ann,\"pa\"\"ss\"\n"
                + "News,https://news.example.com,,,Reading\n").getBytes());

        ImportFromCvsViewModel.SuccessReport first = runImport(app, csv);
        assertEquals(new ImportFromCvsViewModel.SuccessReport(1, 1, 0, 0), first);
        String login = new String(Files.readAllBytes(new File(vault, "Bank, main.rfp").toPath()));
        assertTrue(login, login.contains("url=https://bank.example.com/login\n") && login.contains("ann") && login.contains("pa\\\\\"ss"));
        assertTrue(new File(vault, "Reading/News.rfb").exists());

        assertEquals(new ImportFromCvsViewModel.SuccessReport(0, 0, 1, 1), runImport(app, csv));
    }

    private static ImportFromCvsViewModel.SuccessReport runImport(Application app, File csv) throws Exception {
        ImportFromCvsViewModel model = new ImportFromCvsViewModel(app);
        model.setSourceUri(Uri.fromFile(csv));
        model.confirmImport(app.getContentResolver());
        assertTrue(await(() -> model.getStatus().getValue().getState() != ImportFromCvsViewModel.State.PROGRESS));
        assertEquals(ImportFromCvsViewModel.State.SUCCESS, model.getStatus().getValue().getState());
        return model.getSuccessReport().getValue();
    }
}
