/*
 * Lets the user choose where an autofill IdentityDataSet is saved: into an existing identity
 * picked from a list, or into a new identity. newInstance stores the data set in the argument
 * Bundle, c reads it back, and onCreateView builds the list, wires the buttons and loads the
 * identity items. Clicking a row goes to onItemClick, and the positive button goes to saveAsNew.
 * Each save path shows a toast on success or failure and then finishes the hosting Activity.
 */
package com.evvitia.roboform.autofillservice.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.autofillservice.AutofillIdentitySaver;
import com.evvitia.roboform.autofillservice.adapter.ChooseIdentityForSaveRecyclerAdapter;
import com.evvitia.roboform.dialog.ButterBaseDialog;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.filesystem.provider.GetAllItemsRequest;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.IdentityHelper;
import com.evvitia.roboform.rffs.identity.data.IdentityDataSet;

import java.util.List;

public class ChooseIdentityForSaveDialog extends ButterBaseDialog implements RecyclerItemClickListener<FileItem> {
    public static final String TAG = "ChooseIdentityForSaveDialog";

    RecyclerView mRecyclerView;

    private BaseRecyclerAdapter<FileItem> adapter;

    /**
     * Read from the arguments in c under the same key newInstance writes, so both keys must stay
     * identical.
     */
    private IdentityDataSet dataSet;
    private AutofillIdentitySaver saver;

    @Override
    public String getDialogTag() {
        return TAG;
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        Bundle args = Ca();
        dataSet = (IdentityDataSet) args.getSerializable("data_set_bundle");
        saver = new AutofillIdentitySaver(xa());
    }

    @Override
    public void qb() {
        // After the superclass step, the hosting Activity is finished as well.
        super.qb();
        Activity activity = xa();
        activity.finish();
    }

    public static ChooseIdentityForSaveDialog newInstance(IdentityDataSet data) {
        Bundle args = new Bundle();
        // The key here must match the one read back in c.
        args.putSerializable("data_set_bundle", data);
        ChooseIdentityForSaveDialog fragment = new ChooseIdentityForSaveDialog();
        fragment.m(args);
        return fragment;
    }

    @Override
    public void onItemClick(FileItem fileItem, int position) {
        // The target identity comes from the path of the clicked list item.
        Identity identity = Identity.createFromPath(fileItem.Path);
        identity.setPassword("");
        IdentityHelper identityHelper = new IdentityHelper();

        try {
            // A success toast appears only when saveIdentity returns true. A false result shows
            // nothing, and a SibErrorInfo shows the error toast. In all three cases the Activity
            // is finished afterwards.
            if (identityHelper.saveIdentity(identity, dataSet)) {
                Toster.showSuccessRes(xa(), R.string.data_is_saved);
            }
        } catch (SibErrorInfo sibErrorInfo) {
            sibErrorInfo.printStackTrace();
            Toster.showErrorRes(xa(), R.string.error_save);
        }

        Activity activity = xa();
        activity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.d_choose_identity_for_save, container, false);
        isDebounced(view);

        setCustomView(view);
        setTitle2(R.string.save_to);
        // The adapter must exist before loadIdentities runs, because loadIdentities calls
        // updateItems on it.
        adapter = new ChooseIdentityForSaveRecyclerAdapter(xa(), this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(xa()));

        setNegativeButton(android.R.string.cancel, v -> {
            Db();
        });
        // Saves the data set as a new identity, named with the localized new_identity string. Like
        // a row click, it finishes the Activity whatever the save result.
        setPositiveButton(R.string.create_new, (v) -> {
            try {
                IdentityHelper identityHelper = new IdentityHelper();
                if (identityHelper.saveAsNew(dataSet, q(R.string.new_identity))) {
                    Toster.showSuccessRes(xa(), R.string.data_is_saved);
                }
            } catch (SibErrorInfo sibErrorInfo) {
                sibErrorInfo.printStackTrace();
                Toster.showErrorRes(xa(), R.string.error_save);
            }

            Activity activity = xa();
            activity.finish();
        });
        loadIdentities();

        return rootView;
    }

    private void loadIdentities() {
        try {
            GetAllItemsRequest allItemsRequest = new GetAllItemsRequest();
            List<FileItem> allItems;

            // Only the identity file extension is requested, so the list holds identity items
            // only.
            String[] typesFilter = new String[]{
                    FileType.IDENTITY.getExtension(),
            };

            allItems = allItemsRequest.loadAllItems(typesFilter);
            adapter.updateItems(allItems);
            adapter.d();
        } catch (SibErrorInfo sibErrorInfo) {
            Crashlytics.logException(sibErrorInfo);
        }
    }
}
