/*
 * Content provider that serves one raw script resource. openFile answers only for a last path
 * segment named filler with a js extension: it copies the raw filler resource into the app's files
 * directory through saveStreamToFile and returns a read-only descriptor to that copy. Every other
 * provider operation returns null or 0 and changes nothing. saveStreamToFile first removes
 * same-named leftovers from the home directory, then writes a fresh copy, so each open re-creates
 * the file.
 */
package com.evvitia.roboform.dataproviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.rffs.HomeDir;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsContentProvider extends ContentProvider {

    /**
     * Copies the stream into filesDir/name.extension and returns that File; the input stream is
     * closed on every path.
     */
    public File saveStreamToFile(InputStream inputStream, String name, String extension) {
        File internal = new File(HomeDir.INSTANCE.resolveHomePath() + name + "." + extension);
        if (internal.exists()) {
            internal.delete();
        }

        //remove stale copies from the home directory
        File homeDir = new File(HomeDir.INSTANCE.resolveHomePath());

        if (homeDir.isDirectory()) {
            // Listing is skipped unless the home path is a directory; an empty listing simply
            // loops zero times.
            File[] files = homeDir.listFiles();
            if (files.length > 0) {
                for (File file : files) {
                    String filename = file.getName();
                    // Matches by name prefix and path suffix, so for "filler" and "js" both
                    // "filler.js" and "filler_old.js" are deleted.
                    if (filename.startsWith(name) && file.getPath().endsWith(extension)) {
                        file.delete();
                    }
                }
            }
        }

        // The copy goes to the app's private files directory, not to the home directory cleaned
        // above.
        File output = new File(App.getAppContext().getFilesDir().getAbsolutePath() + "/" + name + "." + extension);
        if (output.exists()) {
            output.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(output);
        } catch (FileNotFoundException e) {
            // A failure to open the output is only logged, and fos stays null.
            Crashlytics.getInstance().core.logException(e);
        }

        try {
            int read = 0;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            byte[] bytes = new byte[1024];

            while ((read = inputStream.read(bytes)) != -1) {
                fos.write(bytes, 0, read);
            }

            inputStream.close();
            fos.flush();
            fos.close();
        } catch (IOException e) {
            Crashlytics.getInstance().core.logException(e);
        } finally {
            // The finally block closes both streams even when copying throws; after a successful
            // copy these calls repeat the closes in the try block.
            try {
                inputStream.close();
            } catch (IOException e) {
                Crashlytics.getInstance().core.logException(e);
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Crashlytics.getInstance().core.logException(e);
                }
            }
        }

        // The file is only marked for removal at normal VM exit, so the caller can still open it
        // right away.
        output.deleteOnExit();
        return output;
    }


    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        // Splits the last segment on dots: "filler.js" gives name "filler" and extension "js",
        // while "filler.min.js" gives extension "min" and is rejected. A segment with no dot makes
        // parts[1] throw.
        String name = uri.getLastPathSegment();
        String[] parts;
        parts = name.split("\\.");
        name = parts[0];
        String extension = parts[1];

        // The extension is compared case-insensitively and the name exactly, so "filler.JS" is
        // served but "Filler.js" is not.
        if (extension.equalsIgnoreCase("js") && name.equals("filler")) {
            InputStream in = getContext().getResources().openRawResource(R.raw.filler);
            File file = saveStreamToFile(in, name, extension);
            try {
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (FileNotFoundException e) {
                // When the descriptor can't be opened, the error is logged and the method falls
                // through to return null.
                Tracer.logError("FileContentProvider", "uri " + uri.toString() + "  " + e);
            }
        }
        return null;
    }
}
