/*
 * Static helpers that wrap typed Android API calls: flag objects for PackageManager queries, a
 * cast to an accessibility state-change listener, a new EditorBoundsInfo builder, and
 * class-checked reads of serializable and parcelable extras under fixed keys. Each bundle or
 * intent read passes the expected class, so the platform returns null when the key is absent or
 * holds another type. These class-typed overloads and flag classes exist only on recent API
 * levels, so each call needs an SDK version check on the caller's side.
 */
package unnamed;

import android.content.ClipDescription;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorBoundsInfo;

import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItemsHolder;
import com.evvitia.roboform.filefragments.login.creator.CreateLoginData;
import com.evvitia.roboform.filefragments.safenote.creator.CreateSafenoteData;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import java.io.Serializable;

public abstract class BundleExtractors {
    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        // Zero asks for no extra PackageInfo data.
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static PackageManager.ResolveInfoFlags resolveInfoFlags() {
        // The same value as resolveInfoFlagsDefault plus the bit worth 64.
        return PackageManager.ResolveInfoFlags.of(131136L);
    }

    public static AccessibilityManager.AccessibilityServicesStateChangeListener asAccessibilityListener(Object obj) {
        // Unchecked cast: an argument that does not implement the listener throws
        // ClassCastException here.
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) obj;
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    /**
     * Returns null when the key is missing or holds something other than TotpParameters.
     */
    public static Serializable getTotpParameters(Bundle bundle) {
        return bundle.getSerializable("EditLoginFileFragment.create_totp_data_bundle", TotpParameters.class);
    }

    public static Serializable getIdentityItems(Bundle bundle) {
        return bundle.getSerializable("items_set_key", IdentityFieldItemsHolder.class);
    }

    public static Serializable getCreateLoginData(Bundle bundle) {
        return bundle.getSerializable("EditLoginFileFragment.create_login_data_bundle", CreateLoginData.class);
    }

    /**
     * Returned as Object, so callers must cast to CreateSafenoteData themselves.
     */
    public static Object getCreateSafenoteData(Bundle bundle) {
        return bundle.getParcelable("EditSafenoteFileFragment.create_safenote_data_bundle", CreateSafenoteData.class);
    }

    public static Object getLoginFileItem(Bundle bundle) {
        return bundle.getParcelable("EditLoginFileFragment.file_item_bundle", FileItem.class);
    }

    /**
     * Uses a different key from getLoginFileItem, so login and safenote file items kept in one
     * bundle do not collide.
     */
    public static Object getSafenoteFileItem(Bundle bundle) {
        return bundle.getParcelable("EditSafenoteFileFragment.file_item_bundle", FileItem.class);
    }

    public static Object getIdentityResultFileItem(Intent intent) {
        return intent.getParcelableExtra("identity_result_extra", FileItem.class);
    }

    /**
     * Reads a ClipDescription extra, returned as Object, so callers cast it.
     */
    public static Object getPrimaryClipDescription(Intent intent) {
        return intent.getParcelableExtra("primaryClipDescription", ClipDescription.class);
    }

    public static PackageManager.ResolveInfoFlags resolveInfoFlagsDefault() {
        return PackageManager.ResolveInfoFlags.of(131072L);
    }
}
