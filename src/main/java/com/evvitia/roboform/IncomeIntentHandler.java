/*
 * Turns the intent that started the app into the intent that is actually launched.
 * buildLaunchIntent first passes some intents through unchanged apart from their target. Otherwise
 * it classifies the intent with resolveIntentType and copies just the pieces each type needs onto
 * a fresh intent aimed by MainIntents. The type code is stored on that fresh intent as an extra,
 * so an intent carrying it skips classification on a later pass. Incoming file URIs are parsed
 * into a FileItem by buildExternalFileIntent, and the resulting extras are merged in.
 */
package com.evvitia.roboform;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.kochava.base.Tracker;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.rf_access.RFAccessActivity;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.sync.SyncActivity;

import unnamed.MainIntents;

public class IncomeIntentHandler {

    /**
     * Used only to set the component class of the intents built here.
     */
    private Context context;

    public IncomeIntentHandler(Context context) {
        this.context = context;
    }

    /**
     * The integer codes, not the ordinals, travel in the incoming-type extra and are compared back
     * in buildLaunchIntent, so they must stay distinct.
     */
    public enum IncomingIntentType {
        LAUNCHER(0),

        EXTERNAL_LINK(1),

        EXTERNAL_FILE(2),

        SHORTCUT(3),

        RF_ACCESS(4),

        SYNC(5),

        PASSWORD_AUDIT(6),

        AUTHENTICATOR(7),

        OPEN_LINK(8);

        private final int code;
        IncomingIntentType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Checks run in a fixed priority: sync action, password-audit extra, access action, launcher
     * category, shortcut extra, then VIEW intents for known file extensions before generic network
     * links. For example, a VIEW intent that also has the launcher category resolves to LAUNCHER,
     * and anything unmatched falls back to LAUNCHER.
     */
    private IncomingIntentType resolveIntentType(Intent intent) {
        String action = intent.getAction();

        if (action != null && action.equals("android.intent.action.SYNC")) {
            return IncomingIntentType.SYNC;
        }

        if (intent.hasExtra("extra_open_password_audit")) {
            return IncomingIntentType.PASSWORD_AUDIT;
        }

        if (action != null && action.equals("com.evvitia.roboform.RFAccessActivity")) {
            return IncomingIntentType.RF_ACCESS;
        }

        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            return IncomingIntentType.LAUNCHER;
        }

        if (action != null && intent.hasExtra("com.evvitia.roboform.starter_file_name_extra")) {
            return IncomingIntentType.SHORTCUT;
        }

        if (action != null && action.equals(Intent.ACTION_VIEW) && isRoboFormFileIntent(intent)) {
            return IncomingIntentType.EXTERNAL_FILE;
        }

        if (action != null && action.equals(Intent.ACTION_VIEW) && isNetworkLinkIntent(intent)) {
            return IncomingIntentType.EXTERNAL_LINK;
        }

        return IncomingIntentType.LAUNCHER;
    }

    /**
     * Matches on the end of the whole decoded URI string, so a URI with a query or fragment after
     * the extension does not count as a file.
     */
    boolean isRoboFormFileIntent(Intent intent) {
        Uri uri = intent.getData();
        String filename = (uri != null ? Uri.decode(uri.toString()) : "");

        return filename != null && (filename.endsWith(".rfp") ||
                filename.endsWith(".rfb") ||
                filename.endsWith(".rft") ||
                filename.endsWith(".rfc") ||
                filename.endsWith(".rfn") ||
                filename.endsWith(".rfq"));
    }

    /**
     * Any data that is not an http or https URL, including missing data, is recorded to
     * Crashlytics as a non-fatal exception before returning false.
     */
    private boolean isNetworkLinkIntent(Intent intent) {
        if (intent == null) return false;

        Uri urlUri = intent.getData();

        String urlString = (urlUri != null ? Uri.decode(urlUri.toString()) : "");
        boolean isValid;
        if (!TextUtils.isEmpty(urlString) && URLUtil.isNetworkUrl(urlString)) {
            isValid = true;
        } else {
            isValid = false;
            FirebaseCrashlytics.getInstance().recordException(new Exception("Try opening not valid url: " + urlString));
        }

        return isValid;
    }

