/*
 * Hosts one file screen, configured by the launching Intent's extras, which the create*Intent
 * helpers build. showFragment passes those extras to FileFragmentFabric, puts the fragment it
 * returns in the content container, keeps it in the fragment field and subscribes to its save
 * stream; any emission there ends the activity with RESULT_OK. The back key, up navigation,
 * fragment resume, storage permission grants and activity results are all routed through that
 * field. A result for request code 16666 swaps in a new fragment built from the returned extras.
 * createDialog builds save dialogs for the three ids it knows.
 */
package com.evvitia.roboform.files_activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dialog.savefile.SaveIdentityDialog;
import com.evvitia.roboform.dialog.savefile.SavePasscardDialog;
import com.evvitia.roboform.dialog.savefile.SaveSafenoteDialog;
import com.evvitia.roboform.filefragments.FileFragment;
import com.evvitia.roboform.filefragments.FileFragmentFabric;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.rx.RxUtils;

/**
 * Wraps fragment behaviour.
 */

public class FileActivity extends ProtectedFragmentsActivity
{
    /**
     * The fragment currently shown; null until onCreate calls showFragment, and replaced each time
     * showFragment runs again.
     */
    protected FileFragment fragment;

    /**
     * Create Intent to show file.
     *
     * @param type - shown file type
     * @return created Intent
     */
    public static Intent createIntent(Context context, FileType type, boolean editFlag, boolean newFileFlag
            , boolean openInActivityFlag, boolean isAppPasscard, String incomingUrl)
    {
        // All six values go under the extra keys that onCreate later hands to FileFragmentFabric
        // and to the fragment as its arguments.
        Intent intent = new Intent(context, FileActivity.class);

        intent.putExtra("com.evvitia.roboform.filefragments.bundle_file_type", type);
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_edit_mode", editFlag);
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_new_file_mode", newFileFlag);
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_open_in_activity", openInActivityFlag);
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_is_app_passcard", isAppPasscard);
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_incoming_url", incomingUrl);

        return intent;
    }

    /**
     * Create passcard Intent
     *
     * @param context - used to launch activity
     * @return created intent to start new Passcard activity
     */
    public static Intent createPasscardIntent(Context context)
    {
        Intent intent = new Intent();

        intent.setClass(context, FileActivity.class);

        intent.putExtra("com.evvitia.roboform.filefragments.bundle_file_type", FileType.PASSCARD);
        // The three new-file creators differ only in file type: each opens in edit, new-file and
        // in-activity mode and leaves the app-passcard flag and incoming URL unset.
        setNewFileExtras(intent);
        return intent;
    }

    /**
     * Create Bookmark Intent.
     *
     * @param context - used to launch activity
     * @return created Intent
     */
    public static Intent createBookmarkIntent(Context context)
    {
        Intent intent = new Intent();

        intent.setClass(context, FileActivity.class);

        intent.putExtra("com.evvitia.roboform.filefragments.bundle_file_type", FileType.BOOKMARK);
        setNewFileExtras(intent);
        return intent;
    }

    /**
     * Create Safenote Intent
     *
     * @param context - used to launch activity
     * @return created Intent
     */
    public static Intent createSafenoteIntent(Context context)
    {
        Intent intent = new Intent();

        intent.setClass(context, FileActivity.class);

        intent.putExtra("com.evvitia.roboform.filefragments.bundle_file_type", FileType.SAFENOTE);
        setNewFileExtras(intent);
        return intent;
    }

    private static void setNewFileExtras(Intent intent)
    {
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_edit_mode", true);
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_new_file_mode", true);
        intent.putExtra("com.evvitia.roboform.filefragments.bundle_open_in_activity", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_activity_layout);

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays when
        // screenshotsAllowed is false.
        if (!screenshotsAllowed)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // The up arrow shown here is handled in onOptionsItemSelected under android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The intent extras go to showFragment unchanged, so the keys written by the create*Intent
        // helpers reach the fragment as its arguments.
        showFragment(getIntent().getExtras());
    }

