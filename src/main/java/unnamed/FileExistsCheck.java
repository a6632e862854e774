/*
 * Callback that resolves a String name against a fixed directory and returns, as a Boolean,
 * whether that file exists.
 */
package unnamed;

import com.evvitia.roboform.web.download.AppDownloadForegroundService;

import java.io.File;

public final class FileExistsCheck implements Callback4 {
    public final int mode;
    public final File directory;

    public FileExistsCheck(File file, int mode) {
        this.mode = mode;
        this.directory = file;
    }

    @Override
    public final Object invoke(Object value) {
        // Both modes give the same answer; mode 0 only adds the static read first. A non-String
        // value fails the cast.
        switch (mode) {
            case 0:
                String it = (String) value;
                // reads the service's static field, which loads the service class
                EngineLock engineLock = AppDownloadForegroundService.engineLock;
                return Boolean.valueOf(new File(directory, it).exists());
            default:
                String it2 = (String) value;
                return Boolean.valueOf(new File(directory, it2).exists());
        }
    }
}
