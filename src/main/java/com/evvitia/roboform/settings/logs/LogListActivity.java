/*
 * Lists log files so they can be chosen and sent by mail. On first creation it scans two mirror
 * folders, one named after the app's home path and one after the online login, for ".log" files
 * and merges them by name into LogFileInfo entries. It always ends the list with a "LogCat" entry.
 * On each resume the list goes to the adapter and the mail button is wired. Pressing the button
 * empties a send folder, copies each selected file there with a "local_" or "remote_" prefix, and
 * launches a multiple-attachment send Intent. The list survives recreation through the saved
 * instance state.
 */
package com.evvitia.roboform.settings.logs;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.ExceptionsCatcher;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dataproviders.LogFileAdapter;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LogListActivity extends ProtectedFragmentsActivity {

    private LogFileAdapter adapter;
    private ArrayList<LogFileInfo> logFiles = null;
    private String userDirName = "";
    private String appDirName = "";
    private String mirrorsDir = "";
    /**
     * Stays null when no external directory path is available, which blocks sending.
     */
    private String sendDir = null;

    private void addLogFileUri(String logFile, String prefix, List<Uri> uris) {
        File file = new File(logFile);
        if (file.exists()) {
            String copyPath = copyToSendDir(file.getAbsolutePath(), prefix);
            if (!TextUtils.isEmpty(copyPath)) {
                uris.add(Uri.parse("file://" + copyPath));
            }
        }
    }

    /**
     * Copies to sendDir + prefix + file name, for example ".../logs_for_send/local_app.log", in 1
     * KB blocks. A null prefix or any IOException gives null. Both streams are closed even if the
     * copy fails.
     */
    private String copyToSendDir(String logFile, String prefix) {
        File file = new File(logFile);
        String newPath = null;

        if (prefix == null) {
            return newPath;
        }

        File sourceFile = new File(sendDir + prefix + file.getName());
        if (file.exists()) {
            try {
                FileInputStream in = new FileInputStream(file);
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(sourceFile);

                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    try {
                        in.close();
                    } finally {
                        if (out != null) out.close();
                    }
                }

                newPath = sourceFile.getAbsolutePath();
            } catch (IOException e) {
            }
        }
        return newPath;
    }

    private void addAppLogUri(List<Uri> uris) {
        String appLog = Compatibility.getExternalDirPath(this);
        // The path is added only when it is longer than two characters.
        if (appLog.length() > 2) {
            uris.add(Uri.parse("file://" + appLog));
        }
    }

    private void addLogCatUri(List<Uri> uris) {
        // Writes the current system log to a file and gets its path back.
        String logCat = ExceptionsCatcher.writeLogCatFile(null);
        if (logCat.length() > 2) {
            uris.add(Uri.parse("file://" + logCat));
        }
    }

    private void registerLayoutListener() {
        ((Button) findViewById(R.id.mail_btn)).setOnClickListener(view -> {
            if (sendDir == null) {
                Toster.showErrorRes(App.getContext(), R.string.no_sdcard);
                return;
            }
            ArrayList<Uri> mailLogs = new ArrayList<>();

            // Empties and recreates the send folder before copying, so files from earlier sends
            // are not attached again.
            unregisterLayoutListener();

            for (int i = 0; i < adapter.getCount(); i++) {
                LogFileInfo info = (LogFileInfo) adapter.getItem(i);
                if (info.getSelected()) {
                    if (info.getName().contains("LogCat")) {
                        addLogCatUri(mailLogs);
                    } else {
                        addLogFileUri(info.getPath(), info.isLocal() ? "local_" : "remote_", mailLogs);
                    }
                }
            }

            // The app directory entry is attached only when at least one selected log was
            // collected. Otherwise the dialog with id 0 reports that there is nothing to send.
            if (!mailLogs.isEmpty()) {
                addAppLogUri(mailLogs);
                sendLogs(mailLogs);
            } else {
                showDialogById(0);
            }
        });
        ListView lv = (ListView) findViewById(R.id.logList);
        // Runs on every resume, so a list restored in onRestoreInstanceState, which runs before
        // onResume, reaches the adapter.
        lv.setAdapter(adapter);
        if (logFiles != null && logFiles.size() > 0) {
            adapter.setLogFiles(logFiles);
        }
    }

    private void sendLogs(ArrayList<Uri> mailLogs) {
        Intent mail = new Intent(Intent.ACTION_SEND_MULTIPLE);
        mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.log_mail_title));
        mail.putExtra(android.content.Intent.EXTRA_EMAIL,
                new String[] {getString(R.string.report_email)});
        mail.putExtra(Intent.EXTRA_TEXT, ExceptionsCatcher.getReportText());
        mail.setType("text/plain");
        if (mailLogs.size() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ArrayList<Uri> attachments = new ArrayList<>();
                for (Uri uri : mailLogs) {
                    Uri fileUri = FileProvider.getUriForFile(this, "com.evvitia.roboform.file_provider",
                            new File(uri.getPath()));
                    attachments.add(fileUri);
                }
                mail.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mail.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments);
            } else {
                mail.putParcelableArrayListExtra(Intent.EXTRA_STREAM, mailLogs);
            }
            // Finishes with RESULT_OK once the chooser is started, whatever the user picks there.
            startActivity(Intent.createChooser(mail, getString(R.string.error_send_dialog_send_mail)));
            setResult(RESULT_OK);
            finish();
        }
    }

    private void unregisterLayoutListener() {
        try {
            File dir = new File(sendDir);
            // Deletes the folder with all its contents, then recreates it. mkdir creates only the
            // last level, so the parent must exist. Any exception is swallowed.
            if (dir.isDirectory() && dir.exists())
                deleteRecursively(dir);

            dir.mkdir();
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first and stops at the first entry it cannot delete, leaving the rest in
     * place.
     */
    private boolean deleteRecursively(File f) {
        if (f.isDirectory()) {
            for (String child : f.list()) {
                if (!deleteRecursively(new File(f, child)))
                    return false;
            }
        }
        return f.delete();
    }

    private void checkSecure() {
        // Result code 1017 closes this screen and, through onActivityResult, passes the same code
        // up when a screen started from here returns it.
        setResult(1017, new Intent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1017) {
            checkSecure();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_files);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbar(toolbar);
        Ya().d(true);
        Ya().e(R.string.a_logs_title);

        String onlineID = Preferences.getOnlineLogin(this);
        // With no online login, userDirName stays empty and the second folder is not scanned.
        if (!onlineID.equals("")) userDirName = "https-online.roboform.com-users-" + onlineID;

        mirrorsDir = HomeDir.getHomeDirPath(this) + "_mirrors_/";
        appDirName = HomeDir.resolveHomePath(this);
        appDirName = appDirName.replace("://", "-");
        appDirName = appDirName.replace(":", "-");
        appDirName = appDirName.replace("/", "-");
        appDirName = appDirName.replace("\\", "-");
        appDirName = appDirName.replace("--", "-");
        
        adapter = new LogFileAdapter();
        // Scans only on first creation. After recreation, onRestoreInstanceState supplies the
        // list. mirrorsDir, appDirName and userDirName must already be set here.
        if (savedInstanceState == null) getContentView();
        sendDir = Compatibility.getExternalDirPath(this);
        if (sendDir != null)
            sendDir += "/logs_for_send/";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                checkSecure();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @SuppressWarnings({"ConstantConditions", "unchecked"})
    @Override
    protected void onRestoreInstanceState (Bundle inState) {
        super.onRestoreInstanceState(inState);
        Tracer.logEnter();
        if (inState != null) {
            try {
                if (inState.containsKey("com.evvitia.roboform.loglistactivity.model_bundle"))
                    logFiles = (ArrayList<LogFileInfo>) inState.getSerializable("com.evvitia.roboform.loglistactivity.model_bundle");
            } catch (Exception e) {
                // Rescans when the saved list cannot be read back.
                getContentView();
            }
        }
    }

    private void getContentView() {
        ArrayList<LogFileInfo> files = new ArrayList<>();
        File remoteDir = new File(mirrorsDir + appDirName);
        if (remoteDir.exists() && remoteDir.isDirectory()) {
            File[] fileList = remoteDir.listFiles();
            // Example: a.log and b.log here, with b.log and c.log in the user folder, give entries
            // a, b and c; b gets the second path through setLocalPath instead of a duplicate
            // entry.
            for(File file: fileList) {
                if(file.getName().endsWith(".log"))
                    files.add(new LogFileInfo(file.getName(), remoteDir + "/" + file.getName(), true));
            }
        }
        if(!userDirName.equals("")) {
            File localDir = new File(mirrorsDir + userDirName);
            if (localDir.exists() && localDir.isDirectory()) {
                File[] fileList = localDir.listFiles();
                for(File file: fileList) {
                    if(file.getName().endsWith(".log")) {
                        boolean add = true;
                        for (LogFileInfo info: files)
                            if (info.getName().contentEquals(file.getName())) {
                                info.setLocalPath(localDir + "/" + file.getName());
                                add = false;
                            }
                        if (add) files.add(new LogFileInfo(file.getName(), localDir + "/" + file.getName(), false));
                    }
                }
            }
        }

        // An empty path is fine, because the send and read code treat any name containing "LogCat"
        // as the system log.
        files.add(new LogFileInfo("LogCat", "", true));
        logFiles = files;
        logFiles.trimToSize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerLayoutListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Tracer.logEnter();
        // Skipped for an empty list. After a scan the list always holds at least the LogCat entry.
        if (logFiles != null && logFiles.size() != 0)
            outState.putSerializable("com.evvitia.roboform.loglistactivity.model_bundle", logFiles);
    }

    @Override
    public BaseDialog findDialogById(int id) {
        BaseDialog dialog = null;
        switch (id) {
            case 0:
                // The only dialog here: a message with a cancel-labelled button whose handler does
                // nothing else.
                BaseDialog.Builder builder = new BaseDialog.Builder(getResources());
                builder.setMessage(getString(R.string.log_nothing));
                builder.setPositiveButton(getString(android.R.string.cancel), view -> {});
                builder.setDialogTag("nothing_to_send");
                dialog = builder.build();
                break;
        }
        return dialog;
    }

    @Override
    public String getLogTag() {
        return "LogListActivity";
    }
}
