/*
 * Reacts to a string passed to invoke, and acts only when it equals "CrashDumpsSendDialog". Kind 0
 * then just saves the dialog's crash-dump settings and dismisses it. Any other kind first moves
 * the crash dump files into a fresh logs_for_send folder under the external storage path and
 * offers them by email. Each file in the app's files directory whose name starts with "crash" and
 * ends with ".dump" is copied there, its original is deleted, and its file URI is listed in the
 * mail body. Saving and dismissing come last in both kinds, even when the export is skipped.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.util.CrashDumpsSendDialog;
import com.evvitia.roboform.util.MediaNotificationHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class CrashDumpSender implements Callback4
{
    /**
     * 0 only saves and dismisses; any other value also exports and mails the dumps.
     */
    public final int kind;
    public final CrashDumpsSendDialog dialog;
    
    @Override
    public final Object invoke(final Object o) {
        final kotlin.Unit instance = kotlin.Unit.INSTANCE;
        final CrashDumpsSendDialog crashDumpsSendDialog = dialog;
        final String s = (String)o;
        switch (kind) {
            case 0: {
                // Calling getClass on the argument makes a null string fail at once with
                // NullPointerException.
                s.getClass();
                // Any other string is ignored, and Unit is returned with no effect on the dialog.
                if (s.equals("CrashDumpsSendDialog")) {
                    crashDumpsSendDialog.saveCrashDumpSettings();
                    crashDumpsSendDialog.sendAndDismiss();
                }
                return instance;
            }
            default: {
                s.getClass();
                if (s.equals("CrashDumpsSendDialog")) {
                    final Context context = crashDumpsSendDialog.getContext();
                    // Without a context nothing is exported or mailed, but the settings are still
                    // saved and the dialog dismissed below.
                    if (context != null) {
                        crashDumpsSendDialog.crashDumpManager.getClass();
                        final ArrayList<Uri> uris = new ArrayList<Uri>();
                        final String s2 = MediaNotificationHelper.getExternalStoragePath(context);
                        final File fileToReport = new File(s2.concat("/logs_for_send/"));
                        // Copies left from an earlier run are removed before the folder is created
                        // again.
                        if (fileToReport.exists() && fileToReport.isDirectory()) {
                            FileUtils.deleteDirectory(fileToReport);
                        }
                        AuthLog.logVerbose("CRASHDUMPER", fileToReport.getAbsolutePath());
                        // The mkdir result is only logged. If the folder is missing, opening an
                        // output stream throws an IOException, which the copy loop catches.
                        AuthLog.logVerbose("CRASHDUMPER", "ttt=" + fileToReport.mkdir());
                        final File[] files = context.getFilesDir().listFiles();
                        // n numbers the lines of the mail body, starting at 0.
                        int n = 0;
                        if (files != null && files.length != 0) {
                            for (final File file2 : files) {
                                final String name = file2.getName();
                                name.getClass();
                                // Matching is case-sensitive: crash1.dump qualifies, but
                                // Crash1.dump and crash1.txt do not.
                                if (kotlin.text.StringsKt.startsWith(name, "crash", false)) {
                                    final String name2 = file2.getName();
                                    name2.getClass();
                                    if (kotlin.text.StringsKt.endsWith(name2, ".dump", false)) {
                                        final File to = new File(HashUtils2.concat(MediaNotificationHelper.getExternalStoragePath(context), "/logs_for_send/", file2.getName()));
                                        String path;
                                        try (final InputStream fileInputStream = new FileInputStream(file2);
                                             final OutputStream fileOutputStream = new FileOutputStream(to)) {
                                            // Copies in 1024-byte chunks until read returns zero
                                            // or less; read gives -1 at end of stream.
                                            final byte[] buffer = new byte[1024];
                                            while (true) {
                                                final int read = fileInputStream.read(buffer);
                                                if (read <= 0) {
                                                    break;
                                                }
                                                fileOutputStream.write(buffer, 0, read);
                                            }
                                            fileInputStream.close();
                                            fileOutputStream.close();
                                            // The original dump is deleted only after a full copy,
                                            // so a failed copy leaves it in place.
                                            file2.delete();
                                            path = to.getAbsolutePath();
                                        }
                                        catch (final IOException ex) {
                                            AuthLog.logError("ExceptionsCatcher", "file creator", ex);
                                            // A null path keeps the failed file out of the URI
                                            // list and the mail body.
                                            path = null;
                                        }
                                        if (path != null) {
                                            uris.add(Uri.parse("file://".concat(path)));
                                        }
                                    }
                                }
                            }
                        }
                        // No chooser is shown when no dump was copied.
                        if (!uris.isEmpty()) {
                            final Context activity = crashDumpsSendDialog.getActivity();
                            if (activity != null) {
                                // SENDTO with a mailto: URI asks for an email app. The dump files
                                // are not attached; they appear only as URIs in the body text.
                                final Intent intent = new Intent("android.intent.action.SENDTO");
                                intent.setData(Uri.parse("mailto:"));
                                intent.putExtra("android.intent.extra.EMAIL", new String[] { activity.getString(StringResourceIds2.report_email) });
                                // The subject is the error_send_mail_title string formatted with
                                // getRfVersion().
                                intent.putExtra("android.intent.extra.SUBJECT", crashDumpsSendDialog.getString(StringResourceIds2.error_send_mail_title, RFlib.INSTANCE.getRfVersion()));
                                final ArrayList list4 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(uris, 10));
                                String s3 = "";
                                for (final Object next : uris) {
                                    final int n1 = n + 1;
                                    if (n < 0) {
                                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    final Uri uri = (Uri)next;
                                    s3 = "" + s3 + n + ") " + uri + "\n";
                                    list4.add(instance);
                                    n = n1;
                                }
                                intent.putExtra("android.intent.extra.TEXT", s3);
                                // The chooser's title comes from crash_dump_dialog_send_mail, and
                                // the activity starts it.
                                activity.startActivity(Intent.createChooser(intent, activity.getString(StringResourceIds3.crash_dump_dialog_send_mail)));
                            }
                        }
                    }
                    crashDumpsSendDialog.saveCrashDumpSettings();
                    crashDumpsSendDialog.sendAndDismiss();
                }
                return instance;
            }
        }
    }
    
    public CrashDumpSender(final CrashDumpsSendDialog dialog, final int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
}
