/*
 * Builds a file name in a folder for a given file type and can make that name unique against
 * existing files. makeNameUnique first runs the validator, which throws for empty or invalid
 * names; its already-exists error is caught here. It then appends " - 1", " - 2" and so on until
 * no registered file type has a file at that path. setFileType must be called before
 * makeNameUnique, because it sets the type used for validation and also adds that type to the list
 * checked for collisions.
 */
package com.evvitia.roboform.util.filename;

import android.text.TextUtils;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.util.filename.exceptions.FileNameAlreadyExistException;
import com.evvitia.roboform.util.filename.exceptions.ValidateNameException;

import java.util.ArrayList;
import java.util.List;

public class FileNameCreator {

    private String name = "";
    private String defaultName;
    private String folder = "";
    private FileType fileType;

    /**
     * isNameTaken checks every type added here, so a name counts as taken if a file exists for any
     * of them, not just for the current type.
     */
    private List<FileType> fileTypes = new ArrayList<>();
    private FileNameValidator validator = new FileNameValidator();

    public void validate() throws ValidateNameException {
        validator.validate(folder, name, fileType);
    }

    public void makeNameUnique() throws ValidateNameException {

        if (fileType == null) {
            throw new IllegalStateException("Must set file type!!!");
        }

        try {
            validator.validate(folder, name, fileType);
        } catch (FileNameAlreadyExistException e) {
            e.printStackTrace();
        }

        String finalName = name;
        int i = 1;
        // Each candidate is built from the original name, not from the previous candidate. For
        // "Doc" with "Doc" and "Doc - 1" taken, the loop tries "Doc - 1" and then stops at "Doc -
        // 2".
        while (isNameTaken(finalName)) {
            finalName = numberedName(i);
            i++;
        }

        name = finalName;
    }

    private boolean isNameTaken(String name) {
        for (FileType fileType : fileTypes) {
            if (HomeDir.fileExists(FileItem.buildPath(folder, name, fileType)))
                return true;
        }
        return false;
    }

    public String getName() {
        return name;
    }


    public String getFullPath() {
        return FileItem.buildPath(folder, name, fileType);
    }


    public void resetName() {
        setName("New file name");
    }

    public void restoreDefaultName() {
        setName(defaultName);
    }

    public String getNewFileName() {
        return "New file name";
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void addFileType(FileType fileType) {
        fileTypes.add(fileType);
    }

    private String numberedName(int objId) {
        return name + " - " + objId;
    }

    public void setName(String newName) {
        name = TextUtils.isEmpty(newName) ? "" : newName;
        // Every setName call overwrites defaultName, including the call from resetName.
        // restoreDefaultName therefore brings back the last raw value set, and a null or empty
        // value again becomes an empty name.
        defaultName = newName;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
        addFileType(fileType);
    }

    public String getFolder() {
        return folder;
    }
}
