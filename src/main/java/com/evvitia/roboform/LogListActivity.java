/*
 * Lists the log files found in two mirror folders, one named after the sanitized home URL and one
 * after the signed-in account, and holds helpers that copy logs into a send folder. onCreate works
 * out both folder names and the send folder, and loads the list only on a fresh start. On a
 * restart, onRestoreInstanceState supplies the saved list instead, and onResume binds the list to
 * the adapter. A result code of 1017 from a child activity closes this activity with the same
 * code.
 */
package com.evvitia.roboform;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.DialogBuilder;
import com.evvitia.lib_util.Logger;
import com.evvitia.roboform.util.AppUtils;
import com.evvitia.roboform.dataproviders.LogListAdapter;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class LogListActivity extends ProtectedFragmentsActivity
{
    /**
     * Stays empty when no account name is known, so loadLogFiles skips the account folder.
     */
    private String remoteLogDir = "";
    private String sanitizedHomePath = "";
    private String mirrorRoot = "";

    private Button sendButton;
    private ListView listView;
    LogListAdapter adapter;

    String sendDir = null;

    private ArrayList logFiles = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_files);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextAppearance(this, R.style.TitleTextStyle);
        toolbar.setNavigationIcon(R.drawable.main_icon_nav);
        getSupportActionBar().setTitle("Logs");

        String userMail = AppUtils.getAccountName(this);
        if (!userMail.equals(""))
        {
            // The account folder name is a fixed prefix followed by the account name.
            remoteLogDir = "https-online.roboform.com-users-" + userMail;
        }

        mirrorRoot = HomeDir.getRootPath(this) + "_mirrors_/";

        sanitizedHomePath = HomeDir.getHomeUrl(this);

        // mirror folder names are the home URL with separators replaced by '-'
        sanitizedHomePath = sanitizedHomePath.replace("://", "-");
        sanitizedHomePath = sanitizedHomePath.replace(":", "-");
        sanitizedHomePath = sanitizedHomePath.replace("/", "-");
        sanitizedHomePath = sanitizedHomePath.replace("\\", "-");
        // Trace: a home URL of a:/b becomes a-/b, then a--b, and this last step gives a-b.
        sanitizedHomePath = sanitizedHomePath.replace("--", "-");

        adapter = new LogListAdapter();

        // On a recreated activity the list comes from onRestoreInstanceState instead, which runs
        // before onResume binds it.
        if (savedInstanceState == null)
            loadLogFiles();

        sendDir = Compatibility.getExternalStoragePath(this);
        if (sendDir != null)
            sendDir += "/logs_for_send/";
    }

    private void loadLogFiles()
    {
        ArrayList list = new ArrayList();
        File dir = new File(mirrorRoot + sanitizedHomePath);
        if (dir.exists() && dir.isDirectory())
        {
            File[] files = dir.listFiles();
            int i = 0;
            while (i < files.length)
            {
                // Local .log files come first, each with an empty remote path.
                if (files[i].getName().endsWith(".log"))
                    list.add(new LogFileInfo(files[i].getName(), dir + "/" + files[i].getName(), ""));
                i++;
            }
        }

        if (!remoteLogDir.equals(""))
        {
            dir = new File(mirrorRoot + remoteLogDir);
            if (dir.exists() && dir.isDirectory())
            {
                File[] files = dir.listFiles();
                int i = 0;
                while (i < files.length)
                {
                    if (files[i].getName().endsWith(".log"))
                    {
                        boolean exists = false;
                        Iterator it = list.iterator();
                        while (it.hasNext())
                        {
                            LogFileInfo file = (LogFileInfo) it.next();
                            // A remote file whose name matches a local entry only fills in that
                            // entry's remote path, so a log present in both folders appears once.
                            if (file.getName().contentEquals(files[i].getName()))
                            {
                                file.setRemotePath(dir + "/" + files[i].getName());
                                exists = true;
                            }
                        }
                        if (!exists)
                            list.add(new LogFileInfo(files[i].getName(), "", dir + "/" + files[i].getName()));
                    }
                    i++;
                }
            }
        }

        // A LogCat entry with both paths empty always ends the list, so the list is never empty.
        list.add(new LogFileInfo("LogCat", "", ""));

        logFiles = list;
        logFiles.trimToSize();
    }

    private void setupViews()
    {
        sendButton = (Button) findViewById(R.id.btn_send_log);
        sendButton.setOnClickListener(new SendClickListener(this));

        listView = (ListView) findViewById(R.id.list_log_files);
        listView.setAdapter(adapter);

        // Items are pushed only when the list exists and has entries; otherwise the adapter is
        // left as it is.
        if (logFiles != null && logFiles.size() > 0)
            adapter.setItems(logFiles);
    }

    @Override
    public BaseDialog createDialog(int id)
    {
        BaseDialog dialog = null;
        // Id 0 builds the nothing-to-send message with a Cancel button; any other id returns null.
        switch (id)
        {
            case 0:
            {
                dialog = new DialogBuilder(this).setMessage(getString(R.string.log_nothing)).setNegativeButton("Cancel", new NothingToSendCancelListener(this))
                        .setTag("nothing_to_send").create();
            }
        }

        return dialog;
    }

    /**
     * Deletes the children depth-first before the folder itself, and returns false at the first
     * failure, leaving the remaining entries in place.
     */
    private boolean deleteRecursive(File dir)
    {
        if (dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++)
            {
                boolean success = deleteRecursive(new File(dir, children[i]));
                if (!success)
                    return false;
            }
        }
        return dir.delete();
    }

    /**
     * Removes an existing send folder with its contents and creates it again. It returns false
     * only when an exception is thrown, such as when sendDir is null; the results of the delete
     * and mkdir calls do not change the return value.
     */
    final boolean createSendDir()
    {
        boolean ret;
        try
        {
            File dir = new File(sendDir);

            if (dir.isDirectory() && dir.exists())
            {
                deleteRecursive(dir);
            }

            dir.mkdir();
            ret = true;

        } catch (Exception e)
        {
            ret = false;
        }
        return ret;
    }

    /**
     * Copies the file at path to sendDir + subfolder + its name and returns the copy's absolute
     * path. It returns null when subfolder is null, when the source is missing or when an
     * IOException occurs. The subfolder is joined as given, so it needs its own trailing
     * separator; for example, local/ yields logs_for_send/local/name.
     */
    private String copyLogFile(String path, String subfolder)
    {
        String result = null;
        File src = new File(path);

        if (subfolder != null)
        {
            File dest = new File(sendDir + subfolder + src.getName());

            if (src.exists())
            {
                try
                {
                    InputStream in = new FileInputStream(src);
                    OutputStream out = new FileOutputStream(dest);
                    byte[] buf = new byte[1024];
                    int len;

                    // read returns -1 at the end of the file, which ends the loop; each chunk of
                    // up to 1024 bytes is written with its actual length.
                    while ((len = in.read(buf)) > 0)
                    {
                        out.write(buf, 0, len);
                    }
                    in.close();
                    out.close();
                    result = dest.getAbsolutePath();
                } catch (IOException e)
                {
                }
            }
        }
        return result;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        setupViews();
    }

    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        Logger.trace();

        // A null or empty list is not saved, so the restore finds no key and leaves logFiles as it
        // is.
        if (logFiles == null || logFiles.size() == 0)
            return;

        outState.putSerializable("com.evvitia.roboform.loglistactivity.model_bundle", logFiles);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.trace();

         if (savedInstanceState == null)
            return;

        try
        {
            if (savedInstanceState.containsKey("com.evvitia.roboform.loglistactivity.model_bundle"))
                logFiles = (ArrayList) savedInstanceState.getSerializable("com.evvitia.roboform.loglistactivity.model_bundle");
        } catch (Exception e)
        {
            // A bundle that cannot be read back falls back to scanning the folders again.
            loadLogFiles();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finishWithResult();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode)
        {
            // When a child finishes with 1017, this activity finishes with 1017 too, passing the
            // close on to its own caller.
            case 1017:
                finishWithResult();
                break;

            default:
                break;
        }
    }

    private void finishWithResult()
    {
        Intent i = new Intent();

        // The code 1017 is the same one onActivityResult reacts to, so a parent that handles it
        // the same way closes too.
        setResult(1017, i);
        finish();
    }
}
