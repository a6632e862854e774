/*
 * Shows one instance of an identity file: it decodes the identity from the file path in the
 * fragment arguments, looks up the instance by group and instance name, and lists the instance's
 * non-empty fields in a RecyclerView under a header coloured by the group type. The options menu
 * offers edit and delete, and each is shown only when the identity's flags allow it. Edit starts
 * the instance editor with request code 100, and on success the identity is decoded again and the
 * list refreshed. Delete asks for confirmation through dialog 0, removes and saves the instance,
 * tells the presenter, and closes through the listener.
 */
package com.evvitia.roboform.filefragments.identity.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper;
import com.evvitia.roboform.R;
import com.evvitia.roboform.base.BaseMVPFragment;
import com.evvitia.roboform.filefragments.identity.activity.EditInstanceActivity;
import com.evvitia.roboform.filefragments.identity.adapters.IdentityInstanceRecyclerAdapter;
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem;
import com.evvitia.roboform.filefragments.identity.mvp.IdentityInstancePresenter;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.IdentityHelper;
import com.evvitia.roboform.rffs.identity.editor.IdentityEditor;
import com.evvitia.roboform.rffs.identity.exceptions.DeleteSingleInstanceException;
import com.evvitia.roboform.rffs.identity.model.GroupType;
import com.evvitia.roboform.rffs.identity.model.IdentityField;
import com.evvitia.roboform.rffs.identity.model.IdentityGroup;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;

import java.util.ArrayList;
import java.util.List;

