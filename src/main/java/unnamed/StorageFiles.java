/*
 * Groups five File locations and a SelectIdentityCallback in public mutable fields, with no
 * behavior of its own.
 */
package unnamed;

import java.io.File;

public final class StorageFiles {
   public File backupFile;
   public File dataFile;
   public File exportFile;
   public File logFile;
   public SelectIdentityCallback store;
   public File tempFile;
}
