/*
 * Holds the state of a file-list screen (file type, current path, path and dialog tag) and derives
 * a display name from the path.
 */
package unnamed;

import android.app.Application;

import com.evvitia.lib_util.data.FileType;

import java.util.Collection;

import kotlin.text.Regex;

public final class FileListViewModel2 extends ApplicationViewModel {
    public final Application application;
    public FileType fileType;
    public String currentPath;
    public String path;
    public String dialogTag = "";

    public FileListViewModel2(Application application) {
        super(application);
        this.application = application;
        this.currentPath = "";
        this.path = "";
    }

    /**
     * Behaves like a Kotlin lateinit property: reading it before fileType is assigned throws
     * UninitializedPropertyAccessException.
     */
    public final FileType getFileType() {
        FileType fileType = this.fileType;
        if (fileType != null) {
            return fileType;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileType");
        throw null;
    }

    /**
     * An empty path maps to the home-directory title; otherwise the name is the text after the
     * last '/', so "docs/a.txt" gives "a.txt" and "docs/" gives an empty name.
     */
    public final String getFileName() {
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.path, "")) {
            String string = this.application.getString(StringResourceIds2.homedir_title);
            string.getClass();
            return string;
        }
        String[] parts = (String[]) ((Collection) new Regex("/").split(this.path, 0)).toArray(new String[0]);
        return parts[parts.length - 1];
    }
}