public class IdentityInstanceFragment extends BaseMVPFragment<Object, IdentityInstancePresenter>
        implements RecyclerItemClickListener<IdentityFieldItem> {

    /**
     * Used both as the log tag and as the prefix of every argument key, so keys stay unique to
     * this fragment.
     */
    public static final String KEY_PREFIX = "IdentityInstanceFragment";
    private static final String IDENTITY_BUNDLE_KEY = KEY_PREFIX + ".identity_bundle";
    private static final String GROUP_NAME_BUNDLE_KEY = KEY_PREFIX + ".group_name_bundle";
    private static final String INSTANCE_NAME_BUNDLE_KEY = KEY_PREFIX + ".instance_name_bundle";
    private static final String TAB_ID_BUNDLE_KEY = KEY_PREFIX + ".tab_id_bundle";

    RecyclerView recyclerView;
    Toolbar mToolbar;
    CollapsingToolbarLayout toolbarLayout;
    View contentView;
    ImageView headerImageView;
    ImageView logoImageView;
    View nestedScrollView;

    /**
     * Replaced together with identityInstance each time loadIdentity succeeds, so field items
     * always pair an instance with its own identity.
     */
    private Identity identity;
    /**
     * Stays null when the lookup finds nothing or the first decode fails, which is why view setup,
     * field listing and menu visibility all test it first.
     */
    private IdentityInstance identityInstance;

    private IdentityInstanceFragmentListener listener;

    private BaseRecyclerAdapter<IdentityFieldItem> adapter;
    /**
     * Source of the toolbar title, the use-only check in canEdit and the file passed to the
     * editor.
     */
    private FileItem fileItem;

    @Override
    public String getLogTag() {
        return KEY_PREFIX;
    }

    @Override
    public boolean isSecureScreen() {
        return true;
    }

    @Override
    public void onResumeLockCheck() {
        super.onResumeLockCheck();
        getProtectedActivity().getSupportActionBar().d(true);
        // The title is set again every time the resume lock check passes, from the relative name
        // of the current file item.
        toolbarLayout.setTitle(fileItem.getRelativeName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the same keys newInstance writes; any key change must be made in both places.
        loadIdentity((FileItem) getArguments().getParcelable(IDENTITY_BUNDLE_KEY),
                getArguments().getString(GROUP_NAME_BUNDLE_KEY), getArguments().getString(INSTANCE_NAME_BUNDLE_KEY));
        setHasOptionsMenu(true);
    }

    /**
     * Runs from onCreate and again after a successful edit. If decoding fails, it closes and
     * returns early, so identityInstance keeps its earlier value, which is null on the first load.
     */
    private void loadIdentity(FileItem fileItem, String groupName, String instanceName) {
        this.fileItem = fileItem;
        identity = Identity.createFromPath(fileItem.Path);
        if (identity.decodeContent(fileItem.Path, "") != PasscardDataCommon.DecodeResult.SUCCESS) {
            close();
            return;
        }

        identityInstance = identity.getInstance(groupName, instanceName);
    }

    @Override
    protected BaseDialog createDialog(int type) {
        // dialog id 0 is the delete confirmation
        if (type != 0) {
            return (BaseDialog) super.createDialog(type);
        }

        // Yes runs deleteInstance; the No handler is empty, so that button takes no action of its
        // own.
        BaseDialog.Builder dialog = new BaseDialog.Builder(requireActivity());
        dialog.setMessage(R.string.are_you_sure);
        dialog.setPositiveButton(android.R.string.yes, v -> deleteInstance());
        dialog.setNegativeButton(android.R.string.no, v -> {
        });

        return dialog.build();
    }

    /**
     * The tab id is not used by the fragment itself; createPresenter reads it back from the
     * arguments.
     */
    public static IdentityInstanceFragment newInstance(FileItem identity, String groupName, String instanceName, long tabId) {
        final Bundle arguments = new Bundle();
        arguments.putParcelable(IDENTITY_BUNDLE_KEY, identity);
        arguments.putString(GROUP_NAME_BUNDLE_KEY, groupName);
        arguments.putSerializable(INSTANCE_NAME_BUNDLE_KEY, instanceName);
        arguments.putLong(TAB_ID_BUNDLE_KEY, tabId);
        final IdentityInstanceFragment fragment = new IdentityInstanceFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public IdentityInstancePresenter createPresenter() {
        // The cast requires the host context to be a MainActivity, otherwise creating the
        // presenter throws ClassCastException.
        return new IdentityInstancePresenter((MainActivity) getContext(), getArguments().getLong(TAB_ID_BUNDLE_KEY));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The status bar colour and toolbar are set even without an instance; the steps after the
        // null check all need the group type.
        setStatusBarColorRes(R.color.identity_view_instance_status_bar);
        getProtectedActivity().setToolbar(mToolbar);
        if (identityInstance == null) {
            return;
        }

        // The same group colour fills the content background and the collapsed toolbar scrim, so
        // both match when the header collapses.
        contentView.setBackgroundColor(ContextCompat.getColor(requireContext(), IdentityHelper.getGroupToolBarColor(identityInstance.getGroup().getGroupType())));
        toolbarLayout.setContentScrimColor(ContextCompat.getColor(requireContext(), IdentityHelper.getGroupToolBarColor(identityInstance.getGroup().getGroupType())));
        headerImageView.setImageDrawable(IdentityHelper.getGroupHeaderDrawable(requireContext(), identityInstance.getGroup().getGroupType()));
        VectorDrawableCompatHelper.setImageVectorDrawable(logoImageView, IdentityHelper.getGroupLogo(identityInstance.getGroup().getGroupType()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_identity_instance, container, false);
        bindViews(rootView);
        adapter = new IdentityInstanceRecyclerAdapter(getContext(), this);
        // With no instance, createFieldItems returns an empty list and the recycler shows nothing.
        adapter.updateItems(createFieldItems());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewCompat.B(view);

        // Deferred through post so the layout request runs after the current layout pass.
        relayoutNestedScrollView();
        styleToolbar(mToolbar, -1);
    }

    private void relayoutNestedScrollView() {
        nestedScrollView.post(() -> {
            // Reads the field again inside the runnable and checks it for null, since the runnable
            // runs later than it was posted.
            View nestedScrollView = this.nestedScrollView;
            if (nestedScrollView != null) {
                nestedScrollView.requestLayout();
            }
        });
    }

    /**
     * Keeps field order and skips empty values. For example, an instance with five fields, two of
     * them empty, yields three items.
     */
    private List<IdentityFieldItem> createFieldItems() {
        List<IdentityFieldItem> items = new ArrayList<>();
        if (identityInstance == null) {
            return items;
        }
        for (IdentityField field : identityInstance.getFields()) {
            if (!field.isEmptyValue()) {
                items.add(new IdentityFieldItem(field, identity));
            }
        }

        return items;
    }

    @Override
    public void onItemClick(IdentityFieldItem item, int position) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100 is the request code used to start the instance editor
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The result carries the file item, group name and instance name to decode and look up
            // again. Only the field list is refreshed here; the header colours set in
            // onActivityCreated are not reapplied.
            IdentityEditInstanceFragment.EditInstanceResult result = new IdentityEditInstanceFragment.EditInstanceResult(data);

            loadIdentity(result.getFileItem(), result.getGroupName(), result.getInstanceName());
            adapter.updateItems(createFieldItems());
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The null test comes first so canDelete and canEdit never read the group of a missing
        // instance.
        menu.findItem(R.id.action_delete).setVisible(identityInstance != null && canDelete());
        menu.findItem(R.id.action_edit).setVisible(identityInstance != null && canEdit());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.identity_instance, menu);
    }

    public void setListener(IdentityInstanceFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                showConfirmDialog();
                return true;
            case android.R.id.home:
                // The home button takes the same close path as a failed decode or a finished
                // delete.
                close();
                return true;
            case R.id.action_edit:
                // Request code 100 must match the check in onActivityResult, or the edited result
                // is ignored.
                Intent intent = EditInstanceActivity.COMPANION.createIntent(requireContext(), fileItem, identityInstance.getInstanceId(), identityInstance.getName(), false);
                startActivityForResult(intent, 100);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showConfirmDialog() {
        showDialog(0);
    }

    /**
     * The presenter is told and the fragment closes only after both the delete and the save
     * succeed. Either failure shows a toast and leaves the screen open.
     */
    private void deleteInstance() {
        IdentityGroup group = identityInstance.getGroup();

        IdentityEditor editor = new IdentityEditor(identity);
        try {
            // Deletes by group type and instance name rather than instance id.
            editor.deleteInstance(group.getType(), identityInstance.getName());
            editor.save();

            presenter.onInstanceDeleted();

            close();
        } catch (DeleteSingleInstanceException e) {
            // Thrown when the group would be left without an instance.
            Toster.showErrorRes(getContext(), R.string.error_instance_count);
        } catch (SibErrorInfo sibErrorInfo) {
            // Covers a failure from either the delete or the save.
            Toster.showErrorRes(getContext(), R.string.error_save);
        }
    }

    private boolean canDelete() {
        // A group that holds a single instance cannot lose it, and an ExecuteOnly identity allows
        // no changes.
        return !identityInstance.getGroup().hasSingleInstance() && !identity.ExecuteOnly;
    }

    private boolean canEdit() {
        // All five conditions must hold: the file is not use-only, the identity is not ExecuteOnly
        // and is accessible, and the group type is neither CUSTOM nor UNKNOWN.
        return !fileItem.isUseOnly() && !identity.ExecuteOnly && identity.isAccessible() && identityInstance.getGroup().getGroupType() != GroupType.CUSTOM && identityInstance.getGroup().getGroupType() != GroupType.UNKNOWN;
    }

    private void close() {
        // The listener must be set through setListener before any close path can run, including a
        // decode failure during onCreate.
        listener.onIdentityClosed(identity.toFileItem());
    }

    /**
     * Implemented by the host to handle the fragment closing. It receives the identity converted
     * back to a file item.
     */
    public interface IdentityInstanceFragmentListener {

        void onIdentityClosed(FileItem identity);
    }
}
