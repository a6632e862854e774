/*
 * Handles a dialog click in one of two modes chosen by type, casting target, selection and
 * callback to different types in each mode. Type 0 reads a desktop-or-phone radio choice. Only
 * when it differs from the selection's current mode does it pass the choice, with the selection's
 * domain, to the exceptions fragment. Any other type picks a start-page variant by the clicked
 * index, saves it to preferences, calls the callback if the variant changed, and always closes the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.evvitia.roboform.preferences.StartPageVariant;
import com.evvitia.roboform.settings.web.DesktopSiteModeExceptionsFragment;
import com.evvitia.roboform.web.DesktopSiteMode;

public final class DialogClickListener3 implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;
    public final Object selection;
    public final Object callback;
    public DialogClickListener3(Object target, Object selection, Object callback, int type) {
        this.type = type;
        this.target = target;
        this.selection = selection;
        this.callback = callback;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int type = this.type;
        Object callback = this.callback;
        Object selection = this.selection;
        Object target = this.target;
        switch (type) {
            case 0: {
                DesktopSiteModeDialog desktopSiteModeDialog = (DesktopSiteModeDialog) target;
                DesktopSiteModeOverride override = (DesktopSiteModeOverride) selection;
                DesktopSiteModeExceptionsFragment desktopSiteModeExceptionsFragment = (DesktopSiteModeExceptionsFragment) callback;
                // Any checked id other than the desktop button counts as PHONE, including -1 when
                // no button is checked.
                DesktopSiteMode mode = desktopSiteModeDialog.modeRadioGroup.getCheckedRadioButtonId() == ViewIds.radio_desktop_mode ? DesktopSiteMode.DESKTOP : DesktopSiteMode.PHONE;
                if (mode != override.mode) {
                    String str = override.domain;
                    desktopSiteModeExceptionsFragment.applyOverride(str, mode);
                }
                // This branch returns without dismissing the dialog.
                return;
            }
            default: {
                StartPageVariant[] startPageVariantArr = (StartPageVariant[]) target;
                StartPageVariant startPageVariant = (StartPageVariant) selection;
                kotlin.jvm.functions.Function0 onChanged = (kotlin.jvm.functions.Function0) callback;
                // which is used directly as an index into the variant array, so the items shown in
                // the dialog must be in the same order as that array.
                StartPageVariant startPageVariant2 = startPageVariantArr[which];
                if (startPageVariant2 != startPageVariant) {
                    // The new-start-page flag is true exactly when the chosen variant has an
                    // offerId, and the variant's enum name is stored. apply updates the in-memory
                    // values at once and writes to disk in the background, so onChanged already
                    // sees the new values.
                    StartPageSettings.preferences.edit().putBoolean("key_pref_new_startpage", startPageVariant2.offerId != null).putString("key_pref_startpage_variant", startPageVariant2.name()).apply();
                    onChanged.invoke();
                }
                dialog.dismiss();
            }
        }
    }
}
