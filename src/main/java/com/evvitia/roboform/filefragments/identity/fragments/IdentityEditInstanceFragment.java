/*
 * Android fragment for editing one named instance within a group of a decoded identity file, with
 * an optional card-scan path for credit-card groups. onCreate decodes the file from its path and
 * wraps it in an IdentityEditor. It then opens the requested instance, or, for the create variant
 * of newInstance, the group's primary instance or a freshly named one. onCreateView shows a header
 * item for the instance name above one item per field. Saving validates and applies any rename,
 * writes changed field items through the editor, and then either saves and returns a result to the
 * calling activity or opens the save-identity dialog for a new file.
 */
package com.evvitia.roboform.filefragments.identity.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dialog.FileNotSavedDialog;
import com.evvitia.roboform.dialog.savefile.SaveIdentityDialog;
import com.evvitia.roboform.filefragments.identity.adapters.IdentityEditableInstanceRecyclerAdapter;
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem;
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItemsHolder;
import com.evvitia.roboform.files_activities.BaseTabFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.IdentityHelper;
import com.evvitia.roboform.rffs.identity.InstanceNameValidator;
import com.evvitia.roboform.rffs.identity.data.IdentityDataSet;
import com.evvitia.roboform.rffs.identity.data.IdentityInstanceSet;
import com.evvitia.roboform.rffs.identity.editor.IdentityEditor;
import com.evvitia.roboform.rffs.identity.exceptions.EmptyInstanceNameException;
import com.evvitia.roboform.rffs.identity.exceptions.InstanceNameAlreadyExistException;
import com.evvitia.roboform.rffs.identity.model.GroupType;
import com.evvitia.roboform.rffs.identity.model.IdentityField;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;
import com.evvitia.roboform.util.filename.exceptions.EmptyFileNameException;
import com.evvitia.roboform.util.view.RecyclerViewOffsetsDecoration;

import io.card.payment.CardIOActivity;
import io.card.payment.CardType;
import io.card.payment.CreditCard;

import java.util.ArrayList;
import java.util.List;

public class IdentityEditInstanceFragment extends BaseTabFragment {

    private static final String TAG = "IdentityEditInstanceFragment";

    /**
     * Created in onCreateView and read by save, hasChanges and the scan path, so those run only
     * after the view exists.
     */
    private IdentityEditableInstanceRecyclerAdapter adapter;
    /**
     * Field items shown below the header; it is kept across recreation via onSaveInstanceState so
     * edits made in the list survive.
     */
    private IdentityFieldItemsHolder itemsHolder;
    /**
     * Instance name at load time, compared against the header value to decide whether a rename is
     * needed and whether there are unsaved changes.
     */
    private String originalInstanceName;
    /**
     * The editor's working copy, not the locally decoded identity, so every lookup here sees
     * pending edits.
     */
    private Identity identity;
    private IdentityInstance instance;
    private String groupName;

    private boolean newFile;
    private InstanceNameValidator nameValidator;

