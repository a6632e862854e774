/*
 * Supplies log file rows to an Android list: setLogFiles stores a sorted copy of the given list
 * and notifies observers, and getView builds a new LogFileView for each row without reusing
 * convertView.
 */
package com.evvitia.roboform.dataproviders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evvitia.roboform.settings.logs.LogFileInfo;
import com.evvitia.roboform.settings.logs.LogFileView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class LogFileAdapter extends BaseAdapter {

    private ArrayList<LogFileInfo> logFiles = null;
    public ArrayList<String> paths = new ArrayList<>();


    public void setLogFiles(ArrayList<LogFileInfo> logFiles)
    {
        // Sorting the clone leaves the caller's list order untouched; a null argument throws here.
        this.logFiles = (ArrayList<LogFileInfo>) logFiles.clone();
        Collections.sort(this.logFiles, new Comparator<LogFileInfo>() {
            @Override
            public int compare(LogFileInfo fileInfo, LogFileInfo t1) {
                // Arguments are compared in reverse, so names sort in descending order, e.g.
                // "b.log" before "A.log".
                return t1.getName().compareToIgnoreCase(fileInfo.getName());
            }
        });
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return logFiles == null ? 0 : logFiles.size();
    }

    @Override
    public Object getItem(int i) {
        return logFiles.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Before setLogFiles runs, or for a position past the end, this returns a view with no
        // file instead of throwing.
        if (logFiles == null || logFiles.size() == 0 || logFiles.size() <= i) {
            return new LogFileView(viewGroup.getContext(), null);
        }
        return new LogFileView(viewGroup.getContext(), logFiles.get(i));
    }
}
