/*
 * Loads browser history from the app's content provider and shows it as a recycler list with rows
 * grouped under date headers. loadHistory queries the sorted_by_rank URI, skips rows whose URL
 * lacks the query text, turns each remaining row into a HistoryCommonItem bundle and inserts a
 * HistoryGroupItem when the day changes. Removing an entry deletes it by timestamp through a
 * second URI and then reloads with the last filter, so filter and groupCalendar are state shared
 * by both paths.
 */
package com.evvitia.roboform.dataproviders;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.listableitems.HistoryCommonItem;
import com.evvitia.roboform.listableitems.HistoryGroupItem;
import com.evvitia.roboform.listview.ListableItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BrowserHistoryAdapter extends BaseRecyclerAdapter<ListableItem> implements HistoryCommonItem.OnClickRemoveButtonListner {
    private String filter;
    /**
     * Day of the most recent group header; loadHistory starts it one day ahead of now so that a
     * row dated today or earlier opens the first group.
     */
    private Calendar groupCalendar;

    public BrowserHistoryAdapter(Context context, RecyclerItemClickListener clickListener) {
        super(context, clickListener);
    }

    /**
     * The builder sets no scheme, so the result has only the provider authority and the path
     * files/sorted_by_rank.
     */
    private Uri buildHistoryUri() {
        Uri.Builder builder = new Uri.Builder();
        builder.appendPath("files");
        builder.appendPath("sorted_by_rank");
        builder.authority(RFDataProvider.AUTHORITY);
        return builder.build();
    }

    private Uri buildRemoveHistoryUri() {
        Uri.Builder builder = new Uri.Builder();
        builder.appendPath("removeHistoryRecord");
        builder.authority(RFDataProvider.AUTHORITY);
        return builder.build();
    }


    public void loadHistory(String query) {
        filter = query;
        groupCalendar = Calendar.getInstance();
        groupCalendar.add(Calendar.DAY_OF_MONTH, 1);

        ContentProviderClient client = null;
        Cursor cursor = null;
        items = null;
        items = new ArrayList<>();

        // If no client is available, items stays an empty list and the adapter is not notified.
        client = App.getContext().getContentResolver().acquireContentProviderClient(RFDataProvider.AUTHORITY);
        Uri uriHistory = buildHistoryUri();

        if (uriHistory != null && client != null) {
            try {
                // The query text is passed as the selection and is also checked again below; a
                // failed query leaves cursor null and takes the early return.
                cursor = client.query(uriHistory, null, filter, null, null);
            } catch (Exception e) {
                Crashlytics.getInstance().core.logException(e);
            }

            if (cursor == null) {
                client.release();
                notifyDataSetChanged();
                return;
            }
            cursor.moveToFirst();

            client.release();

            int timeColIndex = cursor.getColumnIndex("time");
            int nameColIndex = cursor.getColumnIndex("name");
            int urlColIndex = cursor.getColumnIndex("url");


            while (!cursor.isAfterLast()) {
                String url = cursor.getString(urlColIndex);
                String name;
                long time;
                // Matching is a case-sensitive substring test on the URL; with no filter every row
                // is kept.
                if (filter != null && !url.contains(filter)) {
                    cursor.moveToNext();
                    continue;
                }

                name = cursor.getString(nameColIndex);
                // The stored time is multiplied by 1000 to get milliseconds for Date, e.g. 1500
                // becomes 1500000; removeHistoryRecord divides by 1000 to match it again.
                time = cursor.getLong(timeColIndex) * 1000;

                Bundle infoBundle = new Bundle();
                infoBundle.putString("com.evvitia.roboform.bundle_name", name);
                infoBundle.putString("com.evvitia.roboform.bundle_url", url);
                infoBundle.putLong("com.evvitia.roboform.bundle_date", time);

                Calendar c = Calendar.getInstance();
                c.setTime(new Date(time));

                // start a new date group when the day changes
                if ((groupCalendar.get(Calendar.YEAR) != c.get(Calendar.YEAR)
                        || groupCalendar.get(Calendar.DAY_OF_YEAR) != c.get(Calendar.DAY_OF_YEAR))
                        && groupCalendar.after(c)) {
                    // Reached when the row's day differs from the last header's day and is earlier
                    // than it; a row dated later than the current header stays in that group
                    // without a new header.
                    groupCalendar = c;
                    HistoryGroupItem group = new HistoryGroupItem(formatGroupDate(time));
                    items.add(group);
                }

                HistoryCommonItem item = new HistoryCommonItem(infoBundle);
                item.setRemoveButtonListener(this);
                items.add(item);

                cursor.moveToNext();
            }

            cursor.close();
            notifyDataSetChanged();
        }
    }

    public void removeHistoryRecord(Bundle infoBundle) {
        // An entry without a date cannot be matched, so nothing is deleted and the list is not
        // reloaded.
        if (!infoBundle.containsKey("com.evvitia.roboform.bundle_date")) return;

        // The where clause is built in the provider's unit, e.g. 1500000 ms gives "time=1500".
        String where = "time=" + infoBundle.getLong(
                "com.evvitia.roboform.bundle_date") / 1000;
        ContentProviderClient client = App.getContext().getContentResolver().acquireContentProviderClient(RFDataProvider.AUTHORITY);
        Uri uriRemove = buildRemoveHistoryUri();
        if (uriRemove != null && client != null) {
            try {
                client.delete(uriRemove, where, null);
            } catch (Exception e) {
                Crashlytics.getInstance().core.logException(e);
            }
            client.release();
            // Reloading with the saved filter rebuilds rows and headers and notifies the adapter.
            loadHistory(filter);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Exact class comparison: type 0 is a history row and 1 is any other item, which in lists
        // built by loadHistory is a HistoryGroupItem; onCreateViewHolder maps these types to
        // layouts.
        if (items.get(position).getClass().equals(HistoryCommonItem.class)) {
            return 0;
        } else {
            return 1;
        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Tracer.logVerbose("holder_trace", "onCreateViewHolder " + viewType);
        if (viewType == 0) {
            return new HistoryCommonItem.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_common_item, parent, false));
        } else {
            return new HistoryGroupItem.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_group_item, parent, false));
        }
    }

    @Override
    public void onViewAttachedToWindow(final BaseViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        viewHolder.onAttached();
    }

    private static String formatGroupDate(long time) {
        // Header text is day, full month name and year in the device's default locale.
        SimpleDateFormat outFormat = new SimpleDateFormat("dd MMMM, yyyy", Locale.getDefault());
        Date date = new Date(time);
        return outFormat.format(date);
    }

    @Override
    public void onClickRemoveButton(Bundle historyItem) {
        removeHistoryRecord(historyItem);
    }
}
