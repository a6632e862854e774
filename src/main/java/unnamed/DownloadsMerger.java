package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Merges freshly read download records into the tracked list: an entry with the same download id
 * is replaced in place, records not tracked yet are appended in their order.
 */
public final class DownloadsMerger {
    private DownloadsMerger() {
    }

    public static List<AppDownload> merge(List<AppDownload> fresh, List<AppDownload> current) {
        ArrayList<AppDownload> result = new ArrayList<>(current);
        for (AppDownload item : fresh) {
            int index = -1;
            for (int i = 0; i < result.size(); i++) {
                AppDownload existing = result.get(i);
                if (existing != null && existing.downloadId == item.downloadId) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                result.set(index, item);
            } else {
                result.add(item);
            }
        }
        return result;
    }
}
