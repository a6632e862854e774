/*
 * Shows the download list with per-row checkboxes and lets the user open finished files or remove
 * entries. Rows 0..downloadingCount-1 are in-progress downloads, and the remaining rows map to the
 * finished list offset by that count. checkedItems holds one flag per row in the same order, and
 * every removal path drops the flag at the row's index along with the item. Taps open files
 * through a view intent, long presses ask to remove one entry, and the menu removes all checked
 * rows after confirmation. A subscription to download completions pads the flags and redraws the
 * list.
 */
package com.evvitia.roboform.web.download;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.FileUtils;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.rx.RxUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class DownloadsActivity extends ProtectedFragmentsActivity {

    private ListView listView;
    private ListAdapter listAdapter;

    private TextView pathView;
    private TextView downloadingCountView;
    private TextView downloadedCountView;

    /**
     * Set in onCreate to the public Downloads folder path; openFile resolves stored names against
     * it.
     */
    private String downloadDirectory;

    /**
     * The array passed to super holds only the finished names, but getCount and getView read
     * everything from downloads, so in-progress rows are included too.
     */
    private class ListAdapter extends ArrayAdapter {
        private final Context context;

        ListAdapter(Context ctx) {
            super(ctx, R.layout.downloads_list_item, downloads.getDownloadedNames());
            context = ctx;
        }

        @Override
        public int getCount() {
            // Row count covers both lists: for example, 2 in-progress and 3 finished give 5 rows.
            return downloads.getDownloadingCount() + downloads.getDownloadedCount();
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            ViewHolder holder;

            // Reuses a recycled row when given one; the ViewHolder stored in its tag saves
            // repeating the findViewById lookups.
            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                holder = new ViewHolder();

                view = inflater.inflate(R.layout.downloads_list_item, null);
                holder.statusView = (TextView) view.findViewById(R.id.tv_status);
                holder.nameView = (TextView) view.findViewById(R.id.tv_name);
                holder.iconView = (ImageView) view.findViewById(R.id.iv_icon);
                holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            if (position >= 0 && position < checkedItems.size()) {
                holder.checkBox.setChecked(checkedItems.get(position));
            }

            // The listener is replaced on every bind so it captures this row's current position;
            // it stores the new check state and updates the selection icon.
            holder.checkBox.setOnClickListener(v -> {
                if (((CheckBox) v).isChecked()) {
                    if (position >= 0 && position < checkedItems.size()) {
                        checkedItems.set(position, true);
                        refreshSelectedCount();
                    }
                } else {
                    if (position >= 0 && position < checkedItems.size()) {
                        checkedItems.set(position, false);
                        refreshSelectedCount();
                    }
                }
            });

            String name;

            // Rows below the in-progress count show a progress message and icon in green.
            if (position < downloads.getDownloadingCount() && position >= 0) {
                name = downloads.getDownloadingItem(position).getName();
                holder.statusView.setText(R.string.a_downloads_progress_mesage);
                holder.iconView.setImageResource(android.R.drawable.progress_indeterminate_horizontal);
                holder.nameView.setTextColor(Color.GREEN);
            } else {
                // Maps a row to the finished list: with 2 in-progress rows, position 4 becomes
                // finished index 2.
                int pos = position - downloads.getDownloadingCount();

                Downloads.Download download = null;

                if(pos < downloads.getDownloadedCount() && pos >= 0)
                    download = downloads.getDownloadedItem(pos);

                name = download.getName();

                // Icon of the first app that can view this file type; an empty type is passed, so
                // getMimeType's fallback is "".
                Drawable icon = getFileIcon(download.getName(), "");
                if (icon == null)
                    holder.iconView.setImageResource(android.R.drawable.sym_def_app_icon);
                else
                    holder.iconView.setImageDrawable(icon);

                holder.statusView.setText(download.getStatus());

                // Finished names take their color from the theme attribute webGray.
                TypedValue typedColor = new TypedValue();

                getTheme().resolveAttribute(R.attr.webGray, typedColor, true);

                int color = typedColor.data;
                holder.nameView.setTextColor(color);
            }

            holder.nameView.setText(name);

            return view;
        }

        public class ViewHolder {
            public TextView statusView;
            public TextView nameView;
            public ImageView iconView;
            public CheckBox checkBox;
        }
    }

    /**
     * One check flag per list row, in row order (in-progress first). It must stay as long as the
     * row count, which is why checkSecure pads it and every removal drops the matching index.
     */
    private List<Boolean> checkedItems = new ArrayList<>();
    private boolean allSelected = false;
    
    /**
     * Looks up the MIME type from the file extension. If none is found and PasscardDataCommon
     * supports the extension, it uses "application/roboform"; otherwise it returns defaultValue.
     * For example, "x.pdf" gives "application/pdf", while an unknown extension with default ""
     * gives "".
     */
    public static String getMimeType(final String url, String defaultValue) {
        final String filenameExtension = FileUtils.getFileExtension(url);
        String type = null;
        final boolean notEmptyExtention = !"".equals(filenameExtension);
        if (notEmptyExtention)
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(filenameExtension);
        if (TextUtils.isEmpty(type) && PasscardDataCommon.isSupportedExtension(filenameExtension))
            type = "application/roboform";
        return TextUtils.isEmpty(type) ? defaultValue : type;
    }

    /**
     * Returns null when no installed activity handles the file's type, so the caller can show a
     * default icon.
     */
    private Drawable getFileIcon(final String fileName, String type) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setData(Uri.fromFile(new File(fileName)));
        intent.setType(getMimeType(fileName, type));
        Iterator<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0).iterator();

        if (!list.hasNext())
            return null;

        return list.next().loadIcon(getPackageManager());
    }

    private void openFile(final String fileName, String type) {
        File file = new File(downloadDirectory + "/" + fileName);

        if (!file.exists()) {
            onDownloadFinished(getString(R.string.file_not_found_error), Color.RED);
            return;
        }

        file = new File(downloadDirectory + "/" + fileName);

        if (TextUtils.isEmpty(type)) {
            type = getMimeType(fileName, type);
        }

        try {
            launchViewIntent(file, type);
        } catch (ActivityNotFoundException activityNotFoundException) {
            try {
                launchViewIntent(new File(downloadDirectory), "*/*");
            } catch (ActivityNotFoundException exc) {
                onDownloadFinished(getString(R.string.activity_not_found_exception), Color.RED);
            }
        } catch (Exception exc) {
            Crashlytics.getInstance().core.logException(exc);
        }
    }

    Downloads downloads;
    WebDownloader webDownloader;
    /**
     * Kept so onDestroy can unsubscribe from completion events.
     */
    private Subscription updateSubscription = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the adapter is built, because ListAdapter's constructor already reads
        // downloads.
        ComponentHolder.getComponent(this).inject(this);
        setContentView(R.layout.downloads);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.downloads_activity_title);

        pathView = (TextView) findViewById(R.id.tv_path);
        downloadingCountView = (TextView) findViewById(R.id.tv_downloading_count);
        downloadedCountView = (TextView) findViewById(R.id.tv_downloaded_count);

        downloadDirectory = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath();

        getContentView();

        listAdapter = new ListAdapter(this);
        listView = (ListView) findViewById(R.id.list_view);
        // Bottom margin of 112 dp on tablets and 64 dp elsewhere, converted to pixels: at density
        // 2.0, 64 dp becomes 128 px.
        int networkMarginDp = Compatibility.getDeviceType(this) == Compatibility.DEVICE_TYPES.TABLET ? 112 : 64;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
        params.setMargins(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, networkMarginDp, getResources().getDisplayMetrics()));
        listView.setLayoutParams(params);
        listView.setAdapter(listAdapter);
        // Only finished rows respond to a tap; in-progress rows are ignored.
        listView.setOnItemClickListener((parent, view, pos, id) -> {
            if (pos >= downloads.getDownloadingCount()) {
                pos = pos - downloads.getDownloadingCount();
                if (pos < downloads.getDownloadedCount() && pos >= 0) {
                    openFile(downloads.getDownloadedItem(pos).getName(),
                            downloads.getDownloadedItem(pos).getType());
                }
            }
        });
        // In-progress rows open dialog 2 with the row index, and finished rows open dialog 3 with
        // the index into the finished list. Returning true consumes the long press.
        listView.setOnItemLongClickListener((parent, view, pos, id) -> {
            Bundle b = new Bundle();
            if (pos < downloads.getDownloadingCount() && pos >= 0) {
                b.putInt("com.evvitia.roboform.web.bundle_position", pos);
                showDialogWithArgs(2, b);
            } else {
                pos -= downloads.getDownloadingCount();
                if (pos < downloads.getDownloadedCount() && pos >= 0) {
                    b.putInt("com.evvitia.roboform.web.bundle_position", pos);
                    showDialogWithArgs(3, b);
                }
            }
            return true;
        });

        listAdapter.notifyDataSetChanged();

        // One false flag per current row. getView checks the index bounds, so rows bound before
        // this loop runs do no harm.
        for (int i = 0; i < downloads.getDownloadingCount(); i++)
            checkedItems.add(false);

        for (int i = 0; i < downloads.getDownloadedCount(); i++)
            checkedItems.add(false);

        // Each completion event calls checkSecure to grow the flags and redraw; errors and
        // completion are ignored.
        updateSubscription = RxUtils.applySchedulers(webDownloader.observeCompletion()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                checkSecure();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clears the menu first so repeated calls do not inflate the items twice.
        if (menu != null)
            menu.clear();
        getMenuInflater().inflate(R.menu.downloads, menu);

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        RxUtils.unsubscribe(updateSubscription);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_select_all:
                toggleSelectAll();
                refreshSelectedCount();

                return true;
            case R.id.menu_remove:
                // registerLayoutListener reports whether any row is checked: with none, dialog 1
                // explains this, otherwise dialog 4 asks for confirmation.
                if (!registerLayoutListener()) {
                    showDialogById(1); // showing "no checked items"
                } else {
                    showDialogById(4); // apply remove
                }
                return true;
            case android.R.id.home:
                // Up navigation finishes with result code 1017.
                unregisterLayoutListener();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Called each time the menu is shown, so the select-all icon follows the current check
        // flags.
        updateSelectAllIcon(menu);
        LockTimer.triggerUpdate();
        return true;
    }

    /**
     * Builds dialog 1 (nothing selected) and dialog 4 (confirm bulk removal); any other id returns
     * null. The checkbox asks whether files should also be deleted from the device. Confirming
     * removes the checked rows, refreshes the list and then saves, since the removal methods do
     * not persist anything.
     */
    @Override
    public BaseDialog findDialogById(int id) {
        BaseDialog dialog = null;
        String tag = "";

        final CheckBox box = new CheckBox(this);
        box.setText(R.string.d_remove_download_from_device_checkbox);
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(box);

        switch (id) {
            case 1:

                tag = "no_selected_items_dialog";
                BaseDialog.Builder builder = new BaseDialog.Builder(getResources());
                builder.setMessage(getString(R.string.downloads_no_selected))
                        .setPositiveButton(android.R.string.ok, v -> {
                        })
                        .setDialogTag(tag);
                dialog = builder.build();

                break;

            case 4:

                tag = "remove_confirm_dialog";
                BaseDialog.Builder builderf = new BaseDialog.Builder(getResources());
                builderf.setCustomView(layout)
                        .setTitle3(getString(R.string.d_confirm_remove_download_title))
                        .setMessage(getString(R.string.d_confirm_remove_download_message))
                        .setPositiveButton(getString(android.R.string.yes), v -> {
                            removeSelectedItems(box.isChecked());
                            refreshAdapter();
                            downloads.saveToPreferences(App.getContext());
                        })
                        .setNegativeButton(getString(android.R.string.cancel), v -> {
                        })
                        .setDialogTag(tag);
                dialog = builderf.build();

                break;

        }
        return dialog;
    }


    /**
     * Returns true when at least one flag is set, and false for an empty list.
     */
    public boolean registerLayoutListener() {
        boolean isChecked = false;

        for (boolean b : checkedItems)
            if (b)
                isChecked = true;

        return isChecked;
    }


    private void unregisterLayoutListener() {
        setResult(1017, new Intent());
        finish();
    }

    /**
     * Inserts false flags at the front until the flags match the total row count. For example, 3
     * flags and 5 rows gives two new flags at indexes 0–1, and the old flags move to 2–4. The
     * flags only grow here; removals shrink them elsewhere.
     */
    public void checkSecure() {
        if (checkedItems.size() < downloads.getTotalCount()) {
            int diff = downloads.getTotalCount() - checkedItems.size();

            for (int i = 0; i < diff; i++)
                checkedItems.add(0, false);
        }

        getContentView();
        refreshAdapter();
    }


    /**
     * Removes every checked row, deleting files for finished rows when removeFile is set; saving
     * is left to the caller.
     */
    public void removeSelectedItems(final boolean removeFile) {
        if (!registerLayoutListener()) {
            showDialogById(1); // showing "no checked items"
            return;
        }

        // the index only advances past unchecked items, since removal shifts the rest down
        for (int i = 0; i < checkedItems.size(); ) {
            if (checkedItems.get(i)) {
                // The flag goes first, but the in-progress count is read before the item goes, so
                // i still names the same row. With 1 in-progress row and flags [F,T,T], i=1
                // removes finished index 0, and then i=1 again removes the new finished index 0.
                checkedItems.remove(i);
                if (i < downloads.getDownloadingCount()) {
                    removeDownload(downloads.getDownloadingItem(i));
                } else
                    removeItemAt(i - downloads.getDownloadingCount(), removeFile);
            } else
                i++;
        }
    }

    /**
     * Checks every row if any is unchecked, otherwise unchecks all: [T,F] becomes [T,T], and [T,T]
     * becomes [F,F].
     */
    private void toggleSelectAll() {
        boolean flag = false;
        for (int i = 0; i < checkedItems.size(); i++) {
            if (!checkedItems.get(i))
                flag = true;
        }
        for (int i = 0; i < checkedItems.size(); i++)
            checkedItems.set(i, flag);
        refreshAdapter();
    }

    private void refreshAdapter() {
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
    }

    /**
     * Drops the in-progress entry from the list and redraws the list and header counts; returns
     * whether the entry was found.
     */
    public boolean removeDownload(Downloads.Download d) {
        boolean f = downloads.removeDownloading(d);
        refreshAdapter();
        getContentView();

        return f;
    }

    /**
     * Dialogs 2 and 3 read the row position from the bundle; any other id is delegated to
     * findDialogById.
     */
    @Override
    public BaseDialog createDialog(int id, Bundle bundle) {
        BaseDialog dialog = null;

        String tag = "";
        BaseDialog.Builder builder;

        final CheckBox box = new CheckBox(this);
        box.setText(R.string.d_remove_download_from_device_checkbox);
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(box);

        switch (id) {
            case 2:

                final int pos = bundle.getInt("com.evvitia.roboform.web.bundle_position");
                tag = "remove_downloadind_item_dialog";
                builder = new BaseDialog.Builder(getResources());
                builder.setCustomView(layout)
                        .setTitle3(getString(R.string.d_remove_title))
                        .setMessage(getString(R.string.d_remove_item_from_list_message))
                        .setPositiveButton(getString(android.R.string.yes), v -> {
                            // For in-progress rows the flag index equals the row position.
                            if (pos < checkedItems.size() && pos >= 0)
                                checkedItems.remove(pos);
                            removeDownload(downloads.getDownloadingItem(pos));
                            refreshAdapter();
                        })
                        .setNegativeButton(getString(android.R.string.cancel), v -> {
                        })
                        .setDialogTag(tag);
                dialog = builder.build();

                break;

            case 3:

                final int id2 = bundle.getInt("com.evvitia.roboform.web.bundle_position");
                tag = "remove_dowloaded_item_dialog";
                builder = new BaseDialog.Builder(getResources());
                builder.setCustomView(layout)
                        .setTitle3(getString(R.string.d_remove_title))
                        .setMessage(getString(R.string.d_remove_item_from_list_message))
                        .setPositiveButton(getString(android.R.string.yes), v -> {
                            // A finished item's flag sits after all in-progress flags: with 2
                            // in-progress rows, finished index 1 is flag 3. Saving follows because
                            // removeItemAt does not persist.
                            if (downloads.getDownloadingCount() + id2 < checkedItems.size() && id2 >= 0)
                                checkedItems.remove(
                                        downloads.getDownloadingCount() + id2);
                            removeItemAt(id2, box.isChecked());
                            refreshAdapter();
                            downloads.saveToPreferences(App.getContext());
                        })
                        .setNegativeButton(getString(android.R.string.cancel), v -> {
                        })
                        .setDialogTag(tag);
                dialog = builder.build();

                break;

            default:
                dialog = findDialogById(id);
                break;
        }
        return dialog;
    }

    /**
     * A position outside the finished list is ignored, but the list and header are still redrawn.
     */
    private void removeItemAt(long id, final boolean removeFile) {
        int pos = (int) id;
        if (pos < downloads.getDownloadedCount() && pos >= 0)
            downloads.removeDownloaded(pos, removeFile);
        refreshAdapter();
        getContentView();
    }
    
    /**
     * Fills the header with the folder path and both counts, skipping any view that was not found.
     */
    private void getContentView() {
        if (pathView != null)
            pathView.setText("" + downloadDirectory);

        if (downloadingCountView != null)
            downloadingCountView.setText(
                    String.format(getString(R.string.a_downloads_downloading_count),
                            String.valueOf(downloads.getDownloadingCount())));

        if (downloadedCountView != null)
            downloadedCountView.setText(
                    String.format(getString(R.string.a_downloads_downloaded_count),
                            String.valueOf(downloads.getDownloadedCount())));
    }

    private void launchViewIntent(File file, String type) {
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(this,
                    "com.evvitia.roboform.file_provider", file);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, type);
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
        startActivity(intent);
    }

    /**
     * The list counts as all selected only when it is non-empty and every flag is true; the
     * select-all icon then switches to the deselect icon from the theme.
     */
    private void updateSelectAllIcon(Menu menu) {
        allSelected = true;
        for (int i = 0; i < checkedItems.size(); i++)
            if (!checkedItems.get(i)) {
                allSelected = false;
            }
        if (checkedItems.size() == 0) allSelected = false;

        final TypedValue value = new TypedValue();
        Resources.Theme theme = getTheme();

        if (allSelected) {
            theme.resolveAttribute(R.attr.downloadsDeselectAllBtn, value, true);
            menu.findItem(R.id.menu_select_all).setIcon(value.resourceId);
        } else {
            theme.resolveAttribute(R.attr.downloadsSelectAllBtn, value, true);
            menu.findItem(R.id.menu_select_all).setIcon(value.resourceId);
        }
    }

    @Override
    public String getLogTag() {
        return "DownloadsActivity";
    }
}
