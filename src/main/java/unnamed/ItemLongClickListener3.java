/*
 * One long-click listener serves three FilePreviewExternalView actions, chosen by the int passed
 * in: 0 copies the fill data's realm, 1 copies the login and any other value copies the vault
 * item. Each path returns true, which consumes the long click.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.rf_access.filler.FillData;
import com.evvitia.roboform.rf_access.view.FilePreviewExternalView;

public final class ItemLongClickListener3 implements View.OnLongClickListener {

    public final int addDomain;
    public final FilePreviewExternalView filter;

    public ItemLongClickListener3(final FilePreviewExternalView view, final int n) {
        this.addDomain = n;
        this.filter = view;
    }

    @Override
    public final boolean onLongClick(final View view) {
        int mode = this.addDomain;
        FilePreviewExternalView target = this.filter;
        switch (mode) {
            case 0: {
                FillData fillData = target.mFillData;
                if (fillData == null) {
                    // If mFillData is unset, Kotlin's UninitializedPropertyAccessException is
                    // thrown and nothing is copied.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mFillData");
                    throw null;
                }
                target.copyToClipboard(fillData.realm, StringResourceIds2.copied_to_clipboard, null);
                return true;
            }
            case 1:
                target.copyLogin();
                return true;
            default:
                target.copyVaultItem();
                return true;
        }
    }
}
