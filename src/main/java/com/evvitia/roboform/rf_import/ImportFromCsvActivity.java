/*
 * Receives a CSV file from a share, view or open-document intent and runs its import. onCreate
 * checks the intent's action and MIME type and takes a URI from the intent data or, failing that,
 * from its clip items. If no URI is found the activity finishes; otherwise the URI waits in
 * pendingUri. After the secure protection step, handleSecureProtectionDone hands the URI to the
 * view model once, shows the folder picker and starts observing the import status. onImportStatus
 * then toggles the shared loading flag and either swaps in the success screen or shows the error
 * as a toast.
 */
package com.evvitia.roboform.rf_import;

import kotlin.collections.ArraysKt;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.util.Locale;
import java.util.Set;

import androidx.databinding.DataBindingUtil;
import unnamed.DirtyFlagBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import unnamed.ImportFolderFragment;
import unnamed.ImportSuccessFragment;
import unnamed.ThrowHelpers2;
import unnamed.ToastHelper;
import unnamed.LayoutIds;
import unnamed.Logger6;
import unnamed.ViewDataBinding2;
import unnamed.ViewIds2;

public final class ImportFromCsvActivity extends ProtectedFragmentsActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set the first time the URI reaches the view model, so later protection callbacks do not
     * reset the source or register the status observer a second time.
     */
    public boolean uriLoaded;
    /**
     * Written by onCreate; if it stays null there, the activity finishes before any import starts.
     */
    public Uri pendingUri;

    public final Lazy<ImportFromCvsViewModel> viewModelLazy;
    /**
     * Holds lowercase entries only, so it is checked against the intent type after lowercasing it.
     */
    public final Set allowedMimeTypes;

    @Override
    public final String getLogTag() {
        return "rf_import.ImportFromCsvActivity";
    }

    public ImportFromCsvActivity() {
        // The activity-scoped model (by viewModels()): this activity's store, default factory and
        // creation extras.
        Function0<ViewModelProvider.Factory> factoryProducer = this::getDefaultViewModelProviderFactory;
        this.viewModelLazy = new ViewModelLazy<>(JvmClassMappingKt.getKotlinClass(ImportFromCvsViewModel.class),
                this::getViewModelStore, factoryProducer, this::getDefaultViewModelCreationExtras);
        this.allowedMimeTypes = ArraysKt.toSet(new String[]{"text/comma-separated-values", "text/x-comma-separated-values", "text/csv", "text/x-csv", "application/csv", "application/x-csv"});
    }

    @Override
    public final void handleSecureProtectionDone() {
        super.handleSecureProtectionDone();
        // Once the URI is loaded, later calls do nothing beyond the superclass step.
        if (!this.uriLoaded) {
            Uri u = this.pendingUri;
            if (u != null) {
                this.uriLoaded = true;
                this.viewModelLazy.getValue().setSourceUri(u);
                // The import's status: progress while it runs, the success screen or the error's
                // message when it ends.
                MutableLiveData<ImportFromCvsViewModel.Status> liveData = this.viewModelLazy.getValue().getStatus();
                // Observing with this activity as owner ties the observer to its lifecycle, so
                // updates stop when the activity is destroyed.
                liveData.observe(this, this::onImportStatus);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // The folder picker takes the container first; on success, onImportStatus replaces
                // it with the success fragment.
                transaction.replace(ViewIds2.container, new ImportFolderFragment(), null);
                transaction.commit();
                return;
            }
            // Reached only when no URI was kept, so there is nothing to import.
            this.finish();
        }

    }

    /**
     * Depends on the declaration order of the state enum: SUCCESS shows the success screen,
     * PROGRESS shows progress, ERROR shows the error message.
     */
    public final void onImportStatus(ImportFromCvsViewModel.Status status) {
        // The same loading flag serves all three states: on for progress, off for success or
        // error.
        MutableLiveData<Boolean> progress = this.loading;
        int ordinal = status.getState().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    // Any ordinal outside 0 to 2 throws instead of being ignored.
                    ThrowHelpers2.throwNoBranchMatched();
                    return;
                }
                progress.setValue(Boolean.FALSE);
                // The progress indicator is hidden first, so it does not stay visible behind the
                // error toast.
                ToastHelper.showShortToast(this, status.getErrorMsg());
            } else {
                progress.setValue(Boolean.TRUE);
            }
        } else {
            progress.setValue(Boolean.FALSE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(ViewIds2.container, new ImportSuccessFragment(), null);
            transaction.commit();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding2 binding = DataBindingUtil.setContentView(this, LayoutIds.a_import_from_csv);
        DirtyFlagBinding dirtyFlagBinding = (DirtyFlagBinding) binding;
        // A null action is not in the set, so such an intent is rejected and the activity
        // finishes.
        boolean isSupportedAction = kotlin.collections.CollectionsKt.contains(ArraysKt.toSet(new String[]{"android.intent.action.SEND", "android.intent.action.VIEW", "android.intent.action.OPEN_DOCUMENT"}), this.getIntent().getAction());

        // A missing MIME type is accepted, a given one has to be a CSV type
        boolean isCsv;
        if (!isSupportedAction) {
            isCsv = false;
        } else {
            String type = this.getIntent().getType();
            if (type != null) {
                // Locale.ROOT keeps the case folding independent of the device language; for
                // example "Text/CSV" becomes "text/csv" and matches.
                String lowerType = type.toLowerCase(Locale.ROOT);
                isCsv = this.allowedMimeTypes.contains(lowerType);
            } else {
                isCsv = true;
            }
        }

        Uri uri = null;
        if (isCsv) {
            // A data URI takes priority, and the clip items are read only when it is absent.
            Uri data = this.getIntent().getData();
            if (data == null) {
                // Takes the first clip item that carries a URI or a non-empty text
                try {
                    ClipData clipData = this.getIntent().getClipData();
                    if (clipData != null && clipData.getItemCount() > 0) {
                        int count = clipData.getItemCount();
                        for (int index = 0; index < count; index++) {
                            // Each item has its own catch, so a failing item is logged and the
                            // loop moves on to the next one.
                            try {
                                Uri itemUri = clipData.getItemAt(index).getUri();
                                if (itemUri != null) {
                                    uri = itemUri;
                                    break;
                                }

                                CharSequence text = clipData.getItemAt(index).getText();
                                if (text != null && text.length() != 0) {
                                    // The item text is coerced to a string and parsed as a URI.
                                    // For example, a share whose only item is a URI string in text
                                    // form yields that URI.
                                    uri = Uri.parse(clipData.getItemAt(index).coerceToText(this).toString());
                                    break;
                                }
                            } catch (Throwable e) {
                                Logger6.logErrorDetail("rf_import.ImportFromCsvActivity", e);
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Catches failures in reading the clip data itself; uri then stays null and
                    // the activity finishes.
                    Logger6.logErrorDetail("rf_import.ImportFromCsvActivity", e);
                }
            } else {
                uri = data;
            }
        }

        this.pendingUri = uri;
        if (this.pendingUri == null) {
            this.finish();
        }
    }
}
