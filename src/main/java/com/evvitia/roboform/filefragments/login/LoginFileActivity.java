/*
 * Hosts the screen for one login. The static factories build intents whose extras choose between
 * viewing an existing login, editing it, or creating a new one, and onCreate reads those extras to
 * put either an edit fragment or a view fragment into the single container. Back presses are held
 * while that fragment reports that a lock is required. The view model is created after the
 * fragment is placed, and its observed events route results through handler objects. The editor
 * ends the screen through finishWithResult, which returns the launching intent itself as the
 * result.
 */
package com.evvitia.roboform.filefragments.login;

import unnamed.ThrowHelpers2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.roboform.filefragments.login.creator.CreateLoginData;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.io.Serializable;

import unnamed.ObserverAdapter;
import unnamed.IntentExtras;
import unnamed.LayoutIds;
import unnamed.LoginFileCallable;
import unnamed.LoginFileResultHandler;
import unnamed.MiscHelpers;
import unnamed.PasscardViewModel;
import unnamed.ViewIds2;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelLazy;
import androidx.fragment.app.FragmentTransaction;

public class LoginFileActivity extends ProtectedFragmentsActivity {
    /**
     * Zero equals Activity.RESULT_CANCELED, the same code onFileSaved returns when changes are not
     * saved.
     */
    public static final int DEFAULT_RESULT_CODE = 0;

    /**
     * Opens the file screen of an existing login in view mode.
     */
    public static Intent getInstance(android.content.Context context, FileItem fileItem) {
        Intent intent = new Intent(context, LoginFileActivity.class);
        intent.putExtra("file_item_extra", fileItem);
        // Both booleans are written explicitly, but onCreate reads them with a false default, so
        // view mode also results when they are absent.
        intent.putExtra("new_file_extra", false);
        intent.putExtra("edit_mode_extra", false);
        return intent;
    }

    /**
     * Opens the file screen of an existing login in edit mode.
     */
    public static Intent createEditIntent(android.content.Context context, FileItem fileItem) {
        Intent intent = new Intent(context, LoginFileActivity.class);
        intent.putExtra("file_item_extra", fileItem);
        intent.putExtra("new_file_extra", false);
        intent.putExtra("edit_mode_extra", true);
        return intent;
    }

    /**
     * Opens the file screen to create a new login from the given data; a new login always opens in
     * edit mode and carries no FileItem.
     */
    public static Intent createNewIntent(android.content.Context context, CreateLoginData createLoginData) {
        Intent intent = new Intent(context, LoginFileActivity.class);
        // No file_item_extra is written here, so onCreate's new-file branch must not reach the
        // FileItem lookup; it reads create_login_data_extra instead.
        intent.putExtra("new_file_extra", true);
        intent.putExtra("create_login_data_extra", createLoginData);
        intent.putExtra("edit_mode_extra", true);
        return intent;
    }

