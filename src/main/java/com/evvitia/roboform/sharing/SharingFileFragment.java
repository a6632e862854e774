/*
 * Drives a file-sharing screen with a title, an icon, a sender line, a chips field for recipient
 * emails and a list of accounts already granted access. SharingFilePresenter is built from the
 * FileItem in the fragment arguments and updates the screen through the ISharingFileView methods.
 * The show methods that carry text also stop the activity's progress, set or hide its message and
 * make the content holder visible. The send item passes the chips and any typed text to
 * addRecipients. Tapping a granted row opens the editor, and dialog id 1 confirms a revoke. Views
 * are bound in onCreateView, chips and list are set up in onActivityCreated, and the presenter is
 * unsubscribed in onDestroyView.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.doodle.android.chips.ChipsView;
import com.doodle.android.chips.model.Contact;
import com.evvitia.lib_util.AttributeResolver;
import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper;
import com.evvitia.roboform.R;
import com.evvitia.roboform.base.BaseMVPFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.listview.SimpleDividerItemDecoration;
import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.sharing.adapter.GrantedListAdapter;
import com.evvitia.roboform.sharing.data.GrantedFileInfo;
import com.evvitia.roboform.sharing.presenter.SharingFilePresenter;
import com.evvitia.roboform.sharing.sharingchiplistener.SharingChipEditTextWatcher;
import com.evvitia.roboform.sharing.sharingchiplistener.SharingChipListener;
import com.evvitia.roboform.sharing.view.ISharingFileView;

import java.util.List;

public class SharingFileFragment extends BaseMVPFragment<ISharingFileView, SharingFilePresenter> implements ISharingFileView {
    TextView mTitleTextView;
    TextView mSenderInfo;
    TextView mPermissionsInfo;
    ImageView mIconImageView;
    ChipsView mChipsView;
    BaseRecyclerView mRecipientsRecyclerView;
    LinearLayout mUIHolder;
    TextView mHasAccess;
    LinearLayout mAddRecipientView;

    private static final String TAG = "SharingFileFragment";
    public final static String fileItemBundleKey = TAG + ".file_item_bundle";
    /**
     * Resolves to "com.evvitia.roboform.sharing.SharingFileFragment.granted_account"; it carries the
     * GrantedFileInfo for the revoke dialog.
     */
    public final static String grantedAccountKey = SharingFileFragment.class.getName() + ".granted_account";

    private String title;
    /**
     * Starts true. hideProgress sets it false, after which onPrepareOptionsMenu hides the send
     * item; nothing here sets it back.
     */
    private boolean addRecipientEnabled = true;
    /**
     * Created in setupRecipientsList, so showGrantedFiles and showGrantedFilesWithMessage need
     * onActivityCreated to have run first.
     */
    private GrantedListAdapter adapter;

    /**
     * Sets the email hint and its themed color, then attaches a chip listener and a text watcher,
     * both built with the activity and the chips view. The LockTimer subscription on the edit text
     * is registered through addSubscription.
     */
    private void setupChips() {
        mChipsView.getEditText().setHint(R.string.email);
        mChipsView.getEditText().setHintTextColor(AttributeResolver.getColor(Ea(), R.attr.editTextHintColor));
        mChipsView.setChipsListener(new SharingChipListener(getBaseActivity(), mChipsView));
        mChipsView.getEditText().addTextChangedListener(new SharingChipEditTextWatcher(getBaseActivity(), mChipsView));
        addSubscription(LockTimer.watchTextView(mChipsView.getEditText()));
    }

    private void setupRecipientsList() {
        // A row click hands that row's GrantedFileInfo to the presenter's openEditor. The host
        // activity is cast to SharingActivity to receive the adapter, so this fragment needs that
        // activity as its host.
        adapter = new GrantedListAdapter(
                xa(), (grantedFileInfo, position) -> {
            ((SharingFilePresenter) super.presenter).openEditor(grantedFileInfo);
        }
        );
        ((SharingActivity) xa()).registerLayoutListener().injectGrantedListAdapter(adapter);
        mRecipientsRecyclerView.setAdapter(adapter);
        mRecipientsRecyclerView.setNestedScrollingEnabled(false);
        mRecipientsRecyclerView.a(new SimpleDividerItemDecoration(25));
        mRecipientsRecyclerView.setLayoutManager(new LinearLayoutManager(Ea()));
        mRecipientsRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * The FileItem is stored as a Parcelable under fileItemBundleKey; createPresenter reads it
     * back from the same key.
     */
    public static SharingFileFragment newInstance(FileItem fileItem) {
        Bundle args = new Bundle();
        args.putParcelable(fileItemBundleKey, fileItem);
        SharingFileFragment fragment = new SharingFileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_sharing_file, container, false);
        bindViews(v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupChips();
        setupRecipientsList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Turns the activity's progress on, clears its message and hides the whole content holder
     * until a show method makes it visible again.
     */
    @Override
    public void hideLoading() {
        getBaseActivity().showProgress(true);
        getBaseActivity().hideMessage();
        mUIHolder.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.sharing_toolbar_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem sendItem = menu.findItem(R.id.menu_send_item);
        boolean enable = !(mChipsView.getChips().isEmpty() && TextUtils.isEmpty(mChipsView.getEditText().getText()));

        sendItem.setEnabled(enable);
        Drawable icon = VectorDrawableCompatHelper.loadVectorDrawable(Ea(), R.drawable.ic_send_24px);
        // A fully enabled icon uses 255; a disabled one uses 66, about 26% opacity.
        int alpha = enable ? 255 : 66;
        icon.setAlpha(alpha);
        sendItem.setIcon(icon);
        if (!addRecipientEnabled) {
            sendItem.setVisible(false);
        }
        // Delete and properties come from the shared toolbar menu but are hidden on this screen
        // every time it is prepared.
        menu.findItem(R.id.menu_delete).setVisible(false);
        menu.findItem(R.id.menu_properties).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        mTitleTextView.setText(this.title);
    }

    @Override
    public void showSubtitle(String subTitle) {
        mSenderInfo.setText(subTitle);
        mHasAccess.setVisibility(View.GONE);
        getBaseActivity().showProgress(false);
        getBaseActivity().hideMessage();
        mUIHolder.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showSubtitle, this routes userEmail to the activity's message line instead of
     * clearing it.
     */
    @Override
    public void showSharingResult(String sharingResult, String userEmail) {
        mSenderInfo.setText(sharingResult);
        mHasAccess.setVisibility(View.GONE);
        getBaseActivity().showProgress(false);
        getBaseActivity().showMessage(userEmail);
        mUIHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void showIcon(Drawable icon) {
        mIconImageView.setImageDrawable(icon);
    }

    /**
     * Replaces the list contents and refreshes the whole adapter. The "has access" label is shown
     * only by this method and showGrantedFilesWithMessage.
     */
    @Override
    public void showGrantedFiles(String subTitle, List<GrantedFileInfo> files) {
        mSenderInfo.setText(subTitle);
        adapter.updateItems(files);
        adapter.notifyDataSetChanged();
        mHasAccess.setVisibility(View.VISIBLE);
        getBaseActivity().showProgress(false);
        getBaseActivity().hideMessage();
        mUIHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGrantedFilesWithMessage(String sharingResult, List<GrantedFileInfo> files, String message) {
        mSenderInfo.setText(sharingResult);
        adapter.updateItems(files);
        adapter.notifyDataSetChanged();
        mHasAccess.setVisibility(View.VISIBLE);
        getBaseActivity().showProgress(false);
        getBaseActivity().showMessage(message);
        mUIHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // Hides the add-recipient area and clears the flag. invalidateOptionsMenu makes
        // onPrepareOptionsMenu run again, so the send item is hidden as well.
        mAddRecipientView.setVisibility(View.GONE);
        addRecipientEnabled = false;
        xa().invalidateOptionsMenu();
    }

    @Override
    public void showPermission(String permission) {
        // Builds a Contact from the permission string alone and adds it as a chip.
        mChipsView.a(new Contact(permission, "", null, permission, null));
    }

    /**
     * OK passes this same error to onFirstError; Cancel asks the presenter for the next error
     * instead.
     */
    @Override
    public void showError(SibErrorInfo errorInfo) {
        BaseDialog.Builder builder = new BaseDialog.Builder(Pa());
        builder.setTitle3(q(R.string.warning));
        builder.setMessage(errorInfo.errorMessage);
        builder.setPositiveButton(q(android.R.string.ok), view -> {
            ((SharingFilePresenter) super.presenter).onFirstError(errorInfo);
        });
        builder.setNegativeButton(q(android.R.string.cancel), view -> {
            ((SharingFilePresenter) super.presenter).showNextError();
        });
        builder.setPositiveEnabled(true);
        builder.setDialogTag("sharing_resolution_dialog");
        BaseDialog dialog = builder.build();
        dialog.a(Da(), dialog.getDialogTag());
    }

    @Override
    public void setChipValidator(ChipsView.ChipValidator validator) {
        mChipsView.setChipsValidator(validator);
    }

    @Override
    public void showContact(String name, Contact contact) {
        // The typed text is cleared before the chip is added, so the entered address does not
        // remain in the edit text next to its chip.
        mChipsView.getEditText().setText("");
        mChipsView.a(name, "", contact);
    }

    @Override
    public SharingFilePresenter createPresenter() {
        // Needs the arguments set by newInstance; the FileItem is read from fileItemBundleKey.
        return new SharingFilePresenter((FileItem) Ca().getParcelable(fileItemBundleKey));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the host activity. Send forwards both the chips and the raw edit-text
        // contents, so text not yet turned into a chip is included.
        switch (item.getItemId()) {
            case android.R.id.home:
                xa().finish();
                return true;
            case R.id.menu_send_item:
                ((SharingFilePresenter) super.presenter).addRecipients(mChipsView.getChips(), mChipsView.getEditText().getText());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is unsubscribed after the base class tears down the view.
        super.presenter.unsubscribe();
    }

    @Override
    protected BaseDialog createDialogWithArgs(int id, Bundle args) {
        BaseDialog dialog = null;
        // Only id 1 is built here. Any other id falls through to super.createDialog, which
        // receives only the id and not args.
        switch (id) {
            // confirmation of revoking a recipient's access
            case 1:
                // The caller must put the GrantedFileInfo into args as a Serializable under
                // grantedAccountKey.
                GrantedFileInfo grantedFileInfo = (GrantedFileInfo)
                        args.getSerializable(grantedAccountKey);
                BaseDialog.Builder builder = new BaseDialog.Builder(Pa());
                // Yes revokes the selected recipient's access; No has an empty handler.
                builder.setPositiveButton(q(android.R.string.yes), v -> {
                    ((SharingFilePresenter) super.presenter).revokeAccess(grantedFileInfo);
                });
                builder.setNegativeButton(q(android.R.string.no), v -> {

                });
                builder.setTitle3(q(R.string.warning));
                // The message uses the title last passed to setTitle, which is still null if
                // setTitle has not run yet.
                builder.setMessage(getString(R.string.sharing_revoke_file_confirmation1,
                        title, grantedFileInfo.getRecipientEmail()));
                builder.setDialogTag("dialog_confirm_shared_file_revoke_tag");
                dialog = builder.build();
                break;
        }

        if (dialog != null) {
            return dialog;
        }

        return (BaseDialog) super.createDialog(id);
    }
}
