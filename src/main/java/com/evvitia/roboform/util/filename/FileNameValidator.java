/*
 * Checks a proposed file name and throws a specific exception for the first rule it breaks.
 */
package com.evvitia.roboform.util.filename;

import android.text.TextUtils;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.util.RoboFormFileUtils;
import com.evvitia.roboform.util.filename.exceptions.EmptyFileNameException;
import com.evvitia.roboform.util.filename.exceptions.FileNameAlreadyExistException;
import com.evvitia.roboform.util.filename.exceptions.NameStartWithWrongSymbolException;
import com.evvitia.roboform.util.filename.exceptions.ValidateNameException;
import com.evvitia.roboform.util.filename.exceptions.WrongSymbolsInFileNameException;

public class FileNameValidator {

    /**
     * The checks run in order: empty, leading dot, invalid characters per RoboFormFileUtils, and
     * finally whether the built path exists in HomeDir. The filesystem is only queried for names
     * that pass all three text checks.
     */
    public void validate(String folder, String checkedName, FileType fileType) throws ValidateNameException {
        if (TextUtils.isEmpty(checkedName)) {
            throw new EmptyFileNameException();

        } else if (checkedName.startsWith(".")) {
            throw new NameStartWithWrongSymbolException();

        } else if (!RoboFormFileUtils.isValidFileName(checkedName)) {
            throw new WrongSymbolsInFileNameException();

        } else {
            String fullName = FileItem.buildPath(folder, checkedName, fileType);
            if (HomeDir.fileExists(fullName)) {
                throw new FileNameAlreadyExistException();
            }
        }
    }
}
