package com.evvitia.roboform.filefragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.rf_import.ImportFromCvsViewModel;
import com.evvitia.roboform.App;
import com.evvitia.roboform.rffs.HomeDir;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** The file screens' tests: the app's vault home set up as the app's start does, and waits that keep the main looper turning. */
public final class FileScreens {
    private FileScreens() {}

    /**
     * Sets the rflib home as the app's start does (HomeDir.init) and returns its vault folder. The app's own start
     * (App.nativeJob, which wipes a home it finds while not connected) ends first, as on a device before any use.
     */
    public static File openVault(Context context) throws Exception {
        await(() -> App.Companion.getNativeJob() != null && App.Companion.getNativeJob().isCompleted());
        Thread init = new Thread(() -> {
            try {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> HomeDir.INSTANCE.init(context, c));
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        init.start();
        await(() -> !init.isAlive());
        return new File(HomeDir.INSTANCE.getCurrentHomePath(), "vault");
    }

    /**
     * Opens the vault under a master password and imports the CSV text through the import screen's view model;
     * returns whether the import succeeded.
     */
    public static boolean openVaultWithCsv(Application app, String csvText) throws Exception {
        openVault(app);
        RFlib.INSTANCE.firstStoreMasterPassword("correct horse 1", new SibErrorInfo());
        File csv = new File(app.getFilesDir(), "export.csv");
        Files.write(csv.toPath(), csvText.getBytes());
        ImportFromCvsViewModel importer = new ImportFromCvsViewModel(app);
        importer.setSourceUri(Uri.fromFile(csv));
        importer.confirmImport(app.getContentResolver());
        return await(() -> importer.getStatus().getValue().getState() == ImportFromCvsViewModel.State.SUCCESS);
    }

    /** The text field under the given label: a TextInputLayout's field by its hint, or a field by its own hint. */
    public static EditText field(View view, String label) {
        if (view instanceof TextInputLayout && label.contentEquals(String.valueOf(((TextInputLayout) view).getHint()))) {
            return ((TextInputLayout) view).getEditText();
        }
        if (view instanceof EditText && label.contentEquals(String.valueOf(((EditText) view).getHint()))) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    /** The file's text, or "" while it can't be read. */
    public static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()));
        } catch (Exception e) {
            return "";
        }
    }

    /** Turns the main looper until the condition holds (30 s at most, for a slow machine); returns whether it did. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        return await(30_000, condition);
    }

    /** Turns the main looper until the condition holds (ms at most); returns whether it did. */
    public static boolean await(long ms, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return false;
    }
}
