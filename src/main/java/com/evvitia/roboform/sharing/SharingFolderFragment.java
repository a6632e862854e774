/*
 * Runs the screen for sharing one folder. It shows the folder title, icon, sender and permission
 * text, and the current recipients, and it has a chips field where new recipient emails are typed.
 * A SharingFolderPresenter built from the fragment arguments drives the screen through the
 * ISharingFolderView callbacks. Menu items and dialogs send the user's choices back to the
 * presenter. The canDelete and canRevoke flags are shared between presenter callbacks and
 * onPrepareOptionsMenu, and each update invalidates the menu so it is rebuilt. Chips and the
 * recipient list are set up in onActivityCreated, after onCreateView has bound the views.
 */
package com.evvitia.roboform.sharing;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.doodle.android.chips.ChipsView;
import com.doodle.android.chips.model.Contact;
import com.evvitia.lib_util.AttributeResolver;
import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper;
import com.evvitia.roboform.R;
import com.evvitia.roboform.base.BaseMVPFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.sharing.adapter.SharedAccountsListAdapter;
import com.evvitia.roboform.sharing.data.SharedAccountRecipientInfo;
import com.evvitia.roboform.sharing.dialog.ChangePermissionsDialog;
import com.evvitia.roboform.sharing.presenter.SharingFolderPresenter;
import com.evvitia.roboform.sharing.sharingchiplistener.SharingChipEditTextWatcher;
import com.evvitia.roboform.sharing.sharingchiplistener.SharingChipListener;
import com.evvitia.roboform.sharing.view.ISharingFolderView;
import com.evvitia.roboform.util.view.RecyclerViewEdgePaddingDecorator;

import java.util.List;

public class SharingFolderFragment extends BaseMVPFragment<ISharingFolderView, SharingFolderPresenter> implements ISharingFolderView {
    private static final String logTag = SharingFolderFragment.class.getSimpleName();
    @BindView(R.id.lt_shared_folder_name)
    TextView mTitleTextView;
    @BindView(R.id.lt_sender_info)
    TextView mSenderInfo;
    @BindView(R.id.lt_add_recipient)
    LinearLayout mAddRecipientCaption;
    @BindView(R.id.lt_permissions_info)
    TextView mPermissionsInfo;
    @BindView(R.id.sharing_recipient_permissions)
    Spinner mRecipientPermissions;
    @BindView(R.id.sharing_recipients_list)
    BaseRecyclerView recipientsRecyclerView;
    @BindView(R.id.lt_icon)
    ImageView mIconImageView;
    @BindView(R.id.lt_chips_view)
    ChipsView mChipsView;
    @BindView(R.id.sharing_folder_ui_holder)
    LinearLayout mUIHolder;
    @BindView(R.id.sharing_recipients_caption)
    TextView recipientsListCaption;

    /**
     * Created in setupRecyclerView, so showRecipients can only run after onActivityCreated.
     */
    private SharedAccountsListAdapter adapter;
    /**
     * Kept from setTitle so the delete and revoke confirmation messages can name the folder.
     */
    private String title;
    /**
     * Both flags start false, so the delete and revoke menu items stay hidden until the presenter
     * reports the folder's state.
     */
    private boolean canDelete = false;
    private boolean canRevoke = false;

    public SharingFolderFragment() {
    }

