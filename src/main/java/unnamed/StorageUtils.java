/*
 * Holds two helpers: createMirrorDir makes a per-user mirror directory under the current home
 * path, and escapeBytes renders a byte string as an escaped string literal. The directory name
 * combines userName, a host name and userId. The host is either a fixed default or the configured
 * server address, with "-" and the build suffix appended when that suffix is non-empty.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.Context;

import com.google.android.gms.internal.fido.zzgx;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rffs.HomeDir;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Locale;

public abstract class StorageUtils {
    public static boolean createMirrorDir(Context context, String userName, String userId) {
        int buildVariant;
        context.getClass();
        buildVariant = BuildVariant.code;

        String hostName;
        if (Preferences.isUseSpecifiedEverywhereServer()) {
            hostName = Preferences.getEverywhereServerAddress();
            String suffix = BuildVariant.suffix();
            if (suffix != null && suffix.length() != 0) {
                String separator = "-";
                hostName = HashUtils2.concat(hostName, separator, suffix);
            }
        } else {
            hostName = "sync.example";
        }

        Locale locale = Locale.US;

        DecimalFormat format = FileOperationBase.DECIMAL_FORMAT;
        HomeDir homeDir = HomeDir.instance;
        String absolutePath = PathUtils.addTrailingSlash(HomeDir.getCurrentHomePath());

        Object[] args = {absolutePath, userName, hostName, userId};
        String format1 = "%s_mirrors_/%s-%s-users-%s/";
        // absolutePath comes first with no separator of its own. With userName u, host h and
        // userId 7, the path ends in _mirrors_/u-h-users-7/ directly after absolutePath.
        String path = String.format(locale, format1, Arrays.copyOf(args, args.length));

        File mirrorDir = new File(path);

        boolean e2;
        // An existing path returns true even if it is not a directory. Otherwise the result is
        // that of mkdirs, and an exception is logged and turned into false.
        if (!mirrorDir.exists()) {
            try {
                boolean isDirCreated = mirrorDir.mkdirs();
                e2 = isDirCreated;
            } catch (Exception e) {
                String e1 = "Crunches";
                RfLogger.logErrorDetail(e1, e);
                e2 = false;
            }
            return e2;
        }

        return true;
    }

    /*
     * Escapes the given bytes as a C-style string literal.
     *
     * Quotes and backslashes are escaped, bytes that have a mnemonic escape (such as '\n') are
     * written in that form, other printable ASCII characters are written as they are, and all
     * remaining bytes are written as three-digit octal escapes.
     */
    public static String escapeBytes(zzgx byteString) {
        // The builder is sized to byteString.j(), the same bound the loop uses, and each index
        // appends at least one character.
        StringBuilder sb = new StringBuilder(byteString.j());
        for (int i = 0; i < byteString.j(); i++) {
            byte current = byteString.a(i);
            switch (current) {
                case '\007':
                    sb.append("\\a");
                    break;
                case '\b':
                    sb.append("\\b");
                    break;
                case '\f':
                    sb.append("\\f");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                case 11:
                    sb.append("\\v");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\\'");
                    break;
                case '\"':
                    sb.append("\\\"");
                    break;
                default:
                    // Bytes are signed, so values 128 to 255 arrive negative and skip this
                    // printable range, as does 127.
                    if (current >= 32 && current <= 126) {
                        sb.append((char) current);
                        break;
                    } else {
                        sb.append('\\');
                        // The masks take bits 6-7, 3-5 and 0-2 of the low 8 bits, so sign
                        // extension never leaks: -1 becomes \377, -128 becomes \200 and 1 becomes
                        // \001.
                        sb.append((char) ('0' + ((current >>> 6) & 3)));
                        sb.append((char) ('0' + ((current >>> 3) & 7)));
                        sb.append((char) ('0' + (current & 7)));
                        break;
                    }
            }
        }

        return sb.toString();
    }
}
