/*
 * Looks up the file items matching a host or a text through RFlib.GetMatchings and returns them
 * sorted. Both methods share one comparator. An empty or null argument returns an empty list
 * without calling the library. A false result from the library throws the SibErrorInfo it filled.
 */
package com.evvitia.roboform.filesystem.provider;

import android.text.TextUtils;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetMatchingsRequest {

    /**
     * Sorts higher usage counts first (5 before 2). Equal counts fall back to a case-insensitive
     * name order, then a case-sensitive one, so "Bank" lands before "bank".
     */
    private Comparator<FileItem> matchingOrder = (o1, o2) -> {
        if (o1.getUsageCount() != o2.getUsageCount()) {
            Integer i2 = o2.getUsageCount();
            Integer i1 = o1.getUsageCount();
            return (i2.compareTo(i1));
        } else {
            int i = String.CASE_INSENSITIVE_ORDER.compare(o1.getName(), o2.getName());
            if (i == 0) {
                return o1.getName().compareTo(o2.getName());
            }
            return i;
        }
    };

    public List<FileItem> getMatchingsForHost(String host) throws SibErrorInfo {
        ArrayList<FileItem> result = new ArrayList<>();
        if (TextUtils.isEmpty(host)) {
            return result;
        }

        SibErrorInfo error = new SibErrorInfo();
        if (!host.startsWith("http"))
            host = "http://" + host;

        if (!RFlib.GetMatchings(result, host, error)) {
            throw error;
        }

        Collections.sort(result, matchingOrder);

        return result;
    }

    public List<FileItem> getMatchings(String text) throws SibErrorInfo {
        ArrayList<FileItem> result = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return result;
        }

        SibErrorInfo error = new SibErrorInfo();
        if (!RFlib.GetMatchings(result, text, error)) {
            throw error;
        }

        Collections.sort(result, matchingOrder);

        return result;
    }
}