    /**
     * The two argument keys must match the ones read in createPresenter, which falls back to false
     * when the enterprise flag is absent.
     */
    public static SharingFolderFragment newInstance(FileItem fileItem, boolean isEnterpriseGroup) {
        Bundle args = new Bundle();
        args.putParcelable("SharingActivity.file_item_extra", fileItem);
        args.putBoolean("SharingActivity.is_enterprise_sharing_group", isEnterpriseGroup);

        SharingFolderFragment fragment = new SharingFolderFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Needs the views bound in onCreateView. The chip listener and the text watcher both get the
     * protected activity and the same ChipsView.
     */
    private void setupChips() {
        mChipsView.getEditText().setHint(R.string.email);
        mChipsView.getEditText().setHintTextColor(AttributeResolver.getColor(getContext(), R.attr.editTextHintColor));
        mChipsView.setChipsListener(new SharingChipListener(getProtectedActivity(), mChipsView));
        mChipsView.getEditText().addTextChangedListener(new SharingChipEditTextWatcher(getProtectedActivity(), mChipsView));
        // Registers the email field with LockTimer and keeps the returned subscription with the
        // fragment's other subscriptions.
        addSubscription(LockTimer.watchEditTextView(mChipsView.getEditText()));
    }

    private void setupRecyclerView() {
        // A tap on a recipient row asks the presenter for that account's dialog; the row position
        // is not used.
        adapter = new SharedAccountsListAdapter(getActivity(), (account, position) -> presenter.showRecipientDialog(account));
        ((SharingActivity) getActivity()).registerLayoutListener().addAdapter(adapter);

        recipientsRecyclerView.setAdapter(adapter);
        // The list does not take part in nested scrolling with an enclosing scrolling parent.
        recipientsRecyclerView.setNestedScrollingEnabled(false);
        recipientsRecyclerView.addItemDecoration(new RecyclerViewEdgePaddingDecorator());
        recipientsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public String getLogTag() {
        return logTag;
    }

    /**
     * The caption and the list are always shown or hidden together.
     */
    public void setRecipientsVisible(boolean visible) {
        recipientsListCaption.setVisibility(visible ? View.VISIBLE : View.GONE);
        recipientsRecyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideContent() {
        // Only shows a permissions error toast; no views change visibility here.
        Toster.showErrorRes(getActivity(), R.string.enterprise_groups_not_enough_permissions_edit_account);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_sharing_folder, container, false);

        bindViews(v);

        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu would not be called for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenter subscriptions are cancelled together with the view, after the superclass
        // teardown.
        presenter.cancelSubscriptions();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        mTitleTextView.setText(title);
    }

    /**
     * Id 2 confirms deleting the shared folder and id 3 confirms removing the user's own access;
     * any other id goes to the superclass. For example, the delete menu item calls showDialog(2),
     * and "yes" leads to presenter.onDeleteSharedFolder.
     */
    @Override
    protected BaseDialog createDialog(int id) {
        BaseDialog dialog = null;
        switch (id) {
            case 2: {
                BaseDialog.Builder builder = new BaseDialog.Builder(requireContext());
                builder.setPositiveButton(getString(android.R.string.yes), view -> {
                    presenter.onDeleteSharedFolder();
                });
                builder.setNegativeButton(getString(android.R.string.no), view -> {
                    //nothing
                });
                builder.setTitle(getString(R.string.warning));
                builder.setMessage(getString(R.string.sharing_delete_confirmation, title));
                builder.setDialogTag("dialog_confirm_shared_folder_delete_tag");

                dialog = builder.build();
                break;
            }
            case 3: {
                BaseDialog.Builder builder = new BaseDialog.Builder(requireContext());
                builder.setPositiveButton(getString(R.string.remove_access), view -> {
                    presenter.onRejectSharedAccount();
                });
                builder.setNegativeButton(getString(android.R.string.no), view -> {
                    //nothing
                });
                builder.setTitle(getString(R.string.warning));
                builder.setMessage(getString(R.string.confirm_revoke_my_access_sharing_folder_message, title));
                builder.setDialogTag("dialog_confirm_shared_folder_delete_tag");

                dialog = builder.build();
                break;
            }
        }
        return dialog != null ? dialog : super.createDialog(id);
    }

    /**
     * Id 1 builds the change-permissions dialog. Removing the recipient there closes the whole
     * activity, while a change makes the presenter reload the shared info.
     */
    @Override
    protected BaseDialog createDialogWithArgs(int id, Bundle data) {
        BaseDialog dialog = null;
        switch (id) {
            case 1: {
                ChangePermissionsDialog permissionDialog = ChangePermissionsDialog.Companion.newInstance();
                permissionDialog.setListener(new ChangePermissionsDialog.ChangePermissionDialogListener() {
                    @Override
                    public void onRemoved() {
                        getActivity().finish();
                    }

                    @Override
                    public void onChanged() {
                        presenter.refreshSharedInfo();

                    }
                });
                dialog = permissionDialog;
                break;
            }
        }
        return dialog != null ? dialog : super.createDialogWithArgs(id, data);
    }

    @Override
    public SharingFolderPresenter createPresenter() {
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance.
        return new SharingFolderPresenter((FileItem) getArguments().getParcelable("SharingActivity.file_item_extra"),
				getArguments().getBoolean("SharingActivity.is_enterprise_sharing_group", false));
    }

    @Override
    public void showSharingResult(String senderInfo, String permissionsInfo) {
        mSenderInfo.setText(senderInfo);
        mPermissionsInfo.setText(permissionsInfo);


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.sharing_toolbar_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public void setChipValidator(ChipsView.ChipValidator validator) {
        mChipsView.setChipsValidator(validator);
    }

    @Override
    public void showIcon(Drawable iconDraw) {
        mIconImageView.setImageDrawable(iconDraw);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupChips();
        setupRecyclerView();
    }

    @Override
    public void showEmails(String[] emails) {
        // Despite the method name, these strings fill the permission spinner, and the selected
        // index is what the presenter receives.
        ArrayAdapter emailAdapter = new ArrayAdapter(getContext(), R.layout.v_spinner_dropdown_item,
                emails);

        mRecipientPermissions.setAdapter(emailAdapter);
        mRecipientPermissions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner position i is passed on unchanged as the permission level, so the
                // array order defines the levels.
                presenter.setPermissionLevel(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Preselects index 2, the third entry. The listener set just above forwards it as
        // permission level 2.
        mRecipientPermissions.setSelection(2);
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.add_user_menu_item);

        // Sending is allowed when there is at least one chip or any typed text. For example, no
        // chips and text "a" gives enabled, while no chips and empty text gives disabled.
        boolean enable = !mChipsView.getChips().isEmpty() || !TextUtils.isEmpty(mChipsView.getEditText().getText());
        item.setEnabled(enable);

        Drawable drawable = VectorDrawableCompatHelper.loadVectorDrawable(getContext(), R.drawable.ic_send_24px);
        // The icon alpha is 255 when enabled and 66 of 255 when disabled, so a disabled send
        // button looks dimmed.
        drawable.setAlpha(enable ? 255 : 66);
        item.setIcon(drawable);

        // Set from the flags that setControlsEnabled and showSharingState update before
        // invalidating the menu.
        menu.findItem(R.id.delete_shared_folder).setVisible(canDelete);
        menu.findItem(R.id.revoke_shared_access_folder).setVisible(canRevoke);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        super.setProgressVisible(visible);
        // While loading, the whole UI holder is hidden and any activity message is cleared. The
        // holder comes back when progress ends.
        if (visible) {
            getProtectedActivity().hideMessage();
            mUIHolder.setVisibility(View.GONE);
        } else {
            mUIHolder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setControlsEnabled(boolean canDelete, boolean canRevoke) {
        // Unlike showSharingState, this clears the activity message instead of showing one. Both
        // update the flags and force the menu to be rebuilt.
        getProtectedActivity().hideMessage();
        this.canDelete = canDelete;
        this.canRevoke = canRevoke;
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void showSharingState(String msg, boolean enableDelete, boolean enableRevoke) {
        // The message goes to the activity, and the new flags take effect when the invalidated
        // menu runs onPrepareOptionsMenu.
        getProtectedActivity().showMessage(msg);
        canDelete = enableDelete;
        canRevoke = enableRevoke;
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete_shared_folder:
                // Opens the confirmation dialog built in createDialog case 2; the delete itself
                // happens only on "yes".
                showDialog(2);
                return true;
            case R.id.add_user_menu_item:
                // Both the chips and the raw typed text are passed, so an address that has not yet
                // become a chip still reaches the presenter. The presenter's boolean is returned
                // as the handled result.
                return presenter.addRecipients(mChipsView.getChips(), mChipsView.getEditText().getText());
            case R.id.revoke_shared_access_folder:
                // Opens the confirmation dialog built in createDialog case 3.
                showDialog(3);
                return true;
            case android.R.id.home:
                getActivity().finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void addContact(Contact contact) {
        //this method intentionally empty
    }

    /**
     * Error dialog whose OK button starts enabled. OK hands the error to the presenter to resolve
     * it, and Cancel moves on to the next pending error.
     */
    @Override
    public void showError(SibErrorInfo errorInfo) {
        // Built and shown directly through the fragment manager, not through createDialog ids, so
        // several errors can be walked through one at a time.
        BaseDialog.Builder builder = new BaseDialog.Builder(requireContext());
        builder.setTitle(getString(R.string.warning));
        builder.setMessage(errorInfo.errorMessage);
        builder.setPositiveButton(getString(android.R.string.ok), view -> {
            presenter.onSharingError(errorInfo);
        });
        builder.setNegativeButton(getString(android.R.string.cancel), view -> {
            presenter.showNextError();

        });
        builder.setPositiveEnabled(true);
        builder.setDialogTag("sharing_resolution_dialog");

        BaseDialog dialog = builder.build();
        dialog.show(getFragmentManager(), dialog.getDialogTag());
    }

    @Override
    public void showRecipients(List<SharedAccountRecipientInfo> recipients, boolean canAddRecipient,
                               boolean canEditRecipients) {
        // The list is hidden first and shown again only when there is something to show. For
        // example, canAddRecipient false with three recipients keeps the list and the add caption
        // hidden. canAddRecipient true with null recipients shows only the add caption.
        setRecipientsVisible(false);
        if (canAddRecipient) {
            if (recipients != null && recipients.size() > 0) {
                // The adapter gets the new items and is then told to redraw everything.
                adapter.updateItems(recipients);
                adapter.notifyDataSetChanged();
                setRecipientsVisible(true);
            }
            mAddRecipientCaption.setVisibility(View.VISIBLE);
        } else {
            mAddRecipientCaption.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContact(String email, Contact contact) {
        // The typed text is cleared before the chip is added, so the entered address is not left
        // beside its chip.
        mChipsView.getEditText().setText("");
        mChipsView.addChip(email, "", contact);
    }
}
