/*
 * Deletes a file or directory, first overwriting a regular file's contents with random bytes and
 * then calling File.delete. When an exception escapes that path or delete returns false, it writes
 * an rm command to a shell found by findShellPath and checks whether the file is gone. Each
 * outcome is logged, and true is returned whenever the file is absent afterwards, including a null
 * file or one that never existed.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Arrays;

public abstract class FileDeleteUtil {
    /**
     * Returns the first listed directory path holding an executable, non-directory file named sh,
     * or null when none does.
     */
    public static String findShellPath() {
        String shellName = "sh";
        String[] dirs = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
        for (int i = 0; i < 8; i++) {
            String dir = dirs[i];
            File file = new File(dir + shellName);
            if (file.exists() && !file.isDirectory() && file.canExecute()) {
                return dir + shellName;
            }
        }
        return null;
    }

    public static final boolean deleteFile(File file) {
        try {
            if (file != null && file.exists()) {
                try {
                    if (file.isFile()) {
                        long length = file.length();
                        if (length > 0L) {
                            // Overwrite the contents with random bytes before deleting
                            int bufferSize = (int) Math.min(2097152L, length);
                            byte[] bytes = new byte[bufferSize];
                            try {
                                // getInstanceStrong can throw when no strong algorithm is
                                // available, and the buffer then holds zeros instead.
                                SecureRandom random = SecureRandom.getInstanceStrong();
                                random.nextBytes(bytes);
                            } catch (Throwable e) {
                                Arrays.fill(bytes, (byte) 0);
                            }
                            // The file can vanish while the buffer is prepared; that counts as
                            // deleted and returns true.
                            if (!file.exists()) {
                                String message = "File " + file + " not exists";
                                RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                                LocalLog.log("FileDeleteUtil", message);
                                return true;
                            }
                            // Opening with append false truncates the file, so the random block is
                            // written over it from the start.
                            OutputStream stream = new FileOutputStream(file, false);
                            BufferedOutputStream bufferedStream = new BufferedOutputStream(stream, bufferSize);
                            for (long written = 0; written < length; written += bufferSize) {
                                bufferedStream.write(bytes);
                            }
                            bufferedStream.flush();
                            bufferedStream.close();
                            stream.close();
                        }
                    }
                } catch (Throwable e) {
                    // Overwriting is best effort; deletion is attempted anyway
                }
                // Deletion counts as done if the file is already gone or delete succeeds; if
                // delete returns false, control falls through to the shell fallback.
                if (!file.exists() || file.delete()) {
                    String message = "File " + file + " deleted normally";
                    RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                    LocalLog.log("FileDeleteUtil", message);
                    return true;
                }
            } else {
                String message = "File " + file + " not exists";
                RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                LocalLog.log("FileDeleteUtil", message);
                return true;
            }
        } catch (Throwable e) {
            RfLogger.logErrorToCloud("FileDeleteUtil", e.getMessage(), e);
        }
        // Normal deletion failed: fall back to removing the file through a shell
        if (file != null && file.exists()) {
            try {
                // The shell is started with - so that it reads its commands from standard input.
                Process process = Runtime.getRuntime().exec(findShellPath() + " -");
                DataOutputStream stream = new DataOutputStream(process.getOutputStream());
                try {
                    // Each single quote becomes '\'' so the path stays one shell word; a'b becomes
                    // 'a'\''b'.
                    String path = "'" + file.getAbsolutePath().replace("'", "'\\''") + "'";
                    // Directories get rm -d, which removes only empty ones. trimIndent strips the
                    // blank first line and the indentation, so the shell gets a plain command
                    // line.
                    if (file.isDirectory()) {
                        stream.writeBytes(kotlin.text.StringsKt.trimIndent("\n    rm -f -d " + path + "\n    \n    "));
                    } else {
                        stream.writeBytes(kotlin.text.StringsKt.trimIndent("\n    rm -f " + path + "\n    \n    "));
                    }
                } catch (Exception e) {
                }
                // exit ends the shell, so waitFor returns once the rm has run.
                stream.writeBytes("exit\n");
                stream.close();
                process.waitFor();
                process.destroy();
                if (!file.exists()) {
                    String message = "File " + file + " deleted via shell";
                    RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                    LocalLog.log("FileDeleteUtil", message);
                    return true;
                }
            } catch (Throwable e) {
            }
            // Reached when the shell path threw or left the file in place.
            RfLogger.logWithFlags(12, "FileDeleteUtil", "File " + file + " failed to delete");
            return false;
        }
        // Reached when the first attempt threw but the file is already gone or was null.
        String message = "File " + file + " not exists";
        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        LocalLog.log("FileDeleteUtil", message);
        return true;
    }
}