    private Intent buildExternalFileIntent(Intent intent) {
        Uri uri = intent.getData();
        String filename = uri != null ? Uri.decode(uri.toString()) : "";
        String shortFileName = filename.substring(filename.lastIndexOf('/') + 1);

        if (TextUtils.isEmpty(filename) || !PasscardDataCommon.isPasscardFileName(shortFileName)) {
            return null;
        }

        // Only that exact provider prefix is rewritten; other content URIs keep their scheme and
        // end at the final null return.
        if (filename.startsWith("content://")) {
            // map the file provider's content URI onto a file path in the download directory
            filename = filename.replace("content://com.evvitia.roboform.file_provider/external_files/Download", "file://" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
        }

        if (filename.startsWith("file://")) {
            SibErrorInfo errorInfo = new SibErrorInfo();
            FileItem fileItem = FileItem.getFileItem(filename, errorInfo);

            if (fileItem == null) {
                FirebaseCrashlytics.getInstance().log(errorInfo.getMessage());
                FirebaseCrashlytics.getInstance().recordException(new Exception("Can not create fileItem by URI " + filename));
                return null;
            }

            // The extras tell the receiver the file type, its payload, and that it is an external
            // file to be opened in FileActivity as a new, editable file.
            Intent in = new Intent();
            in.putExtra("com.evvitia.roboform.filefragments.bundle_file_type", fileItem.getFileType());

            // Bookmarks carry their goto URL; identities and every other type carry
            // PasscardDataCommon data, under different keys.
            if (fileItem.getFileType() == FileType.BOOKMARK) {//bookmark
                in.putExtra("com.roboform.extra.URL_DATA", fileItem.getGotoUrl());
            } else if (fileItem.getFileType() == FileType.IDENTITY) {
                in.putExtra("com.sibre.roboform.dialog.savefile.identity_data", PasscardDataCommon.fromFileItem(fileItem));
            } else {
                in.putExtra("com.roboform.extra.passcard_data", PasscardDataCommon.fromFileItem(fileItem));
            }

            in.putExtra("MainActivity.BUNDLE_FILE_ITEM", fileItem);
            in.putExtra("MainActivity.BUNDLE_EDIT_MODE", true);
            in.putExtra("com.evvitia.roboform.filefragments.bundle_open_in_activity", true);
            in.putExtra("com.evvitia.roboform.filefragments.bundle_external_opening", true);
            in.putExtra("com.evvitia.roboform.filefragments.bundle_new_file_mode", true);
            in.putExtra("com.roboform.extra.FILENAME", filename);
            in.putExtra("com.roboform.extra.external_opening_activity", "com.evvitia.roboform.files_activities.FileActivity");

            return in;

        } else if (filename.startsWith("http")) {
            // For http URIs the incoming intent itself is returned, so its extras are what the
            // caller merges.
            return intent;
        }

        return null;
    }

    public Intent buildLaunchIntent(Intent intent) {
        Intent launchIntent = new Intent();

        // The fresh intent is aimed at the default target first, so even a null input yields a
        // usable launch intent.
        MainIntents.setTarget(context, launchIntent);

        if (intent == null) {
            return launchIntent;
        }

        // Forwards every extra to Kochava as event 14; processing then continues with the same
        // intent.
        if (intent.hasExtra("kochava")) {
            Tracker.sendEvent(new Tracker.Event(14).setPayload(intent.getExtras()));
            intent.getData();
        }

        // Special-offer intents are returned as they are, only re-aimed at the default target.
        if (intent.hasExtra("SPECIAL_OFFER")) {
            MainIntents.setTarget(context, intent);
            return intent;
        }

        // Intents already stamped with a type code are returned as they are, aimed at
        // RFAccessActivity for RF_ACCESS and at the default target for any other code.
        if (intent.hasExtra("com.roboform.extra.extra_incoming_intent_type")) {
            int type = intent.getIntExtra("com.roboform.extra.extra_incoming_intent_type", 0);

            if (type == IncomingIntentType.RF_ACCESS.getCode()) {
                intent.setClass(context, RFAccessActivity.class);
            } else {
                MainIntents.setTarget(context, intent);
            }

            return intent;
        }

        IncomingIntentType type = resolveIntentType(intent);

        launchIntent.putExtra("com.roboform.extra.extra_incoming_intent_type", type.getCode());
        // REORDER_TO_FRONT brings an existing instance of the target activity forward instead of
        // stacking a new one.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        switch (type) {
            // RF access copies the action and, when present, the package name and URL string
            // extras.
            case RF_ACCESS:
                launchIntent.setClass(context, RFAccessActivity.class);
                launchIntent.setAction(intent.getAction());
                if (intent.hasExtra("RFAccessActivity.incoming_package_name")) {
                    launchIntent.putExtra("RFAccessActivity.incoming_package_name", intent.getStringExtra("RFAccessActivity.incoming_package_name"));
                }
                if (intent.hasExtra("RFAccessActivity.incoming_url_string")) {
                    launchIntent.putExtra("RFAccessActivity.incoming_url_string", intent.getStringExtra("RFAccessActivity.incoming_url_string"));
                }
                break;

            case SHORTCUT:
                launchIntent.setAction(intent.getAction());
                launchIntent.putExtra("com.evvitia.roboform.starter_file_name_extra", intent.getStringExtra("com.evvitia.roboform.starter_file_name_extra"));
                break;

            // Sync only swaps the target class; nothing is copied from the incoming intent.
            case SYNC:
                launchIntent.setClass(context, SyncActivity.class);
                break;

            case LAUNCHER:
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                break;

            // The link URI is carried as data with the browsable category.
            case EXTERNAL_LINK:
                launchIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                launchIntent.setData(intent.getData());
                break;

            // external_path_open is always set for this type, and external_path_wrong is added
            // only when the file could not be turned into an intent.
            case EXTERNAL_FILE:
                Intent fileIntent = buildExternalFileIntent(intent);

                if (fileIntent == null) {
                    launchIntent.putExtra("com.roboform.extra.external_path_wrong", true);
                } else {
                    launchIntent.putExtras(fileIntent);
                }

                launchIntent.putExtra("com.roboform.extra.external_path_open", true);

                break;

            // The target is set to MainActivity explicitly and the audit flag is set again on the
            // fresh intent.
            case PASSWORD_AUDIT:
                launchIntent.setClass(context, MainActivity.class);
                launchIntent.putExtra("extra_open_password_audit", true);
                break;
        }

        return launchIntent;
    }
}
