package unnamed

import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.util.filename.exceptions.EmptyFileNameException
import com.evvitia.roboform.util.filename.exceptions.FileNameAlreadyExistException
import com.evvitia.roboform.util.filename.exceptions.NameStartWithWrongSymbolException
import com.evvitia.roboform.util.filename.exceptions.WrongSymbolsInFileNameException

/** The rename dialog's checks of a new name (the same order as AppSupportUtils.validateNewFileName). */
class FileRenameDialogViewModel {
    /**
     * Throws the first failure: empty name, leading dot, characters the store refuses, then an
     * existing item at the path the name gives (the item's type,
     * by the same name in the library's FileType, gives the extension).
     */
    fun validateNewFileName(parentPath: String, fileName: String, fileType: FileType) {
        if (fileName.isEmpty()) throw EmptyFileNameException()
        if (fileName.startsWith(".")) throw NameStartWithWrongSymbolException()
        if (!RFlib.IsGoodFileName(fileName)) throw WrongSymbolsInFileNameException()
        if (HomeDir.fileExists(FileItemFactory.buildFilePath(parentPath, fileName,
            com.evvitia.lib_util.data.FileType.valueOf(fileType.name)))) {
            throw FileNameAlreadyExistException()
        }
    }
}
