/*
 * Streams an InputStream into a file, compressing it with GZIP in 8 KB chunks. Both output streams
 * are closed quietly, even when reading or writing fails.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public abstract class GzipFiles {

  public static void gzipCopy(File file, InputStream inputStream) throws IOException {
    byte[] buffer = new byte[8192];
    FileOutputStream fileStream = null;
    GZIPOutputStream gzipStream = null;

    try {
      fileStream = new FileOutputStream(file);
      gzipStream = new GZIPOutputStream(fileStream);

      while (true) {
        int read = inputStream.read(buffer);
        // A read of zero is treated as end of input, the same as -1.
        if (read <= 0) break;
        gzipStream.write(buffer, 0, read);
      }

      // Writes the GZIP trailer before the streams close. Closing the gzip stream first lets it
      // flush into the file stream while that stream is still open.
      gzipStream.finish();
    } finally {
      Closeables.closeQuietly(gzipStream);
      Closeables.closeQuietly(fileStream);
    }
  }

}
