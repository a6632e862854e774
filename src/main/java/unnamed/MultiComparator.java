/*
 * A single Comparator whose constructor type picks one of many unrelated orderings, dispatched by
 * a switch on every compare call. Most cases extract one key from each argument and hand both to
 * ComparisonUtils.compareNullable. Cases that pass the second argument's key first reverse that
 * order, as done for timestamps, scores, areas and CPU times. The rest compare int fields by
 * subtraction, chain tie-breakers, or rank by a category before falling back to names. A type with
 * no case of its own falls to the KeyedItem default.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.lib_util.data.Login;
import com.evvitia.lib_util.data.PasscardDataItem;
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.restorebackup.backups.BackupAccountData;
import com.evvitia.roboform.web.HarmfulFileCheck$ApiCacheEntry;
import com.evvitia.roboform.web.HarmfulFileCheck$CheckResult;

import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;

public final class MultiComparator implements Comparator {
    /**
     * Fixed at construction; the same instance always applies the same ordering.
     */
    public final int type;

    public MultiComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int type = this.type;
        // Starts true so that, when the first item is the up-folder entry, control skips the
        // checks and returns -1.
        boolean before = true;
        int result = -1;
        switch (type) {
            case 0:
                FileItem fileItem = (FileItem) obj;
                FileItem fileItem2 = (FileItem) obj2;
                fileItem.getClass();
                fileItem2.getClass();
                FileType fileType = fileItem.X;
                FileType fileType2 = FileType.UPFOLDER;
                // The up-folder entry sorts ahead of everything: first argument up-folder gives
                // -1, second argument up-folder gives 1, and when both are up-folder the result is
                // -1.
                if (fileType != fileType2) {
                    FileType fileType3 = fileItem2.X;
                    if (fileType3 != fileType2) {
                        if (fileType == fileType3) {
                            // Same type: names from e() are compared ignoring case.
                            return fileItem.e().compareToIgnoreCase(fileItem2.e());
                        }
                        // Different types: a lower sort order goes first; an equal or higher one
                        // sets before to false and yields 1.
                        if (fileType.getSortOrder() < fileItem2.X.getSortOrder()) {
                            return result;
                        }
                    }
                    before = false;
                }
                if (!before) {
                    result = 1;
                }
                return result;
            case 1:
                DecimalFormat decimalFormat = FileOperationBase.DECIMAL_FORMAT;
                String topLevelName = PathUtils.getTopLevelName((String) obj);
                Locale locale = Locale.ROOT;
                // Locale.ROOT keeps lowercasing independent of the device language, so the order
                // doesn't shift under locales with special casing rules.
                String lowerCase = topLevelName.toLowerCase(locale);
                lowerCase.getClass();
                String lowerCase2 = PathUtils.getTopLevelName((String) obj2).toLowerCase(locale);
                lowerCase2.getClass();
                return ComparisonUtils.compareNullable(lowerCase, lowerCase2);
            case 2:
                PrefetchTask task = (PrefetchTask) obj;
                PrefetchTask task2 = (PrefetchTask) obj2;
                RecyclerView recyclerView = task.view;
                // Tasks with a view come before those without: a null first view returns 1, a null
                // second view falls through to -1.
                if ((recyclerView == null) != (task2.view == null)) {
                    if (recyclerView == null) {
                        return 1;
                    }
                } else {
                    boolean immediate = task.immediate;
                    if (immediate == task2.immediate) {
                        // Same immediate flag: higher viewVelocity first, then smaller
                        // distanceToItem. For velocities 5 and 3 the difference is 3 - 5 = -2, so
                        // the faster first task sorts first.
                        int diff = task2.viewVelocity - task.viewVelocity;
                        return diff == 0 ? task.distanceToItem - task2.distanceToItem : diff;
                    }
                    // Differing flags: the immediate task goes first.
                    if (!immediate) {
                        return 1;
                    }
                }
                return -1;
            case 3:
                // The arguments are swapped, reversing compareNullable's order of timestamps;
                // cases 4 and 5 do the same for check results and timestamped entries.
                return ComparisonUtils.compareNullable(((HarmfulFileCheck$ApiCacheEntry) obj2).getTimestamp(), ((HarmfulFileCheck$ApiCacheEntry) obj).getTimestamp());
            case 4:
                return ComparisonUtils.compareNullable(((HarmfulFileCheck$CheckResult) obj2).getTimestamp(), ((HarmfulFileCheck$CheckResult) obj).getTimestamp());
            case 5:
                return ComparisonUtils.compareNullable(((TimestampedEntry) obj2).timestamp, ((TimestampedEntry) obj).timestamp);
            case 6:
                Charset charset = (Charset) obj;
                CharBuffer charBuffer = CharsetHelper.CHAR_BUFFER;
                charset.getClass();
                String name = charset.name();
                name.getClass();
                Charset charset2 = (Charset) obj2;
                charset2.getClass();
                String name2 = charset2.name();
                name2.getClass();
                // Charsets are ordered by their canonical names.
                return ComparisonUtils.compareNullable(name, name2);
            case 7:
                // Swapped arguments reverse the order of the float components.
                return ComparisonUtils.compareNullable((Float) ((Pair) obj2).s, (Float) ((Pair) obj).s);
            case 8:
                // Negating the retry counts reverses their order, the same effect case 9 gets by
                // swapping arguments.
                return ComparisonUtils.compareNullable(-((BiometricModule) ((Map.Entry) obj).getValue()).getDefaultRetries(), -((BiometricModule) ((Map.Entry) obj2).getValue()).getDefaultRetries());
            case 9:
                return ComparisonUtils.compareNullable(((BiometricModule) ((Pair) obj2).s).getDefaultRetries(), ((BiometricModule) ((Pair) obj).s).getDefaultRetries());
            case 10:
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 11:
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 12:
                LinearSolverVariable linearSolverVariable = (LinearSolverVariable) obj;
                LinearSolverVariable linearSolverVariable2 = (LinearSolverVariable) obj2;
                // Smaller id first, taken from the sign of the difference.
                return linearSolverVariable.id - linearSolverVariable2.id;
            case 13:
                PasscardDataItem login = (Login) obj;
                PasscardDataItem login2 = (Login) obj2;
                login.getClass();
                login2.getClass();
                try {
                    FileType fileType4 = FileUtils2.getFileType(login.getPath());
                    FileType fileType5 = FileUtils2.getFileType(login2.getPath());
                    // Identities and contacts rank ahead of other types: a first item of that kind
                    // against a second that isn't reaches the -1 at the end, and the reverse
                    // returns 1 just below.
                    if ((fileType4 == fileType5) || (fileType4 != FileType.IDENTITY && fileType4 != FileType.CONTACT)
                            || fileType5 == FileType.IDENTITY || fileType5 == FileType.CONTACT) {
                        if (fileType4 != fileType5 && fileType4 != FileType.IDENTITY && fileType4 != FileType.CONTACT
                                && (fileType5 == FileType.IDENTITY || fileType5 == FileType.CONTACT)) {
                            return 1;
                        }
                        String firstSegment = FileItemInfoHelper.getFirstSegment(login.getPath());
                        String firstSegment2 = FileItemInfoHelper.getFirstSegment(login2.getPath());
                        // An empty first segment or "/" marks a root-level item; root items go
                        // before non-root ones.
                        boolean firstIsRoot = firstSegment.length() == 0 || firstSegment.equals("/");
                        boolean secondIsRoot = firstSegment2.length() == 0 || firstSegment2.equals("/");
                        if (!firstIsRoot || secondIsRoot) {
                            if (firstIsRoot || !secondIsRoot) {
                                String fileName = FileItemInfoHelper.getFileName(login.getPath());
                                String fileName2 = FileItemInfoHelper.getFileName(login2.getPath());
                                // Within the same rank, file names are compared ignoring case,
                                // with the first segment breaking ties.
                                if (fileName.compareToIgnoreCase(fileName2) == 0) {
                                    return firstSegment.compareToIgnoreCase(firstSegment2);
                                }
                                return fileName.compareToIgnoreCase(fileName2);
                            }
                            return 1;
                        }
                    }
                    return -1;
                } catch (Throwable th) {
                    // Any failure while reading paths is logged and the pair treated as equal, so
                    // sorting continues instead of throwing.
                    Logger6.logErrorDetail("RFlib", th);
                    return 0;
                }
            case 14:
                // Titles are lowercased with the app's current locale before comparing.
                String lowerCase3 = ((BackupAccountData) obj).getTitle().toLowerCase(LocaleUtils2.currentLocale());
                lowerCase3.getClass();
                String lowerCase4 = ((BackupAccountData) obj2).getTitle().toLowerCase(LocaleUtils2.currentLocale());
                lowerCase4.getClass();
                return ComparisonUtils.compareNullable(lowerCase3, lowerCase4);
            case 15:
                return ComparisonUtils.compareNullable((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 16:
                return ComparisonUtils.compareNullable((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 17:
                // Negating isFolder makes folders the false value, which Boolean's natural order
                // puts before true.
                return ComparisonUtils.compareNullable(Boolean.valueOf(!FileItemInfoHelper.isFolder(((PathItem) obj).path)), Boolean.valueOf(!FileItemInfoHelper.isFolder(((PathItem) obj2).path)));
            case 18:
                ConstantPriorityItem priorityItem = (ConstantPriorityItem) obj2;
                // Both sides use the same constant, so every pair compares equal and a stable sort
                // keeps the input order; the getClass calls still reject null items.
                Integer num = -100;
                priorityItem.getClass();
                ((ConstantPriorityItem) obj).getClass();
                return ComparisonUtils.compareNullable(num, num);
            case 19:
                // Swapped arguments reverse the order of the second pair components.
                return ComparisonUtils.compareNullable((Double) ((Pair) obj2).b, (Double) ((Pair) obj).b);
            case 20:
                return ComparisonUtils.compareNullable(((ColumnEntry) obj).sortKey, ((ColumnEntry) obj2).sortKey);
            case 21:
                return ComparisonUtils.compareNullable(((IndexInfo) obj).sortKey, ((IndexInfo) obj2).sortKey);
            case 22:
                return ComparisonUtils.compareNullable(((UsageLog) obj).timestamp, ((UsageLog) obj2).timestamp);
            case 23:
                RectItem rectItem = (RectItem) obj2;
                // Areas are compared with the second item's passed first, reversing the order; for
                // 10×20 against 5×5 the keys are 200 and 25.
                int width = rectItem.bounds.width() * rectItem.bounds.height();
                RectItem rectItem2 = (RectItem) obj;
                return ComparisonUtils.compareNullable(Integer.valueOf(width), Integer.valueOf(rectItem2.bounds.width() * rectItem2.bounds.height()));
            case 24:
                // CPU times are compared with arguments swapped, reversing the order.
                return ComparisonUtils.compareNullable(((ThreadCpuUsage) obj2).cpuTime, ((ThreadCpuUsage) obj).cpuTime);
            case 25:
                // Views are ordered top to bottom by their top coordinate.
                return ((View) obj).getTop() - ((View) obj2).getTop();
            case 26:
                TotpItem2 totpItem2 = (TotpItem2) obj;
                TotpItem2 totpItem22 = (TotpItem2) obj2;
                totpItem2.getClass();
                totpItem22.getClass();
                TotpParameters totpParameters = totpItem2.entry.parameters;
                String str = totpParameters.issuer;
                TotpParameters totpParameters2 = totpItem22.entry.parameters;
                // Issuer first, then name, then the secret, so distinct entries with equal labels
                // still get a fixed order.
                int h = StringCompareUtils.compare(str, totpParameters2.issuer);
                if (h == 0) {
                    h = StringCompareUtils.compare(totpParameters.name, totpParameters2.name);
                }
                return h == 0 ? StringCompareUtils.compare(totpParameters.secretBase32, totpParameters2.secretBase32) : h;
            case 27:
                // Labels are lowercased with the default locale, so the order can differ between
                // device languages.
                String lowerCase5 = ((LabeledItem) obj).label.toLowerCase(Locale.getDefault());
                lowerCase5.getClass();
                String lowerCase6 = ((LabeledItem) obj2).label.toLowerCase(Locale.getDefault());
                lowerCase6.getClass();
                return ComparisonUtils.compareNullable(lowerCase5, lowerCase6);
            case 28:
                OrderedItem orderedItem = (OrderedItem) obj;
                OrderedItem orderedItem2 = (OrderedItem) obj2;
                // Ascending by order value.
                return orderedItem.order - orderedItem2.order;
            default:
                // Any unmatched type, including negative values, compares KeyedItem keys.
                return ComparisonUtils.compareNullable(((KeyedItem) obj).key, ((KeyedItem) obj2).key);
        }
    }
}
