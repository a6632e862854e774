package com.evvitia.roboform.search.engine;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.App;
import com.evvitia.roboform.listableitems.SearchItem;
import com.evvitia.roboform.search.SearchParams;

import java.util.ArrayList;
import java.util.List;

/**
 * kind picks the engine: 0 searches history, and any other value uses the RoboForm engine.
 */
public final class SearchStrategy implements SearchEngine {
   public final int kind;
   private final RoboFormSearchEngine roboFormEngine;

   public SearchStrategy(int kind) {
      this.kind = kind;
      switch (kind) {
         case 0:
            roboFormEngine = null;
            break;
         default:
            // The search engine gets its file system provider injected when it is made.
            roboFormEngine = new RoboFormSearchEngine();
      }
   }

   @Override
   public final List<SearchItem> search(SearchParams query) {
      switch (this.kind) {
         case 0:
            return searchHistory(query);
         default:
            return roboFormEngine.search(query);
      }
   }

   /**
    * The history entries (the data provider's files/sorted_by_rank) whose URL contains the query,
    * as SearchItems of their name and URL. Always a list; empty when there is no app context, the
    * provider can't be reached, or the query fails (errors are logged).
    */
   private static List<SearchItem> searchHistory(SearchParams params) {
      List<SearchItem> result = new ArrayList<>();
      try {
         Context context = App.getAppContext();
         if (context == null) {
            return result;
         }
         Uri uri = new Uri.Builder()
                 .scheme(ContentResolver.SCHEME_CONTENT)
                 .appendPath("files")
                 .appendPath("sorted_by_rank")
                 .authority("com.evvitia.roboform.rfdataprovider")
                 .build();
         ContentResolver resolver = context.getContentResolver();
         Cursor cursor = null;
         try {
            cursor = resolver.query(uri, null, params.getQuery(), null, null);
         } catch (Exception ignore) {
            // A failing query leaves the result empty.
         }
         if (cursor != null) {
            try {
               if (cursor.moveToFirst()) {
                  int colName = cursor.getColumnIndex("name");
                  int colUrl = cursor.getColumnIndex("url");
                  while (!cursor.isAfterLast()) {
                     String url = cursor.getString(colUrl);
                     if (url != null && url.contains(params.getQuery())) {
                        result.add(new SearchItem(cursor.getString(colName), url));
                     }
                     cursor.moveToNext();
                  }
               }
            } finally {
               cursor.close();
            }
         }
      } catch (Throwable e) {
         RfLogger.logErrorDetail("HistorySearchEngine", e);
      }
      return result;
   }
}
