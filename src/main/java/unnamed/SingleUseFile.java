/*
 * File handle that yields its file only on the first getFile call; every later call returns null.
 */
package unnamed;

import java.io.File;

public final class SingleUseFile extends FileHandle {
    public boolean consumed;

    public SingleUseFile(File file) {
        super(file);
    }


    @Override
    public final File getFile() {
        if(this.consumed) {
            return null;
        } else {
            this.consumed = true;
            return this.file;
        }
    }
}
