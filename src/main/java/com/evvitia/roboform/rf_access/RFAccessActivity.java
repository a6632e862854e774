/*
 * Screen opened with a calling app's package name, an optional URL and a bundle of package names,
 * all taken from its intent. onCreate only reads these extras. After the base class finishes its
 * protection step, handleSecureProtectionDone turns them into new-login data when a login extra is
 * present and opens the login editor. When the editor returns, onActivityResult sends a local
 * broadcast to the accessibility service, finishes the activity, and sends a second broadcast
 * asking the app to move to the background.
 */
package com.evvitia.roboform.rf_access;

import kotlin.text.StringsKt;

import android.content.Intent;
import android.os.Bundle;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.filefragments.login.LoginFileActivity;
import com.evvitia.roboform.filefragments.login.creator.CreateLoginData;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.util.ArrayList;

import unnamed.AuthLog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.databinding.DataBindingUtil;
import unnamed.HashUtils2;
import unnamed.LayoutIds;
import unnamed.PreferencesSerializer;
import unnamed.RFAccessActivityBinding;
import unnamed.StringFormatter;
import unnamed.ViewDataBinding2;

public final class RFAccessActivity extends ProtectedFragmentsActivity {
    /**
     * Never null: missing or null extras are left as or mapped to an empty string, so the length
     * checks below need no null test.
     */
    public String incomingPackageName = "";
    public String incomingUrl = "";
    /**
     * Filled in onCreate with the package names from the bundle extra.
     */
    public final ArrayList bundlePackages = new ArrayList();

    @Override
    public final String getLogTag() {
        return "RFAccessActivity";
    }

    @Override
    public final void handleSecureProtectionDone() {
        super.handleSecureProtectionDone();
        AuthLog.logMethodEnter();
        if (this.incomingUrl.length() > 0 && !StringsKt.startsWith(this.incomingUrl, "http", false)) {
            this.incomingUrl = HashUtils2.concat("http://", this.incomingUrl, "/");
        }
        String stringExtra = getIntent().getStringExtra("RFAccessActivity.BUNDLE_INCOMING_LOGIN");
        // Without the login extra nothing further happens here.
        if (stringExtra != null) {
            int length = this.incomingUrl.length();
            // Without a URL the login is bound to the calling app's package
            CreateLoginData createLoginData = length == 0
                    ? PreferencesSerializer.createPassCardData(null, HashUtils2.concat("android://", this.incomingPackageName), stringExtra, "", null, false, null, 56)
                    : PreferencesSerializer.createPassCardData(null, this.incomingUrl, stringExtra, "", null, false, null, 56);
            // Opens the editor as a new file in edit mode; request code 1300 sends its result to
            // the first branch of onActivityResult.
            Intent intent = new Intent(this, LoginFileActivity.class);
            intent.putExtra("new_file_extra", true);
            intent.putExtra("create_login_data_extra", createLoginData);
            intent.putExtra("edit_mode_extra", true);
            startActivityForResult(intent, 1300);
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Any return from the login editor takes this path, whatever its result code or data.
        if (i == 1300) {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
            AuthLog.log("external_view_manager_debug", "openRFAccessService");
            Intent intent2 = new Intent("com.evvitia.acc_service");
            intent2.putExtra("com.evvitia.acc_service.cancel", false);
            intent2.addCategory("com.evvitia.roboform.access_category");
            // Local broadcasts are delivered only inside this app's process.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
            // The activity finishes before the move-to-background broadcast is sent; both
            // broadcasts go out on every 1300 result.
            finish();
            AppCompanion appCompanion = App.companion;
            Intent intent3 = new Intent();
            intent3.setAction("com.evvitia.roboform.action_move_to_background");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent3);
            return;
        }
        // Results for other request codes go to the base class.
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        AuthLog.logMethodEnter();
        super.onCreate(bundle);
        ViewDataBinding2 contentView = DataBindingUtil.setContentView(this, LayoutIds.rfaccessactivity);
        RFAccessActivityBinding rFAccessActivityBinding = (RFAccessActivityBinding) contentView;
        Intent intent = getIntent();
        if (intent != null) {
            boolean hasExtra = intent.hasExtra("RFAccessActivity.incoming_package_name");
            String str = "";
            if (hasExtra) {
                String stringExtra = intent.getStringExtra("RFAccessActivity.incoming_package_name");
                // An extra that is present but null still yields an empty string.
                this.incomingPackageName = stringExtra == null ? "" : stringExtra;
            }
            if (intent.hasExtra("RFAccessActivity.incoming_url_string")) {
                String stringExtra = intent.getStringExtra("RFAccessActivity.incoming_url_string");
                this.incomingUrl = stringExtra != null ? stringExtra : str;
            }
            Bundle bundleExtra = intent.getBundleExtra("RFAccessActivity.BUNDLE_PACKAGE");
            if (bundleExtra != null) {
                // If either the bundle or its list is missing, bundlePackages stays empty.
                ArrayList<String> stringArrayList = bundleExtra.getStringArrayList("com.evvitia.roboform.rf_access.view.bundle_package");
                if (stringArrayList != null) {
                    this.bundlePackages.addAll(stringArrayList);
                }
            }
        }
    }
}
