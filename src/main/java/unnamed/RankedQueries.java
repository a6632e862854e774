package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the history page query RFDataProvider runs for files/sorted_by_rank: the visited URLs
 * (tblOpenedUrl), newest first, with the columns DatabaseManager.execReadHistoryQuery reads
 * (url, ext, name, path, time, use_count, history_id). A search text keeps the rows whose URL or
 * name contains it; before_time and before_id ask for the rows after the last one shown.
 */
public final class RankedQueries {

    public static RankedQuery build(String searchText, int limit, Long beforeTime, Long beforeId) {
        StringBuilder sql = new StringBuilder(
                "SELECT url, '' AS ext, name, '' AS path, time, use_count, _id AS history_id FROM tblOpenedUrl");
        List<String> args = new ArrayList<>();
        List<String> where = new ArrayList<>();
        if (searchText != null && !searchText.trim().isEmpty()) {
            where.add("(url LIKE ? OR name LIKE ?)");
            String pattern = "%" + searchText.trim() + "%";
            args.add(pattern);
            args.add(pattern);
        }
        if (beforeTime != null) {
            if (beforeId != null) {
                where.add("(time < ? OR (time = ? AND _id < ?))");
                args.add(String.valueOf(beforeTime));
                args.add(String.valueOf(beforeTime));
                args.add(String.valueOf(beforeId));
            } else {
                where.add("time < ?");
                args.add(String.valueOf(beforeTime));
            }
        }
        if (!where.isEmpty()) {
            sql.append(" WHERE ").append(String.join(" AND ", where));
        }
        sql.append(" ORDER BY time DESC, _id DESC LIMIT CAST(? AS INTEGER)");
        args.add(String.valueOf(limit));
        return new RankedQuery(sql.toString(), args);
    }
}
