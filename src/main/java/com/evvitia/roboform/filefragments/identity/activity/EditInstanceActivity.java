/*
 * Hosts the identity instance editor: once secure protection finishes, it builds an
 * IdentityEditInstanceFragment from the launching intent's extras and shows it in the container,
 * either to edit an existing instance or to create a new one. For credit card groups, onCreate
 * stores an NfcAdapter, a single-top PendingIntent back to this activity and a tech list in static
 * fields. onResume turns on foreground dispatch with them while the group is a credit card or a
 * ScanCardByNfcFragment is shown, and onPause turns it off. Tag intents then arrive through
 * onNewIntent and go to the NfcCardViewModel. Back presses, by key or by callback, go to the
 * container fragment when it implements BackPressHandler.
 */
package com.evvitia.roboform.filefragments.identity.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evvitia.lib_util.data.GroupType;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityEditInstanceFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;


import unnamed.ActivityProducer;
import unnamed.BackPressHandler;
import androidx.core.content.ContextCompat;
import unnamed.GroupTypeLookup;
import unnamed.IdentityUtils2;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelLazy;
import unnamed.LayoutIds;
import unnamed.NfcCardViewModel;
import kotlin.jvm.internal.Reflection;
import unnamed.ThemeAttrs;
import unnamed.ToastHelper;
import unnamed.ViewIds2;

public final class EditInstanceActivity extends ProtectedFragmentsActivity {

    /**
     * Static, so one set is shared by every instance of the activity. They are written only in
     * onCreate for credit card groups and read in onResume and onPause. getDefaultAdapter gives
     * null on a device without NFC, and the null checks below then leave dispatch off.
     */
    public static NfcAdapter nfcAdapter;
    public static PendingIntent pendingIntent;
    public static String[][] techLists;

