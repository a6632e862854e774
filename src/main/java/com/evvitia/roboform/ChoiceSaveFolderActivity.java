package com.evvitia.roboform;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.dataproviders.SaveFileFoldersAdapter;
import com.evvitia.roboform.dialog.ReplaceDialog;
import com.evvitia.roboform.dialog.savefile.CreateNewFolderDialog;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import javax.inject.Inject;

/**
 * Folder picker with three modes. On success it returns the selected folder path in
 * EXTRA_CHOSEN_FOLDER with RESULT_OK.
 */
public class ChoiceSaveFolderActivity extends ProtectedFragmentsActivity implements CreateNewFolderDialog.NewFolderCreateListener{

	private static final String TAG = "ChoiceSaveFolderActivity";

	public enum Mode {
		SAVE_FILE,
		MOVE_FILE,
		CREATE_FOLDER
	}

	public static final String SAVE_FILE_EXTRA = TAG + ".SAVE_FILE_EXTRA";
	public static final String EXTRA_FILE_MOVE = TAG + ".EXTRA_FILE_MOVE";
	public static final String CREATE_FOLDER_EXTRA = TAG + ".CREATE_FOLDER_EXTRA";
	public static final String WITH_SHARED_FOLDERS_EXTRA = TAG + ".WITH_SHARED_FOLDERS_EXTRA";
	public static final String EXTRA_CHOSEN_FOLDER = TAG + ".EXTRA_CHOSEN_FOLDER";

	@Inject
	RestrictionManager restrictionManager;

	private Mode mode;

	@BindView (R.id.choose_folder_recycler)
	BaseRecyclerView mRecyclerView;

	private SaveFileFoldersAdapter adapter = null;
	private FileItem fileItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Tracer.traceEnter(getClass().getName());

		super.onCreate(savedInstanceState);
		// Injection must come before the adapter below reads restrictionManager.
		ComponentHolder.getAppComponent(this).inject(this);
		setContentView(R.layout.activity_choose_folder);
		bindViews();

		// mode must be known before the MOVE_FILE check below.
		parseMode();
		// May be null when the extra is absent. Only MOVE_FILE paths dereference it.
		fileItem = (FileItem)getIntent().getSerializableExtra("com.evvitia.roboform.filefragments.bundle_file_item");