    protected void showFragment(Bundle args)
    {
        // The factory chooses the fragment from the arguments, and the same bundle then becomes
        // that fragment's arguments.
        FileFragment f = FileFragmentFabric.create(args);

        f.setArguments(args);

        // replace swaps out whatever fragment was in the container before, which lets request code
        // 16666 show a different file in place; commit is asynchronous, so the fragment is
        // attached later.
        getSupportFragmentManager().beginTransaction().replace(R.id.file_activity_content,
                f, FileFragment.TAG).commit();
        fragment = f;

        // No callback is set; the activity listens through the save observable instead.
        fragment.setCallback(null);
        // Each emitted item is cast to PasscardDataCommon, so the stream must emit only that type;
        // any emission finishes the activity with RESULT_OK. Errors are only logged to Crashlytics
        // and leave the activity open.
        RxUtils.applySchedulers(fragment.getSaveObservable())
                .subscribe(new ActivityApiSubscriber()
                {
                    @Override
                    public void onNext(Object data)
                    {
                        onPasscardSaved((PasscardDataCommon) data);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Crashlytics.logException(e);
                    }

                    public void onPasscardSaved(PasscardDataCommon data)
                    {
                        finishWithResult();
                    }
                });
    }

    final void finishWithResult()
    {
        // The result Intent carries no extras, so the caller learns only that the save succeeded.
        Intent i = new Intent();
        setResult(Activity.RESULT_OK, i);

        finish();
    }

    @Override
    public void onResumeFragments()
    {
        super.onResumeFragments();

        // The fragment's hook runs after super.onResumeFragments has resumed the fragments.
        if (fragment != null)
            fragment.onActivityResumeFragments();
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event)
    {
        // Back is always consumed. The fragment gets the first chance, and if it declines or is
        // null the activity finishes without setting a result. Other keys return false so they are
        // handled elsewhere.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (fragment != null && fragment.handleBackPressed())
                return true;
            else
                finish();
            return true;
        } else return false;
    }

    @Override
    public BaseDialog createDialog(int id, Bundle arguments)
    {
        BaseDialog dialog = null;

        // Unknown ids return null, and each of the three dialogs receives the caller's arguments
        // unchanged.
        switch (id)
        {
            case 888:
                {
                    dialog = SavePasscardDialog.newInstance();

                    dialog.setArguments(arguments);

                    // The save type follows the file type int in the arguments: BOOKMARK, PASSCARD
                    // and SEARCHCARD map to their own save types, and any other type leaves the
                    // save type unset here.
                    FileType type = FileType.fromValue(arguments.getInt(
                            "com.roboform.extra.FILETYPE_VALUE"));

                    switch (type)
                    {
                        case BOOKMARK:
                            ((SavePasscardDialog) dialog).setSaveType(SavePasscardDialog.SavePasscardType.SAVE_BOOKMARK_TYPE);
                            break;

                        case PASSCARD:
                            ((SavePasscardDialog) dialog).setSaveType(SavePasscardDialog.SavePasscardType.SAVE_PASSCARD_TYPE);
                            break;

                        case SEARCHCARD:
                            ((SavePasscardDialog) dialog).setSaveType(SavePasscardDialog.SavePasscardType.SAVE_SEARCHCARD_TYPE);
                            break;
                    }
                }

            break;

            case 889:
                {
                    dialog = SaveSafenoteDialog.newInstance();

                    dialog.setArguments(arguments);
                }

                break;

            case 891:
                {
                    dialog = SaveIdentityDialog.newInstance();

                    dialog.setArguments(arguments);
                }

                break;
        }

        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Tracer.trace();

        switch (requestCode)
        {
            case 23:
                {
                    // Only a result carrying the new_file extra ends this activity. The same data
                    // is passed on to the caller with RESULT_CANCELED and gets the
                    // restore_matching flag when the fragment asks for it.
                    if (data != null && data.hasExtra("com.roboform.extra.new_file"))
                    {
                        if (fragment != null)
                        {
                            if (fragment.shouldRestoreMatching())
                            {
                                data.putExtra("com.evvitia.roboform.filefragments.bundle_restore_matching", true);
                            }
                        }

                        setResult(RESULT_CANCELED, data);
                        FileActivity.this.finish();
                    }
                }

                break;

            case 16666:
                // The returned extras become the arguments of a new fragment that replaces the
                // current one; a null result is ignored.
                if (data != null)
                    showFragment(data.getExtras());
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            case android.R.id.home:
            {
                navigateUp();
            }
            return true;

            default: return super.onOptionsItemSelected(menuItem);
        }
    }

    private void navigateUp()
    {
        // Up acts like back first. If the fragment does not consume it, the activity finishes with
        // result code 1017 and an empty Intent, unlike the back key path, which sets no result.
        if (fragment != null && fragment.handleBackPressed())
            return;

        Intent intent = new Intent();
        setResult(1017, intent);
        FileActivity.this.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Both arrays are empty when the permission request was interrupted
        if (permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            // Only the first entry of the request is checked, so WRITE_EXTERNAL_STORAGE must be
            // requested first; a denial does nothing.
            if (fragment != null)
                fragment.onStoragePermissionGranted();
        }
    }
}