    /**
     * Created lazily by androidx ViewModelLazy, whose three producers are the LoginFileCallable
     * variants 0, 1 and 2, supplying the store, the factory and the creation extras in that order;
     * the instance exists only once getValue is first called in onCreate.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PasscardViewModel.class), new LoginFileCallable(this, 0), new LoginFileCallable(this, 1), new LoginFileCallable(this, 2));

    @Override
    public String getLogTag() {
        return "LoginFileActivity";
    }

    @Override
    public final boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Back is always reported as handled, so when the fragment asks for a lock the key press
        // is consumed and the screen stays open; any other key returns false and continues normal
        // dispatch.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds2.container);
            if (!(fragment instanceof BaseFragment)
                    || !((BaseFragment) fragment).isLockRequired()) {
                super.onBackPressed();
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onBackPressed() {
        // Same rule as handleKeyEvent: only a BaseFragment whose isLockRequired returns true
        // blocks finishing, while an empty container or any other fragment type lets the default
        // back handling run.
        final Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds2.container);
        if (!(fragment instanceof BaseFragment)
                || !((BaseFragment) fragment).isLockRequired()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.a_frame_layout);
        // On recreation the fragment manager has already restored the fragment, so building one
        // again would replace it and lose its state; the view model observers below are still
        // registered on every creation.
        if (getSupportFragmentManager().findFragmentById(ViewIds2.container) == null) {
            if (getIntent().getBooleanExtra("edit_mode_extra", false)) {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction tx = manager.beginTransaction();
                Fragment fragment;
                if (getIntent().getBooleanExtra("new_file_extra", false)) {
                    final Intent intent = getIntent();
                    // The class-typed getSerializableExtra exists only from API 33; older devices
                    // use the untyped call and a cast.
                    final Serializable serialExt = Build.VERSION.SDK_INT >= 33
                            ? intent.getSerializableExtra("create_login_data_extra", CreateLoginData.class)
                            : (CreateLoginData) intent.getSerializableExtra("create_login_data_extra");
                    // A new login cannot be built without its creation data, so a missing extra
                    // fails here rather than inside the fragment.
                    if (serialExt == null) throw new NullPointerException("");
                    final CreateLoginData createData = (CreateLoginData) serialExt;
                    final Intent totpIntent = getIntent();
                    // createNewIntent never sets this extra, so it is non-null only when a caller
                    // adds it to the intent separately; when present it reaches the editor as an
                    // additional argument.
                    final Serializable totpExt = Build.VERSION.SDK_INT >= 33
                            ? totpIntent.getSerializableExtra("create_totp_data_extra", TotpParameters.class)
                            : (TotpParameters) totpIntent.getSerializableExtra("create_totp_data_extra");
                    if (totpExt != null) {
                        final TotpParameters totpData = (TotpParameters) totpExt;
                        EditLoginFileFragment editFragment = new EditLoginFileFragment();
                        Bundle bundle2 = new Bundle();
                        // The file item argument is written as null, so the editor gets an
                        // explicitly absent item for a new login.
                        bundle2.putParcelable("EditLoginFileFragment.file_item_bundle", null);
                        bundle2.putSerializable("EditLoginFileFragment.create_login_data_bundle", createData);
                        bundle2.putSerializable("EditLoginFileFragment.create_totp_data_bundle", totpData);
                        editFragment.setArguments(bundle2);
                        fragment = editFragment;
                    } else {
                        EditLoginFileFragment editFragment = new EditLoginFileFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putParcelable("EditLoginFileFragment.file_item_bundle", null);
                        bundle2.putSerializable("EditLoginFileFragment.create_login_data_bundle", createData);
                        editFragment.setArguments(bundle2);
                        fragment = editFragment;
                    }
                } else {
                    final Intent intent = getIntent();
                    // Editing an existing login requires the FileItem; unlike the new-file path,
                    // the creation data argument is null.
                    final FileItem fileItem = (FileItem) IntentExtras.getParcelableExtraCompat(intent, "file_item_extra", FileItem.class);
                    if (fileItem == null) {
                        ThrowHelpers2.throwIllegalArgument("FILE_ITEM_EXTRA cannot be null");
                        return;
                    }
                    final EditLoginFileFragment editFragment = new EditLoginFileFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putParcelable("EditLoginFileFragment.file_item_bundle", fileItem);
                    bundle2.putSerializable("EditLoginFileFragment.create_login_data_bundle", null);
                    editFragment.setArguments(bundle2);
                    fragment = editFragment;
                }
                // replace rather than add, so the container holds exactly one fragment.
                tx.replace(ViewIds2.container, fragment, null);
                tx.commit();
            } else {
                final Intent intent = getIntent();
                final FileItem fileItem = (FileItem) IntentExtras.getParcelableExtraCompat(intent, "file_item_extra", FileItem.class);
                if (fileItem == null) {
                    ThrowHelpers2.throwIllegalArgument("FILE_ITEM_EXTRA cannot be null");
                    return;
                }

                // Both flags default to false; the first is passed both negated and as is, so
                // those two arguments are always opposite.
                final boolean autoLogIn = getIntent().getBooleanExtra("view_mode_extra", false);
                final boolean isFavorite = getIntent().getBooleanExtra("from_browser_extra", false);

                FragmentManager manager2 = getSupportFragmentManager();
                FragmentTransaction tx2 = manager2.beginTransaction();
                tx2.replace(ViewIds2.container, MiscHelpers.newLoginFileFragment(fileItem, 0L, !autoLogIn, autoLogIn, isFavorite, 140), null);
                tx2.commit();
            }
        }

        // getValue creates the view model here on first use; each observer pairs an event with a
        // LoginFileResultHandler variant, and variant 0 serves both the open event and the opened
        // item.
        PasscardViewModel viewModel = (PasscardViewModel) this.viewModel.getValue();
        viewModel.getFileToOpen().observe(this, new ObserverAdapter(0, new LoginFileResultHandler(this, 0)));
        viewModel.getFileToFill().observe(this, new ObserverAdapter(0, new LoginFileResultHandler(this, 1)));
        viewModel.getFileToLogIn().observe(this, new ObserverAdapter(0, new LoginFileResultHandler(this, 2)));
        viewModel.getFileToChangePassword().observe(this, new ObserverAdapter(0, new LoginFileResultHandler(this, 3)));
        // The header's Open button hands the login back to go to its site, as the address line does.
        viewModel.openedItem.observe(this, new ObserverAdapter(0, new LoginFileResultHandler(this, 0)));
    }

    public void finishWithResult(FileItem file, boolean isSaveChanges) {
        // The argument order is swapped when forwarding, so a subclass overriding onFileSaved also
        // changes what finishWithResult does.
        onFileSaved(isSaveChanges, file);
    }

    /**
     * Called when the editor finishes; subclasses (the autofill create-login screen) replace the
     * result they hand back.
     */
    public void onFileSaved(boolean isSaveChanges, FileItem file) {
        // -1 is Activity.RESULT_OK; unsaved changes return 0, which equals DEFAULT_RESULT_CODE.
        int resultCode = isSaveChanges ? -1 : 0;
        final boolean isReloadList = getIntent().getBooleanExtra("return_to_list_after_create_extra", false);
        // The launching intent itself is reused as the result, so every extra it arrived with goes
        // back to the caller along with the updated file item and the reload flag.
        final Intent intent = getIntent();
        intent.putExtra("file_item_extra", file);
        intent.putExtra("return_to_list_after_create_extra", isReloadList);
        setResult(resultCode, intent);
        finish();
    }
}
