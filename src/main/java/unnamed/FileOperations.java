/*
 * Declares copy and move operations that take an overwrite flag and return an int, plus three list
 * getters that return strings; all of them report through SibErrorInfo.
 */
package unnamed;

import com.evvitia.lib_util.SibErrorInfo;

public interface FileOperations{
    int copyFile(boolean overwrite, String sourcePath, String targetPath, SibErrorInfo errorInfo);
    int moveFile(boolean overwrite, String sourcePath, String targetPath, SibErrorInfo errorInfo);

    String getUserFavoritesList(SibErrorInfo errorInfo);
    String getPopularList(SibErrorInfo errorInfo);
    String getRecentlyUsedList(SibErrorInfo errorInfo);
}
