/*
 * Holds one search result row, either built around a file or as a name and path pair. The first
 * form leaves name and path null and active false; the second sets active and leaves the file
 * null.
 */
package com.evvitia.roboform.listableitems;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

public class SearchItem {

    private FileItem file;
    private String name;
    private String path;
    private boolean active;

    /**
     * Name, path and active keep their defaults here: null, null and false.
     */
    public SearchItem(FileItem file) {
        this.file = file;
    }

    public SearchItem(String name, String path) {
        this.name = name;
        this.path = path;
        // Only this form marks the row active.
        this.active = true;
    }

    public FileItem getFile() {
        return file;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isActive() {
        return active;
    }

    /** A row without a file is the web search for the typed text. */
    public boolean isWebSearch() {
        return file == null;
    }

    public String getQuery() {
        // The query is the name, so it is null for a row built from a file.
        return name;
    }

    public FileItem getFileItem() {
        // Returns the same field as getFile.
        return file;
    }
}