		toolbar = (Toolbar) findViewById(R.id.app_toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.choose_folder));

		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

		// The click lambda reads the adapter field, which has been assigned by the time any click
		// arrives.
		adapter = new SaveFileFoldersAdapter(this, restrictionManager.getDisabledNonGroupData(),
			(item, position) -> {
				adapter.setSelectedPosition(adapter.getItemPosition(item));
				adapter.notifyDataSetChanged();
			});

		// Called before updateData, so the data is loaded with the moved folder already set.
		if (mode == Mode.MOVE_FILE && fileItem.isFolder()) {
			adapter.setMovedItem(fileItem);
		}
		adapter.updateData();
		mRecyclerView.setAdapter(adapter);

		String folderForSave = Preferences.getSaveFolder(this);
		// Preselects the folder last used for saving and scrolls to it.
		adapter.setSelectedPosition(adapter.getPositionByPath(folderForSave));
		mRecyclerView.getLayoutManager().scrollToPosition(adapter.getPositionByPath(folderForSave));
		adapter.notifyDataSetChanged();
	}

	private void parseMode(){
		// Defaults to SAVE_FILE. Later checks win, so if several flags are set, CREATE_FOLDER
		// beats MOVE_FILE, which beats SAVE_FILE.
		mode = Mode.SAVE_FILE;
		if (getIntent().getBooleanExtra(SAVE_FILE_EXTRA, false)) {
			mode = Mode.SAVE_FILE;
		}
		if (getIntent().getBooleanExtra(EXTRA_FILE_MOVE, false)) {
			mode = Mode.MOVE_FILE;
		}
		if (getIntent().getBooleanExtra(CREATE_FOLDER_EXTRA, false)) {
			mode = Mode.CREATE_FOLDER;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;

			case R.id.menu_new_folder:
				// The new folder is created inside the selected one, so nothing happens while no
				// folder is selected (-1).
				if (adapter.getSelectedPosition() != -1) {
					createFolder();
				}
				return true;

			case R.id.menu_select:
				confirmSelection();
				return true;

			case R.id.menu_cancel:
				finish();
				return true;

			default: return super.onOptionsItemSelected(item);
		}
	}

	public void confirmSelection() {
		// Modes are exclusive, so exactly one branch runs. In CREATE_FOLDER, the dialog's callback
		// closes the activity.
		if (mode == Mode.CREATE_FOLDER) {
			createFolder();
		}

		if (mode == Mode.MOVE_FILE) {
			moveFile();
		}

		if (mode == Mode.SAVE_FILE) {
			// The choice is stored as the default for the next save before it is returned.
			Preferences.setSaveFolder(this, adapter.getSelectedPath());
			setResultAndFinish();
		}
	}

	private void createFolder() {
		Tracer.debug(TAG, "createFolder");
		// new folder dialog
		showDialogById(2);
	}

	private void moveFile() {
		Tracer.debug(TAG, "moveFile");

		String toPath = FileItem.buildPath(adapter.getSelectedPath(), fileItem.getName(), fileItem.type);
		Tracer.debug(TAG, "move file with name: " + toPath);

		// When non-group data is disabled, only group folders may receive the item.
		if (restrictionManager.getDisabledNonGroupData() && !FileItem.fromPath(adapter.getSelectedPath(), new SibErrorInfo()).isGroupItem()) {
			Toster.showToast(this, R.string.message_offline_mode_warning);
			return;
		}

		// A folder whose name already exists at the destination is refused outright. Only files
		// get the replace prompt.
		if (HomeDir.exists(toPath) && fileItem.isFolder()) {
			Toster.showColoredToast(this, getString(R.string.is_folder_in_folder), Color.RED);
			return;
		}

		if (HomeDir.exists(toPath)) {
			Bundle args = new Bundle();
			// Replacing returns the result; cancelling leaves the picker open for another choice.
			args.putString("com.evvitia.roboform.replace_dialog.replace_filename", toPath);
			// replace dialog
			showDialogWithArgs(1, args);
		} else {
			setResultAndFinish();
		}
	}

	public void selectFolder(String parentFolder) {
		adapter.updateData();
		adapter.setSelectedPosition(adapter.getPositionByPath(parentFolder));
		mRecyclerView.getLayoutManager().scrollToPosition(adapter.getPositionByPath(parentFolder));
		adapter.notifyDataSetChanged();
	}

	private void setResultAndFinish() {
		Tracer.debug(TAG, "setResultAndFinish");
		// Returns the launching intent itself with the path added, so the caller also gets back
		// its own extras.
		setResult(Activity.RESULT_OK,getIntent()
				.putExtra(EXTRA_CHOSEN_FOLDER, adapter.getSelectedPath()));
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Tracer.trace();

		// Cleared before inflating so repeated calls do not duplicate items.
		if (menu != null) {
			menu.clear();
		}
		getMenuInflater().inflate(R.menu.menu_folder_create, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Hidden in CREATE_FOLDER mode, where the select action already creates a folder.
		menu.findItem(R.id.menu_new_folder).setVisible(mode != Mode.CREATE_FOLDER);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public BaseDialog buildDialog(int dialogId) {
		Tracer.trace();

		BaseDialog dialog = null;
		switch (dialogId) {

			// new folder dialog
			case 2:
				// The new folder's parent is the currently selected folder.
				dialog = CreateNewFolderDialog.newInstance(adapter.getSelectedPath());
				((CreateNewFolderDialog) dialog).setListener(this);
				break;
		}
		return dialog;
	}

	@Override
	public BaseDialog buildDialog(int dialogId, Bundle args) {
		Tracer.trace();

		BaseDialog dialog = null;
		switch (dialogId) {

			// replace dialog
			case 1:
				dialog = ReplaceDialog.newInstance(args);
				((ReplaceDialog)dialog).setReplaceAction(this::setResultAndFinish);
				((ReplaceDialog)dialog).setCancelAction(() -> {});
				break;
		}
		return dialog;
	}

	@Override
	public void onNewFolderCreated(String newPath) {
		// In CREATE_FOLDER mode the activity closes without setting a result. Otherwise the list
		// is reloaded and the new folder is selected.
		if (mode ==Mode.CREATE_FOLDER) {
			finish();
		}else {
			selectFolder(newPath);
		}
	}
}