    /**
     * Lazily built NfcCardViewModel; the first getValue call, made in onNewIntent, creates it.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(NfcCardViewModel.class),
            new ActivityProducer(
                    this,
                    1),
            new ActivityProducer(
                    this,
                    0),
            new ActivityProducer(
                    this,
                    2));

    @Override
    public final String getLogTag() {
        return "EditInstanceActivity";
    }

    @Override
    public final boolean handleKeyEvent(final int key, final KeyEvent event) {
        switch (key) {
            // Key code 4 is KeyEvent.KEYCODE_BACK. It follows the same routing as onBackPressed
            // and returns true as consumed, while every other key returns false.
            case 4: {
                final int containerId = ViewIds2.container;
                final Fragment fragment = this.getSupportFragmentManager().findFragmentById(containerId);
                if (fragment instanceof BackPressHandler) {
                    ((BackPressHandler) fragment).onBackPressed();
                } else {
                    super.onBackPressed();
                }
                return true;
            }
            default:

                return false;
        }
    }

    @Override
    public final void handleSecureProtectionDone() {
        super.handleSecureProtectionDone();
        // A fragment is built only when the container is empty, so one that is already there, such
        // as one the fragment manager restored, is not replaced when protection completes again.
        if (getSupportFragmentManager().findFragmentById(ViewIds2.container) == null) {
            final boolean booleanExtra = this.getIntent().getBooleanExtra("is_edit_extra", false);
            IdentityEditInstanceFragment fragment;
            // Edit mode also passes the instance name. The other branch omits it and sets
            // create_new_instance_bundle to true instead.
            if (booleanExtra) {
                final FileItem fileItem = null;
                final Parcelable parcelableExtra = this.getIntent().getParcelableExtra("file_item_extra");
                // A missing extra, or one that is not a FileItem, leaves null, and that null is
                // still stored under identity_bundle.
                final FileItem fileItem2 = parcelableExtra instanceof FileItem ? ((FileItem) parcelableExtra) : fileItem;
                final String stringExtra = this.getIntent().getStringExtra("group_name_extra");
                final String stringExtra2 = this.getIntent().getStringExtra("instance_name_extra");
                final boolean booleanExtra2 = this.getIntent().getBooleanExtra("new_file_extra", false);
                final Bundle arg = new Bundle();
                arg.putParcelable("identity_bundle", (Parcelable) fileItem2);
                arg.putString("group_name_bundle", stringExtra);
                arg.putString("instance_name_bundle", stringExtra2);
                arg.putBoolean("new_file_bundle", booleanExtra2);
                (fragment = new IdentityEditInstanceFragment()).setArguments(arg);
            } else {
                final FileItem fileItem3 = null;
                final Parcelable parcelableExtra2 = this.getIntent().getParcelableExtra("file_item_extra");
                final FileItem fileItem4 = parcelableExtra2 instanceof FileItem ? ((FileItem) parcelableExtra2) : fileItem3;
                final String stringExtra3 = this.getIntent().getStringExtra("group_name_extra");
                final boolean booleanExtra3 = this.getIntent().getBooleanExtra("new_file_extra", false);
                final Bundle arg2 = new Bundle();
                arg2.putParcelable("identity_bundle", (Parcelable) fileItem4);
                arg2.putString("group_name_bundle", stringExtra3);
                arg2.putBoolean("new_file_bundle", booleanExtra3);
                arg2.putBoolean("create_new_instance_bundle", true);
                (fragment = new IdentityEditInstanceFragment()).setArguments(arg2);
            }
            this.replaceFragment(fragment);
        }
    }

    @Override
    public final void applyStatusBarColors() {
        final String stringExtra = this.getIntent().getStringExtra("group_name_extra");
        // A missing name, or one that fromGroupName maps to null, falls back to the default
        // colors.
        final GroupType g = (stringExtra != null ? GroupTypeLookup.fromGroupName(stringExtra) : null);
        if (g != null) {
            // The window takes the group's header end color, while the status bar takes the
            // theme's colorSurface.
            this.applyWindowColors(ContextCompat.getColor(this, IdentityUtils2.getGroupHeaderEndRes(g)));
            this.applyStatusBarColor(ToastHelper.getThemeColor(this, ThemeAttrs.colorSurface));
        } else {
            super.applyStatusBarColors();
        }
    }

    @Override
    public final void onBackPressed() {
        final int containerId = ViewIds2.container;
        final Fragment fragment = this.getSupportFragmentManager().findFragmentById(containerId);
        if (fragment instanceof BackPressHandler) {
            ((BackPressHandler) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(LayoutIds.a_edit_instance);
        final String stringExtra = this.getIntent().getStringExtra("group_name_extra");
        if (stringExtra != null) {
            // Only credit card groups set up NFC state; for other groups the static fields keep
            // whatever they already held.
            if (GroupTypeLookup.fromGroupName(stringExtra) == GroupType.CREDIT_CARD) {

                EditInstanceActivity.nfcAdapter = NfcAdapter.getDefaultAdapter(this);
                // Single-top intent; the pending intent is immutable where the platform supports it
                final PendingIntent activity = PendingIntent.getActivity(this, 0, new Intent(this, EditInstanceActivity.class).addFlags(536870912), (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) ? 167772160 : 134217728);

                EditInstanceActivity.pendingIntent = activity;
                // This is a single inner array, so a tag must offer both IsoDep and NfcA to be
                // dispatched here.
                EditInstanceActivity.techLists = new String[][]{{IsoDep.class.getName(), NfcA.class.getName()}};
            }
        }
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Because of the single-top flag, the tag intent comes back to this instance here instead
        // of starting a new activity, and the view model reads it.
        final NfcCardViewModel viewModel = (NfcCardViewModel) this.viewModel.getValue();
        viewModel.handleIntent(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Foreground dispatch may stay on only while the activity is resumed, so it is turned off
        // on every pause.
        final NfcAdapter nfcAdapter = EditInstanceActivity.nfcAdapter;
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        final View currentFocus = this.getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
        if (currentFocus != null) {
            currentFocus.setPressed(false);
        }
        int isScan = 0;
        // A shown ScanCardByNfcFragment keeps dispatch on even when the group is not a credit
        // card.
        if (this.getSupportFragmentManager().findFragmentByTag("ScanCardByNfcFragment") != null) {
            isScan = 1;
        }
        final String stringExtra = this.getIntent().getStringExtra("group_name_extra");
        int isCreditCard = 0;
        if (GroupTypeLookup.fromGroupName(stringExtra) == GroupType.CREDIT_CARD) {
            isCreditCard = 1;
        }
        // NFC foreground dispatch is only needed while a card can be scanned
        if (isScan == 0 && isCreditCard == 0) {
            final NfcAdapter nfcAdapter = EditInstanceActivity.nfcAdapter;
            if (nfcAdapter != null) {
                nfcAdapter.disableForegroundDispatch(this);
            }
        } else {
            final NfcAdapter nfcAdapter2 = EditInstanceActivity.nfcAdapter;
            if (nfcAdapter2 != null) {
                final PendingIntent pendingIntent = EditInstanceActivity.pendingIntent;
                // pendingIntent and techLists are meant to be set together with nfcAdapter in
                // onCreate. If either is still null, a Kotlin UninitializedPropertyAccessException
                // naming it is thrown.
                if (pendingIntent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPendingIntent");
                    throw null;
                }
                final String[][] techLists = EditInstanceActivity.techLists;
                if (techLists == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTechLists");
                    throw null;
                }
                nfcAdapter2.enableForegroundDispatch(this, pendingIntent, null, techLists);
            }
        }
    }
}
