/*
 * Keeps filter data in one SharedPreferences file, stamped with the time of the last refresh.
 * saveDownloadFilterMap stores a JSON-encoded map and sets the stamp to now. isRefreshDue checks
 * how old the stamp is. clearFilterCache wipes both stored maps and zeroes the stamp, but only
 * once a refresh is due.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public final class FilterPrefsManager {
   public static final FilterPrefsManagerCompanion Companion = new FilterPrefsManagerCompanion();
   public final Context context;

   public FilterPrefsManager(Context context) {
      this.context = context;
   }

   public static boolean isRefreshDue(FilterPrefsManager manager) {
      long currentTimeMillis = System.currentTimeMillis();
      long lastRefresh = manager.readResolve().getLong("last_refresh_ms", 0L);
      // Due when never refreshed or after 30 days.
      return lastRefresh <= 0L || currentTimeMillis - lastRefresh >= 2592000000L;
   }

   public final void clearFilterCache() {
      if (!isRefreshDue(this)) {
         return;
      }
      SharedPreferences.Editor editor = readResolve().edit();
      editor.remove("filter_map");
      editor.remove("download_filter_id_map");
      // Zeroing the stamp keeps isRefreshDue true until the next save, because a stamp of 0 always
      // counts as due.
      editor.putLong("last_refresh_ms", 0L);
      editor.apply();
   }

   public final SharedPreferences readResolve() {
      return this.context.getSharedPreferences("io.github.telrator.filter_v2", 0);
   }

   public final void saveDownloadFilterMap(HashMap map) {
      SharedPreferences.Editor editor = readResolve().edit();
      StringValueSerializer serializer = StringValueSerializer.INSTANCE;
      // Keys and values both use the string serializer, so the map is encoded as a
      // string-to-string JSON object.
      editor.putString("download_filter_id_map", JsonCodec.DEFAULT.encode(new KeyValueSerializer(serializer, serializer, 0), map));
      editor.putLong("last_refresh_ms", System.currentTimeMillis());
      editor.apply();
   }
}
