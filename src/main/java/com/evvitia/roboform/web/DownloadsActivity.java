/*
 * Lists active and completed downloads held by the Downloads singleton, opens completed files in
 * an outside app, and removes single or selected rows, optionally deleting the files on disk. List
 * rows put active downloads first and completed ones after them. The selection flags use the same
 * indices, so each handler turns a row position into a completed-list index by subtracting the
 * active count. Removal goes through numbered dialogs: 1 reports nothing selected, 2 and 3 confirm
 * one row, and 4 confirms all selected rows. Their confirm actions update the flags, Downloads,
 * the counters and the adapter, and the dialog 3 and 4 paths then save Downloads to preferences.
 */
package com.evvitia.roboform.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.FileUtils;
import com.evvitia.lib_util.R;
import com.evvitia.roboform.App;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadsActivity extends ProtectedFragmentsActivity {
    /**
     * Draws its rows straight from Downloads; it is refreshed through notifyAdapterChanged after
     * every change.
     */
    private ListAdapter adapter;
    /**
     * One flag per list row, in row order: indices below the active-download count are active rows
     * and the rest are completed rows. It must be kept in step with Downloads by hand, because
     * removals and growth happen in several places below.
     */
    private List<Boolean> selection = new ArrayList<>();
    private ListView listView;
    private TextView pathView;
    private TextView downloadCountView;
    private TextView completedCountView;
    /**
     * Set only in updateSelectAllIcon; it is true when there is at least one row and every flag is
     * set.
     */
    private boolean allSelected = false;
    /**
     * Absolute path of the shared public Downloads folder; completed file names are resolved
     * against it when opening.
     */
    private String downloadDirectory;

    /**
     * Set in onCreate and cleared in onDestroy, so it is null while no screen is alive and callers
     * must check for that.
     */
    private static DownloadsActivity instance = null;

    public static DownloadsActivity getInstance() {
        return instance;
    }

    public static String getMimeType(String url, String defaultMime) {
        String type = null;
        String extension = FileUtils.getExtension(url);
        // The platform lookup is skipped when there is no extension, though the passcard check
        // below still runs.
        if (!"".equals(extension)) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }

        if (TextUtils.isEmpty(type) && PasscardDataCommon.isPasscardExtension(extension))
            type = "application/roboform";

        if (!TextUtils.isEmpty(type)) {
            defaultMime = type;
        } //if

        return defaultMime;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;

        setContentView(R.layout.activity_downloads);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.downloads);

        pathView = (TextView) findViewById(R.id.downloads_path);
        downloadCountView = (TextView) findViewById(R.id.downloading_files_counter);
        completedCountView = (TextView) findViewById(R.id.completed_downloads_counter);

        // Read once here; updateLabels and openDownloadedFile reuse it rather than asking
        // Environment again.
        downloadDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        updateLabels();

        adapter = new ListAdapter(this);

        listView = (ListView) findViewById(R.id.listView);

        // The bottom margin in dp keeps room under the list, and it is converted to pixels with
        // the display density. For example, 112 dp at density 2.0 becomes 224 px.
        int bottomMarginDp = 64;
        if (Compatibility.getDeviceType(this) == Compatibility.DEVICE_TYPES.TABLET) {
            bottomMarginDp = 112;
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomMarginDp, getResources().getDisplayMetrics()));
        listView.setLayoutParams(layoutParams);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> handleItemClick(parent, view, position, id));
        listView.setOnItemLongClickListener((parent, view, position, id) -> handleItemLongClick(parent, view, position, id));

        // Labels are filled before the adapter exists, because updateLabels reads only Downloads
        // and the views.
        adapter.notifyDataSetChanged();

        // Starts with one false flag per active download and then one per completed download, so
        // the flag count matches getCount of the adapter at creation time.
        for (int i = 0; i < Downloads.getInstance().getDownloadCount(); i++) {
            selection.add(false);
        } //for
        for (int i = 0; i < Downloads.getInstance().getCompletedCount(); i++) {
            selection.add(false);
        } //for
    }

    /**
     * Clicks on active rows are ignored. For a completed row, with 3 active downloads, row 5
     * becomes completed index 2 and that file is opened with its stored type.
     */
    void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        // only completed downloads can be opened
        if (position >= Downloads.getInstance().getDownloadCount()) {
            position -= Downloads.getInstance().getDownloadCount();

            if (position < Downloads.getInstance().getCompletedCount() &&
                    position >= 0) {

                openDownloadedFile(
                        Downloads.getInstance().getCompletedDownload(position).getFileName(),
                        Downloads.getInstance().getCompletedDownload(position).getType());
            }
        }
    }

    /**
     * Opens dialog 2 with the row index for an active download, or dialog 3 with the
     * completed-list index. For example, with 2 active downloads, row 4 passes 2. Returning true
     * consumes the long press so the normal click does not fire as well.
     */
    boolean handleItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle args = new Bundle();
        if (position < Downloads.getInstance().getDownloadCount() && position >= 0) {
            args.putInt("com.evvitia.roboform.web.bundle_position", position);
            showDialogWithArgs(2, args);
        } else {
            position -= Downloads.getInstance().getDownloadCount();

            if (position < Downloads.getInstance().getCompletedCount() && position >= 0) {
                args.putInt("com.evvitia.roboform.web.bundle_position", position);
                showDialogWithArgs(3, args);
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Clears the shared reference only if it still points to this screen, so destroying an
        // older screen cannot clear a newer one.
        if (this.equals(instance)) {
            instance = null;
        }
        super.onDestroy();
    }

    private void updateLabels() {
        // Each view is null-checked, so the method is harmless if it is called before the views
        // are bound.
        if (pathView != null) {
            pathView.setText(downloadDirectory + "");
        }

        if (downloadCountView != null) {
            downloadCountView.setText(
                    String.format(getString(R.string.down_count),
                            String.valueOf(Downloads.getInstance().getDownloadCount())));
        }

        if (completedCountView != null) {
            completedCountView.setText(
                    String.format(getString(R.string.completed_count),
                            String.valueOf(Downloads.getInstance().getCompletedCount())));
        }
    }

    private void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds false flags at the front until the flag count reaches the total in Downloads, so
     * existing flags shift down by the number added. It never shrinks the list, and it refreshes
     * the counters and rows even when nothing was added.
     */
    public void updateSelectionSize() {
        if (selection.size() < Downloads.getInstance().getTotalCount()) {
            int itemCount = Downloads.getInstance().getTotalCount() - selection.size();
            for (int i = 0; i < itemCount; i++) {
                selection.add(0, false);
            } //for
        }

        updateLabels();
        notifyAdapterChanged();
    }

    public boolean hasSelection() {
        for (boolean flag : selection) {
            if (flag) return true;
        }
        return false;
    }

    /**
     * Shows dialog 1 instead of removing anything when no flag is set. When a flag is removed, i
     * is not advanced, so the flag that slides into slot i is checked next. The
     * active-versus-completed test uses the active count read at that moment, and the completed
     * index is that count subtracted from i.
     */
    public void removeSelected(boolean removeFiles) {
        if (!hasSelection()) {
            showDialogById(1);
            return;
        } //if

        int i = 0;
        while (i < selection.size()) {
            if (selection.get(i)) {
                selection.remove(i);
                if (i < Downloads.getInstance().getDownloadCount()) {
                    removeDownloadItem(Downloads.getInstance().getDownload(i));
                } else {
                    removeCompletedItem(i - Downloads.getInstance().getDownloadCount(), removeFiles);
                }
            } else {
                i++;
            }
        } //while
    }

    /**
     * Returns whatever Downloads reports for the removal, and refreshes the rows and counters
     * either way.
     */
    public boolean removeDownloadItem(Downloads.Download downloadItem) {
        boolean removed = Downloads.getInstance().removeDownload(downloadItem);

        notifyAdapterChanged();
        updateLabels();
        return removed;
    }

    /**
     * An out-of-range position removes nothing but still refreshes the rows and counters.
     */
    private void removeCompletedItem(long position, boolean removeFile) {
        if (position < Downloads.getInstance().getCompletedCount() && position >= 0) {
            Downloads.getInstance().removeCompletedDownload((int) position, removeFile);
        }

        notifyAdapterChanged();
        updateLabels();
    }

    /**
     * Asks PackageManager which activities can view the file with its guessed type, and returns
     * the icon of the first one listed, or null when none match. getView then falls back to the
     * default app icon.
     */
    private Drawable getFileIcon(String fileName, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(fileName);
        mimeType = getMimeType(fileName, mimeType);

        intent.setData(Uri.fromFile(file));
        intent.setType(mimeType);
        PackageManager pm = getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info : activities) {
            return info.loadIcon(pm);
        } //for
        return null;
    }

    /**
     * Shows a red toast and stops if the named file is not in the downloads folder. An empty type
     * is replaced by the guessed one, which stays empty when nothing matches.
     */
    private void openDownloadedFile(String name, String mimeType) {
        if (!new File(downloadDirectory + "/" + name).exists()) {
            showToastRes(R.string.download_file_not_found, Color.RED);
            return;
        }

        File target = new File(downloadDirectory + "/" + name);
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = getMimeType(name, mimeType);
        } //if

        try {
            startViewIntent(target, mimeType);
        } catch (ActivityNotFoundException ex) {
            try {
                target = new File(downloadDirectory);
                startViewIntent(target, "*/*");

            } catch (ActivityNotFoundException e) {
                showToastRes(R.string.no_app_to_open_file, Color.RED);
            }
        } catch (Exception e) {
            // Any other failure, such as a FileProvider path error, is logged to Crashlytics
            // without telling the user.
            Crashlytics.getInstance().core.logException(e);
        }
    }

    private void startViewIntent(File target, String mimeType) {
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);

        if (Compatibility.getApiLevel() >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(this, "com.evvitia.roboform.file_provider", target);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, mimeType);
        } else {
            intent.setDataAndType(Uri.fromFile(target), mimeType);
        }
        startActivity(intent);
    }

    /**
     * Selects every row if any flag is false, and clears them all otherwise. For example,
     * [true,false] becomes [true,true], and [true,true] becomes [false,false]. An empty list stays
     * empty.
     */
    private void toggleSelectAll() {
        boolean select = false;
        for (int i = 0; i < selection.size(); i++) {
            if (!selection.get(i)) {
                select = true;
            }
        } //for
        for (int i = 0; i < selection.size(); i++) {
            selection.set(i, select);
        } //for

        notifyAdapterChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated calls from adding the menu items twice.
        if (menu != null) {
            menu.clear();
        }
        getMenuInflater().inflate(R.menu.menu_downloads, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Runs after each supportInvalidateOptionsMenu call made when the selection changes, so
        // the select-all icon follows the flags.
        updateSelectAllIcon(menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                closeWithResult();
                break;

            // Delete asks for confirmation through dialog 4 only when something is selected;
            // otherwise dialog 1 just says so.
            case R.id.item_delete:
                if (!hasSelection()) {
                    showDialogById(1);
                } else {
                    showDialogById(4);
                }
                break;

            case R.id.item_select_all:
                toggleSelectAll();
                // Re-preparing the menu swaps the select-all icon to match the new state.
                supportInvalidateOptionsMenu();
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public BaseDialog createDialogWithArgs(int dialogId, Bundle args) {
        // A fresh checkbox and layout are built on every call, and the confirm lambdas read the
        // checkbox from this call only.
        CheckBox deleteFilesCheckbox = new CheckBox(this);
        deleteFilesCheckbox.setText(R.string.also_delete_files);

        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(deleteFilesCheckbox);

        BaseDialog dialog;
        switch (dialogId) {
            case 2:
                // The bundle holds a row index within the active list, as set by
                // handleItemLongClick.
                final int downPos = args.getInt("com.evvitia.roboform.web.bundle_position");
                dialog = new BaseDialog.Builder(getResources()).
                        setCustomView(layout).
                        setTitle(getString(R.string.remove_title)).
                        setMessage(getString(R.string.delete_download_message)).
                        setPositiveButton(getString(android.R.string.yes), (v) -> removeDownloadingItem(downPos, v)).
                        setNegativeButton(getString(android.R.string.cancel), (v) -> {
                        }).
                        setDialogTag("remove_downloadind_item_dialog").
                        build();
                break;

            case 3:
                // This index is within the completed list, not the full row list.
                final int position = args.getInt("com.evvitia.roboform.web.bundle_position");
                dialog = new BaseDialog.Builder(getResources()).
                        setCustomView(layout).
                        setTitle(getString(R.string.remove_title)).
                        setMessage(getString(R.string.delete_download_message)).
                        setPositiveButton(getString(android.R.string.yes), (v) -> removeDownloadedItem(position, deleteFilesCheckbox, v)).
                        setNegativeButton(getString(android.R.string.cancel), (v) -> {
                        }).
                        setDialogTag("remove_dowloaded_item_dialog").
                        build();
                break;

            default:
                // Dialogs that need no arguments are built by createDialog.
                dialog = createDialog(dialogId);
                break;
        }

        return dialog;
    }

    /**
     * The flag is removed at the active count plus position before the completed item is removed,
     * so the offset matches the row the user picked. Downloads is then saved to preferences.
     */
    void removeDownloadedItem(int position, CheckBox deleteFilesCheckbox, View v) {
        if (position < selection.size() && position >= 0) {
            selection.remove(Downloads.getInstance().getDownloadCount() + position);
        }
        removeCompletedItem(position, deleteFilesCheckbox.isChecked());
        notifyAdapterChanged();
        Downloads.getInstance().saveToPreferences(App.getAppContext());
    }

    /**
     * Drops this row's flag and the download itself, then refreshes the list.
     */
    void removeDownloadingItem(int downloadingPosition, View v) {
        if (downloadingPosition < selection.size() && downloadingPosition >= 0) {
            selection.remove(downloadingPosition);
        }
        removeDownloadItem(Downloads.getInstance().getDownload(downloadingPosition));
        notifyAdapterChanged();
    }

    @Override
    public BaseDialog createDialog(int dialogId) {
        CheckBox deleteFilesCheckbox = new CheckBox(this);
        deleteFilesCheckbox.setText(R.string.also_delete_files);

        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(deleteFilesCheckbox);

        BaseDialog dialog = null;
        switch (dialogId) {
            case 1:
                dialog = new BaseDialog.Builder(getResources()).
                        setMessage(getString(R.string.no_items_selected_message)).
                        setPositiveButtonRes(android.R.string.ok, (v) -> {
                        }).
                        setDialogTag("no_selected_items_dialog").
                        build();
                break;

            case 4:
                dialog = new BaseDialog.Builder(getResources()).
                        setCustomView(layout).
                        setTitle(getString(R.string.remove_dialog_title)).
                        setMessage(getString(R.string.uri_remove_message)).
                        setPositiveButton(getString(android.R.string.yes), (v) -> removeSelectedItems(deleteFilesCheckbox, v)).
                        setNegativeButton(getString(android.R.string.cancel), (v) -> {
                        }).
                        setDialogTag("remove_confirm_dialog").
                        build();
                break;
        }

        return dialog;
    }

    /**
     * Removes all selected rows, deleting files if the checkbox was ticked, and then saves
     * Downloads to preferences.
     */
    void removeSelectedItems(CheckBox deleteFilesCheckbox, View v) {
        removeSelected(deleteFilesCheckbox.isChecked());
        notifyAdapterChanged();
        Downloads.getInstance().saveToPreferences(App.getAppContext());
    }

    private void updateSelectAllIcon(Menu menu) {
        // Starts true and is cleared by any unset flag, and also when there are no rows, so an
        // empty list shows the unselected icon.
        allSelected = true; // any unselected item?
        for (int i = 0; i < selection.size(); i++)
            if (!selection.get(i))
                allSelected = false;

        if (selection.size() == 0)
            allSelected = false;

        // update
        TypedValue iconAttr = new TypedValue();
        Resources.Theme theme = getTheme();

        // Both icons come from theme attributes, so the drawable shown depends on the active
        // theme.
        if (allSelected) {
            theme.resolveAttribute(R.attr.menuExSelected, iconAttr, true);
            menu.findItem(R.id.item_select_all).setIcon(iconAttr.resourceId);
        } else {
            theme.resolveAttribute(R.attr.menuExUnSelected, iconAttr, true);
            menu.findItem(R.id.item_select_all).setIcon(iconAttr.resourceId);
        }
    }

    private void closeWithResult() {
        Intent result = new Intent();
        // Returns result code 1017 with an empty Intent to the caller before closing.
        setResult(1017, result);
        finish();
    }

    /**
     * Row count and row content come from Downloads. The file-name list given to the superclass is
     * not read by getView or getCount.
     */
    class ListAdapter extends ArrayAdapter {
        private final Context context;

        ListAdapter(Context context) {
            // Passes the completed file names only to satisfy the ArrayAdapter constructor.
            super(context, R.layout.downloads_item, Downloads.getInstance().getCompletedFileNames());
            this.context = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row and caches its child views in a ViewHolder only when there is no
            // recycled view to reuse.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                holder = new ViewHolder();

                convertView = inflater.inflate(R.layout.downloads_item, null);

                holder.statusView = (TextView) convertView.findViewById(R.id.item_status);
                holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
                holder.iconView = (ImageView) convertView.findViewById(R.id.item_icon);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_checkbox);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The checkbox is set only when a flag exists for this row, so a row without one keeps
            // the state left from its recycled view.
            if (position >= 0 && position < selection.size()) {
                holder.checkBox.setChecked(selection.get(position));
            }
            // The listener is set again on every bind because recycled views would otherwise
            // report the position they were first bound to.
            holder.checkBox.setOnClickListener((v) -> onCheckedChanged(position, v));

            String name;
            Downloads.Download data;
            // Active rows show the downloading status, an indeterminate progress drawable and a
            // green name.
            if (position < Downloads.getInstance().getDownloadCount() && position >= 0) {
                data = Downloads.getInstance().getDownload(position);
                name = data.getFileName();
                holder.statusView.setText(R.string.downloading_file);
                holder.iconView.setImageResource(android.R.drawable.progress_indeterminate_horizontal);
                holder.nameView.setTextColor(Color.GREEN);
            } else {
                int completedPosition = position - Downloads.getInstance().getDownloadCount();

                if (completedPosition < Downloads.getInstance().getCompletedCount() && completedPosition >= 0) {
                    data = Downloads.getInstance().getCompletedDownload(completedPosition);
                } else {
                    data = null;
                }
                name = data.getFileName();
                // Passing "" lets getMimeType guess the type from the name alone.
                Drawable fileIconDrawable = getFileIcon(data.getFileName(), "");

                if (fileIconDrawable == null) {
                    holder.iconView.setImageResource(android.R.drawable.sym_def_app_icon);
                } else {
                    holder.iconView.setImageDrawable(fileIconDrawable);
                }
                holder.statusView.setText(data.getStatus());

                // The gray for completed names is read from the webGray theme attribute each time
                // a row is drawn.
                TypedValue grayColorAttr = new TypedValue();
                getTheme().resolveAttribute(R.attr.webGray, grayColorAttr, true);

                int grayColor = grayColorAttr.data;

                holder.nameView.setTextColor(grayColor);
            }

            holder.nameView.setText(name);

            return convertView;
        }

        /**
         * Copies the checkbox state into the flag for this row, ignoring rows without a flag, and
         * re-prepares the menu so the select-all icon updates.
         */
        void onCheckedChanged(int position, View v) {
            if (((CheckBox) v).isChecked()) {
                if (position >= 0 && position < selection.size()) {
                    selection.set(position, true);
                    supportInvalidateOptionsMenu();
                }
            } else {
                if (position >= 0 && position < selection.size()) {
                    selection.set(position, false);
                    supportInvalidateOptionsMenu();
                }
            }
        }

        @Override
        public int getCount() {
            // Active plus completed downloads, matching the row order used by the click and
            // selection code.
            return Downloads.getInstance().getDownloadCount() + Downloads.getInstance().getCompletedCount();
        }

        /**
         * Holds the child views found once per inflated row, so recycled rows skip the
         * findViewById calls.
         */
        public class ViewHolder {
            public TextView statusView;
            public TextView nameView;
            public ImageView iconView;
            public CheckBox checkBox;
        }
    }
}
