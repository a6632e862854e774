/*
 * Shows the sync conflicts found for the user to resolve before syncing. onCreate builds a header
 * text with an inline icon, wires the buttons, and links a ListController using SyncItemBinder to
 * a SyncConfirmAdapter, then starts loading with a shared Mutex. Load completion and list changes
 * both go through updateState, which hides progress and enables Sync only when nothing is
 * unresolved and loading has ended. Conflict dialogs are opened through showDialogWithArgs, which
 * stores the Bundle that createDialog later reads; the Bundle is kept across recreation under
 * "dia". The Back key and onCancelled return 654, and the home button returns 1017.
 */
package com.evvitia.roboform;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.Mutex;
import com.evvitia.roboform.dataproviders.SyncConfirmAdapter;
import com.evvitia.roboform.dataproviders.SyncItemBinder;
import com.evvitia.roboform.dialog.SyncConflictDialog;
import com.evvitia.roboform.listview.BaseListActivity;
import com.evvitia.roboform.listview.ListController;
import com.evvitia.roboform.rffs.SyncConfirmData;

public class SyncConfirmActivity extends BaseListActivity {

    private SyncConfirmAdapter syncAdapter = null;

    private Button syncButton = null;
    private LinearLayout buttonLayout = null;

    /**
     * Set by showDialogWithArgs, read by createDialog for id 1, and saved and restored under the
     * key "dia".
     */
    Bundle dialogArgs = null;

    private LinearLayout progressLayout = null;

    private Mutex syncMutex = null;

    public SyncConfirmActivity() {
        super(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sync_confirm);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextAppearance(this, R.style.TitleTextStyle);
        toolbar.setNavigationIcon(R.drawable.main_icon_nav);

        buttonLayout = (LinearLayout) findViewById(R.id.sp_conflicts_buttonlayout);

        TextView conflictText = (TextView) findViewById(R.id.sp_conflicts_text);
        String tempConflictDescr = getString(R.string.sync_confirm_conflict_detected) +
                " <img src=\"" + "abrakadabra.png" + "\"> ";
        tempConflictDescr += getString(R.string.sync_confirm_conflict_detected_tail);
        // The ImageGetter ignores the src it receives, so any img tag in this text renders the
        // userid_change_action drawable.
        conflictText.setText(Html.fromHtml(tempConflictDescr, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String s) {
                Drawable flag = getResources().getDrawable(R.drawable.userid_change_action);
                // Bounds are set to the intrinsic size because a drawable with empty bounds draws
                // nothing inline.
                flag.setBounds(0, 0, flag.getIntrinsicWidth(), flag.getIntrinsicHeight());
                return flag;
            }
        }, null));

        syncButton = (Button) findViewById(R.id.sp_sync);
        syncButton.setOnClickListener(new SyncButtonListener(this));
        Button cancelButton = (Button) findViewById(R.id.sp_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        Button chooseAllPhoneButton = (Button) findViewById(R.id.sp_all_conflicts_phone);
        chooseAllPhoneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Applies choice 0 to every conflict; the remote button below applies choice 1.
                syncAdapter.applyToAll(0);
            }
        });
        Button chooseAllRemoteButton = (Button) findViewById(R.id.sp_all_conflicts_remote);
        chooseAllRemoteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                syncAdapter.applyToAll(1);
            }
        });

        // Created before startLoading, which passes this mutex to the adapter's load.
        syncMutex = new Mutex();

        // The binder is set first, then the adapter is built on the controller, and only after
        // that is the controller attached to the activity.
        ListController fullText = new ListController(this, this);
        SyncItemBinder itemData = new SyncItemBinder();
        fullText.setItemBinder(itemData);

        progressLayout = (LinearLayout) findViewById(R.id.progress);

        syncAdapter = new SyncConfirmAdapter(fullText, this);
        setListController(fullText);

        startLoading();
    }

    final void startLoading() {
        // Progress stays visible until updateState hides it after loading ends or the list
        // changes.
        progressLayout.setVisibility(View.VISIBLE);
        syncAdapter.load(syncMutex);
    }

    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
        updateState();
    }

    @Override
    public void onListChanged() {
        super.onListChanged();
        updateState();
    }

    private void updateState() {
        progressLayout.setVisibility(View.GONE);
        // For example, with 2 unresolved conflicts, Sync stays disabled even after loading ends;
        // it turns on only at 0 unresolved with no load running.
        if (syncAdapter.getUnresolvedCount() == 0 && !syncAdapter.isLoading()) {
            syncButton.setEnabled(true);
        } else syncButton.setEnabled(false);
        buttonLayout.setVisibility(View.VISIBLE);
        // Reselects the previously selected row after the list refreshes; -1 means no selection.
        if (selectedPosition > -1) selectItem(selectedPosition);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back returns 654 and consumes the key; every other key goes to the base class.
                setResult(654, new Intent());
                finish();
                break;
            default:
                result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter once the activity is destroyed.
        syncAdapter.release();
    }

    @Override
    public BaseDialog createDialog(int iDialogId) {
        BaseDialog dia;
        SyncConfirmData sCD = null;
        switch (iDialogId) {
            case 1:
                // dialogArgs must be non-null here, set via showDialogWithArgs or restored state.
                // If the conflict key is missing, null is passed as the conflict data.
                dia = SyncConflictDialog.newInstance(dialogArgs.containsKey("com.evvitia.roboform.SYNC_CONFLICT_DATA") ?
                        (SyncConfirmData) dialogArgs.getSerializable("com.evvitia.roboform.SYNC_CONFLICT_DATA") : sCD);
                ((SyncConflictDialog) dia).setDecisionListener(
                        new ConflictDecisionListener(this, (SyncConflictDialog) dia));
                break;
            default:
                dia = null;
                break;
        }
        return dia;
    }

    @Override
    public void onCancelled() {
        // Clears the native sync pair data before returning 654, the same code Back returns.
        RFlib.SyncPairAdapterClear();
        setResult(654, new Intent());
        finish();
    }

    public boolean showDialogWithArgs(int iDialogID, Bundle args) {
        // Args are stored before openDialog because createDialog reads them from this field. The
        // method always returns true.
        dialogArgs = args;
        openDialog(iDialogID);
        return true;
    }

    protected void loadData(int iGroup) {
        progressLayout.setVisibility(View.VISIBLE);
        // Switches the adapter to the given group, then reloads through startLoading.
        syncAdapter.setGroup(iGroup);
        startLoading();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        if (dialogArgs != null) {
            // Saved so that a conflict dialog rebuilt after recreation still finds its data.
            outState.putBundle("dia", dialogArgs);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey("dia")) {
            dialogArgs = savedInstanceState.getBundle("dia");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Home returns 1017, unlike the Back key's 654.
                finishWithReload();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    private void finishWithReload() {
        setResult(1017, new Intent());
        finish();
    }
}
