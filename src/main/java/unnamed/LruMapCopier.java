package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class LruMapCopier {

    // Copies the headers, skipping entries longer than 4096 chars and evicting the oldest
    // entries while there are more than 128 of them or more than 65536 chars in total.
    public static final LinkedHashMap limitHeaders(Map originalHeaders) {
        LinkedHashMap result = new LinkedHashMap();
        int totalLength = 0;
        for (Map.Entry entry : (Set<Map.Entry>) originalHeaders.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // A null value counts as 0 chars. An entry over 4096 chars is skipped and evicts
            // nothing.
            int length = key.length() + (value != null ? value.length() : 0);
            if (length <= 4096) {
                result.put(key, value);
                totalLength += length;
                while (result.size() > 128 || totalLength > 65536) {
                    // LinkedHashMap iterates in insertion order, so the first entry is the oldest
                    // one.
                    Map.Entry oldest = (Map.Entry) result.entrySet().iterator().next();
                    int oldestKeyLength = ((String) oldest.getKey()).length();
                    String oldestValue = (String) oldest.getValue();
                    totalLength -= oldestKeyLength + (oldestValue != null ? oldestValue.length() : 0);
                    result.remove(oldest.getKey());
                }
            }
        }
        return result;
    }
}