    private IdentityEditor identityEditor;
    /**
     * First adapter row holding the editable instance name; save reads the new name from it.
     */
    private IdentityFieldItem headerItem;
    private IdentityHelper identityHelper;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.scan_card_button)
    FloatingActionButton mScanCardButton;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * Reuses the activity's launching intent as the result intent and adds the file, group and
     * instance key before finishing. The third value is instance.getKey(), which
     * EditInstanceResult stores as instanceName.
     */
    private void finishWithResult(boolean success) {
        Intent intent = getActivity().getIntent();
        EditInstanceResult result = new EditInstanceResult(identity.getFileItem(), groupName, instance.getKey());
        result.writeToIntent(intent);
        getActivity().setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        getActivity().finish();
    }

    /**
     * Tries the bare prefix name first, then appends a counter starting at 1 after each rejection.
     * For example, if "New Card" and "New Card - 1" exist, the tries are "New Card", "New Card -
     * 1", then "New Card - 2", which is returned. An EmptyInstanceNameException also just moves to
     * the next suffixed name.
     */
    private IdentityInstance createNewInstance() {
        String newInstancePrefixName = getString(R.string.new_instance_prefix_name, groupName);
        IdentityInstance newInstance = null;
        String instanceName = newInstancePrefixName;
        int numberInstances = 1;
        // Append a counter until the editor accepts the instance name
        while (newInstance == null) {
            try {
                newInstance = identityEditor.createInstance(groupName, instanceName);
            } catch (InstanceNameAlreadyExistException | EmptyInstanceNameException e) {
                e.printStackTrace();
                instanceName = newInstancePrefixName + " - " + numberInstances++;
            }
        }
        return newInstance;
    }

    private IdentityFieldItemsHolder createFieldItemsHolder() {
        IdentityFieldItemsHolder itemsHolder = new IdentityFieldItemsHolder();
        List<IdentityField> fields = instance.getFields();
        for (IdentityField field : fields) {
            itemsHolder.addItem(new IdentityFieldItem(field, identity));
        }
        return itemsHolder;
    }

    /**
     * Unsaved work means either items the adapter reports as selected, or an instance name that
     * differs from the one loaded in onCreate.
     */
    private boolean hasChanges() {
        return adapter.hasSelectedItems() ||
                !TextUtils.equals(originalInstanceName, instance.getName());
    }

    /**
     * Used by both the toolbar home button and the back key, so both paths ask before discarding
     * changes.
     */
    private void handleClose() {
        if (hasChanges()) {
            showNotSavedDialog();
        } else {
            finishWithResult(false);
        }
    }

    /**
     * The name is validated before any rename, so an empty or duplicate name stops the save with a
     * toast, and no field values are written.
     */
    private void save() {
        try {
            nameValidator.validateName(headerItem.getValue());
            // A rename is applied only when the header text differs from the name at load time; an
            // unchanged name skips the editor call.
            if (!TextUtils.equals(originalInstanceName, headerItem.getValue()))
                identityEditor.renameInstance(groupName, originalInstanceName, headerItem.getValue());

            if (newFile) {
                saveNewInstance();
            } else {
                saveExistingInstance();
            }
        } catch (EmptyFileNameException e) {
            Toster.showErrorRes(getActivity(), R.string.error_instance_name_is_empty);
        } catch (InstanceNameAlreadyExistException e) {
            Toster.showErrorRes(getActivity(), R.string.error_instance_name_already_exist);
        }
    }

    /**
     * Writes only items that changed and are not new fields. Selectable items go through
     * setCustomFieldValue with their label and a flag that is true when the format type is 2.
     * Other items go through setFieldValue keyed by group title, field type name and title. The
     * editor is then saved and the activity finishes with RESULT_OK.
     */
    private void saveExistingInstance() {
        try {
            List<IdentityFieldItem> items = adapter.getItems();
            for (IdentityFieldItem item : items) {
                if (item.isNewField()) {
                    continue;
                }
                if (item.isChanged()) {
                    if (item.isSelectable()) {
                        identityEditor.setCustomFieldValue(item.getFieldTypeName(),
                                item.getTitle(),
                                item.getLabel(),
                                item.getFormatType() == 2,
                                item.getStoredValue());
                    } else {
                        identityEditor.setFieldValue(
                                item.getGroupTitle(),
                                item.getFieldTypeName(),
                                item.getTitle(),
                                item.getStoredValue());
                    }
                }
            }
            identityEditor.save();
            finishWithResult(true);
        } catch (SibErrorInfo info) {
            Toster.showErrorText(getActivity(), info.errorMessage);
            finishWithResult(false);
        }
    }

    /**
     * Applies changed items exactly as saveExistingInstance does, but does not save the editor
     * here. Instead it hands the working identity to the dialog for id 1 together with a new-file
     * flag.
     */
    private void saveNewInstance() {
        List<IdentityFieldItem> items = adapter.getItems();
        for (IdentityFieldItem item : items) {
            if (item.isNewField()) {
                continue;
            }
            if (item.isChanged()) {
                if (item.isSelectable()) {
                    identityEditor.setCustomFieldValue(item.getFieldTypeName(),
                            item.getTitle(),
                            item.getLabel(),
                            item.getFormatType() == 2,
                            item.getStoredValue());
                } else {
                    identityEditor.setFieldValue(
                            item.getGroupTitle(),
                            item.getFieldTypeName(),
                            item.getTitle(),
                            item.getStoredValue());
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.roboform.extra.new_file", true);
        bundle.putSerializable("com.sibre.roboform.dialog.savefile.identity_data", identity);
        // Id 1 is the id createDialogWithArgs maps to SaveIdentityDialog.
        handleMenuAction(1, bundle);
    }

    private void showNotSavedDialog() {
        // Id 0 is handled in createDialog as the not-saved prompt.
        showDialog(0);
    }

    /**
     * Opens an existing instance by name; create_new_instance_bundle is left unset, so onCreate
     * looks the instance up instead of creating one.
     */
    public static IdentityEditInstanceFragment newInstance(FileItem fileItem, String groupName, String instanceName, boolean newFile) {
        Bundle args = new Bundle();
        args.putParcelable("identity_bundle", fileItem);
        args.putString("group_name_bundle", groupName);
        args.putString("instance_name_bundle", instanceName);
        args.putBoolean("new_file_bundle", newFile);
        IdentityEditInstanceFragment fragment = new IdentityEditInstanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Plays a 300 ms scale-in only when the button is visible and still collapsed to zero width
     * scale. A button that is already shown, or one that is hidden, is left as is.
     */
    private void showView(View scanCardButton) {
        if (scanCardButton.getVisibility() == View.VISIBLE && scanCardButton.getScaleX() == 0) {
            scanCardButton.animate().setDuration(300).scaleX(1).scaleY(1).start();
        }
    }

    /**
     * Only restores when the saved state actually holds the key, so a first launch leaves
     * itemsHolder null and onCreateView builds it from the instance.
     */
    private void restoreItems(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("items_set_key")) {
            itemsHolder = (IdentityFieldItemsHolder) savedInstanceState.getSerializable("items_set_key");
        }
    }

    @Override
    public void onResumeLockCheck() {
        super.onResumeLockCheck();
        getProtectedActivity2().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is derived from the group's type, not its name.
        getProtectedActivity2().getSupportActionBar().setTitle(IdentityHelper.getGroupEditLabel(instance.getGroup().getType()));
        showView(mScanCardButton);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                handleClose();
                return true;
            case R.id.tab_action_save:
                save();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a file item, or if decoding fails, the activity is finished and instance stays
        // null. onCreateView then returns null instead of inflating.
        FileItem fileItem = getArguments().getParcelable("identity_bundle");
        if (fileItem == null) {
            getActivity().finish();
            return;
        }

        Identity localIdentity = Identity.createFromPath(fileItem.Path);
        if (localIdentity.decodeContent(fileItem.Path, "") == PasscardDataCommon.DecodeResult.SUCCESS) {
            groupName = getArguments().getString("group_name_bundle", "");
            String instanceName = getArguments().getString("instance_name_bundle", "");
            newFile = getArguments().getBoolean("new_file_bundle", false);
            boolean createNewInstance = getArguments().getBoolean("create_new_instance_bundle", false);
            restoreItems(savedInstanceState);
            identityEditor = new IdentityEditor(localIdentity);
            identity = identityEditor.getWorking();
            // Here instance is resolved once: the primary instance or a new one in create mode,
            // otherwise a lookup by the passed name. Its name is recorded as the baseline for
            // rename checks.
            if (instance == null) {
                Tracer.logVerbose(TAG, "instance null");
                if (createNewInstance) {
                    IdentityInstance primaryInstance = identity.getPrimaryInstance(groupName);
                    if (primaryInstance != null) {
                        instance = primaryInstance;
                    } else {
                        instance = createNewInstance();
                    }
                } else {
                    instance = identity.getInstance(groupName, instanceName);
                }
                originalInstanceName = instance.getName();
            }
            // The validator receives the instance's own key and current name, so keeping the same
            // name is not reported as a duplicate.
            nameValidator = new InstanceNameValidator(identity, groupName, instance.getKey(), instance.getName());
            // The helper wraps the locally decoded identity rather than the editor's working copy;
            // it is only used here for formatting the scanned expiry month.
            identityHelper = new IdentityHelper(localIdentity);
            setHasOptionsMenu(true);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("items_set_key", itemsHolder);
    }

    @OnClick(R.id.scan_card_button)
    public void onScanCardButtonClicked() {
        Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);
        scanIntent.putExtra("io.card.payment.requireExpiry", true);
        scanIntent.putExtra("io.card.payment.requireCVV", false);
        scanIntent.putExtra("io.card.payment.requirePostalCode", false);
        // The scanner asks for a cardholder name only when the instance's "Card User Name" field
        // is currently empty.
        scanIntent.putExtra("io.card.payment.requireCardholderName",
                TextUtils.isEmpty(identity.getFieldValue(instance.getKey(), "Card User Name")));
        scanIntent.putExtra("io.card.payment.keepApplicationTheme", true);
        // Request code 777 is matched in onActivityResult to route the scan result back.
        startActivityForResult(scanIntent, 777);
    }

    @Override
    protected BaseDialog createDialog(int id) {
        switch (id) {
            case 0:
                BaseDialog dialog = FileNotSavedDialog.newInstance();
                dialog.setNegativeListener(view -> finishWithResult(false));
                dialog.setPositiveListener(view -> save());
                return dialog;
            default:
                return (BaseDialog) super.createDialog(id);
        }
    }

    @Override
    protected BaseDialog createDialogWithArgs(int id, Bundle args) {
        BaseDialog dialog;
        switch (id) {
            case 1:
                dialog = SaveIdentityDialog.newInstance(args);
                break;
            default:
                dialog = (BaseDialog) super.createDialogWithArgs(id, args);
                break;
        }
        return dialog;
    }

    /**
     * Create-mode factory: it sets create_new_instance_bundle, so onCreate edits the group's
     * primary instance if one exists, or otherwise creates a uniquely named one.
     */
    public static IdentityEditInstanceFragment newInstance(FileItem fileItem, String groupName, boolean newFile) {
        Bundle args = new Bundle();
        args.putParcelable("identity_bundle", fileItem);
        args.putString("group_name_bundle", groupName);
        args.putBoolean("new_file_bundle", newFile);
        args.putBoolean("create_new_instance_bundle", true);
        IdentityEditInstanceFragment fragment = new IdentityEditInstanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null instance means onCreate finished the activity early, so no view is built.
        if (instance == null) {
            return null;
        }
        View root = inflater.inflate(R.layout.f_identity_edit_instance, container, false);
        bindViews(root);
        getProtectedActivity2().setSupportActionBar(mToolbar);
        adapter = new IdentityEditableInstanceRecyclerAdapter(getActivity(), null);
        if (itemsHolder == null) {
            Tracer.logVerbose(TAG, "items null");
            itemsHolder = createFieldItemsHolder();
        }
        Tracer.logVerbose(TAG, "Items " + itemsHolder.getFieldItems().toString());
        // The header row is built from the instance name on every view creation, not restored. The
        // list is therefore always the header followed by the field items.
        headerItem = new IdentityFieldItem(instance.getName(), instance.getGroup().getType());
        List<IdentityFieldItem> items = new ArrayList<>();
        items.add(headerItem);
        items.addAll(itemsHolder.getFieldItems());
        adapter.updateItems(items);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Every row gets the standard padding. Row 0 overrides the top and the last row overrides
        // the bottom; with a single row both overrides apply. A view with no adapter position gets
        // only the defaults.
        mRecyclerView.addItemDecoration(new RecyclerViewOffsetsDecoration((outRect, view, parent, state) -> {
            outRect.left = getResources().getDimensionPixelSize(R.dimen.identity_edit_item_padding_left);
            outRect.top = getResources().getDimensionPixelSize(R.dimen.identity_edit_item_padding_top);
            outRect.right = getResources().getDimensionPixelSize(R.dimen.identity_edit_item_padding_right);
            outRect.bottom = getResources().getDimensionPixelSize(R.dimen.identity_edit_item_padding_bottom);
            int itemPosition = parent.getChildAdapterPosition(view);
            if (itemPosition == 0) {
                outRect.top = getResources().getDimensionPixelSize(R.dimen.identity_edit_first_item_padding_top);
            }
            if (itemPosition == adapter.getItemCount() - 1) {
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.identity_edit_last_item_padding_bottom);
            }
            return null;
        }));
        mRecyclerView.setAdapter(adapter);

        // The scan button exists only for credit-card groups; for any other type it is GONE, so
        // showView never animates it.
        mScanCardButton.setVisibility(instance.getGroup().getType() != GroupType.CREDIT_CARD ? View.GONE : View.VISIBLE);
        // Posted so it runs after the first layout pass, and it checks for null because the view
        // may be gone by the time the post runs.
        mScanCardButton.post(() -> {
            if (mScanCardButton != null) {
                mScanCardButton.bringToFront();
                mScanCardButton.requestLayout();
            }
        });

        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 777) {
            // A cancelled scan or a result without the scan extra changes nothing.
            if (data != null && data.hasExtra("io.card.payment.scanResult")) {
                CreditCard scanCard = data.getParcelableExtra("io.card.payment.scanResult");
                saveCreditCard(scanCard);
            }
        }
    }

    /**
     * Collects only the values the scan actually produced, keyed by the credit-card field names.
     * Expiry month and year are added only when the card reports a valid expiry, with the month
     * passed through formatTwoDigits.
     */
    private void saveCreditCard(CreditCard card) {
        IdentityDataSet dataSet = new IdentityDataSet(GroupType.CREDIT_CARD);
        if (card.cardNumber != null) {
            dataSet.addValue(GroupType.CREDIT_CARD, "Card Number", card.getFormattedCardNumber());
        }

        // When the scanned card's type has no value for this member, the card number is passed to
        // CardType, and the type is stored only if that result is not UNKNOWN.
        if (card.getCardType().m != null) {
            dataSet.addValue(GroupType.CREDIT_CARD, "Card Type", card.getCardType().m);
        } else {
            CardType detectedCardType = CardType.a(card.cardNumber);
            if (detectedCardType != CardType.UNKNOWN) {
                dataSet.addValue(GroupType.CREDIT_CARD, "Card Type", detectedCardType.m);
            }
        }
        if (card.isExpiryValid()) {
            dataSet.addValue(GroupType.CREDIT_CARD, "Card Expires Month", identityHelper.formatTwoDigits(card.expiryMonth));
            dataSet.addValue(GroupType.CREDIT_CARD, "Card Expires Year", String.valueOf(card.expiryYear));
        }
        if (card.cvv != null) {
            dataSet.addValue(GroupType.CREDIT_CARD, "Card Validation Code", card.cvv);
        }
        if (card.cardholderName != null) {
            dataSet.addValue(GroupType.CREDIT_CARD, "Card User Name", card.cardholderName);
        }

        // The instance set maps the credit-card group's display name to this instance's key, so
        // the scanned values are written into the instance being edited and not some other
        // instance. The list is then redrawn.
        IdentityInstanceSet instanceSet = new IdentityInstanceSet(identity);
        instanceSet.setValue(GroupType.CREDIT_CARD.getDisplayName(), instance.getKey());
        dataSet.applyInstanceSet(identityEditor, instanceSet);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.identity_edit_instance_fragment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first runs the close check, then the event is still passed to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleClose();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Carries the edit result between this fragment and its caller: writeToIntent stores three
     * extras, and the Intent constructor reads them back under the same keys.
     */
    public static class EditInstanceResult {
        private FileItem fileItem;
        private String groupName;
        private String instanceName;

        /**
         * The third argument is whatever the caller passes; finishWithResult passes the instance
         * key.
         */
        EditInstanceResult(FileItem item, String groupName, String instanceName) {
            this.fileItem = item;
            this.groupName = groupName;
            this.instanceName = instanceName;
        }

        public void writeToIntent(Intent intent) {
            intent.putExtra("identity_result_extra", fileItem);
            intent.putExtra("group_name_result_extra", groupName);
            intent.putExtra("instance_name_result_extra", instanceName);
        }

        public String getGroupName() {
            return groupName;
        }

        public String getInstanceName() {
            return instanceName;
        }

        public FileItem getFileItem() {
            return fileItem;
        }

        /**
         * Used on the receiving side; any missing extra comes back as null.
         */
        public EditInstanceResult(Intent intent) {
            fileItem = intent.getParcelableExtra("identity_result_extra");
            groupName = intent.getStringExtra("group_name_result_extra");
            instanceName = intent.getStringExtra("instance_name_result_extra");
        }
    }
}
