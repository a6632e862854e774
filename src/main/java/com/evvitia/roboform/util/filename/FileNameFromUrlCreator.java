/*
 * Derives a file name from a URL's host using FileUtils.getNameBeforeLastDot. If the string cannot
 * be parsed as a URL, the given default name is used instead.
 */
package com.evvitia.roboform.util.filename;

import com.evvitia.lib_util.FileUtils;

import java.net.MalformedURLException;
import java.net.URL;

public class FileNameFromUrlCreator extends FileNameCreator {

    public void setNameFromUrl(String url, String defaultName) {
        try {
            URL urlObj = new URL(url);
            String name = FileUtils.getNameBeforeLastDot(urlObj.getHost());
            setName(name);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            setName(defaultName);
        }
    }

}
