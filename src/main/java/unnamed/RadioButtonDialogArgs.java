/*
 * Reads one dialog argument from the RadioButtonDialog's bundle, chosen by index: the title
 * resource, the button titles, the selected index, the positive button resource or the
 * close-on-select flag. The bundle is read again on every invoke, so later changes to the
 * arguments are seen.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import android.os.BaseBundle;

import com.evvitia.roboform.dialog.settings.RadioButtonDialog;

public final class RadioButtonDialogArgs implements Function0 {

    public final RadioButtonDialog fragment;
    public final int index;
    
    public RadioButtonDialogArgs(RadioButtonDialog fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Object result = null;
        androidx.fragment.app.Fragment fragment = this.fragment;

        switch (i) {
            case 0: {
                BaseBundle bundle = fragment.getArguments();
                Integer value;
                if (bundle != null) {
                    // getInt returns 0 for a missing key, and 0 is turned into null below; for
                    // example dialogTitleRes 5 gives 5, while an absent key gives null.
                    value = bundle.getInt("dialogTitleRes");
                } else {
                    value = null;
                }
                return value == null || value.intValue() != 0 ? value : result;
            }
            case 1: {
                BaseBundle bundle = fragment.getArguments();
                if (bundle != null) {
                    String[] titles = bundle.getStringArray("radioButtonTitles");
                    if (titles != null) {
                        return titles;
                    }
                }
                // Reached when there is no bundle or no titles array; if the helper returns, the
                // result is null.
                ThrowHelpers2.throwIllegalArgument("RADIO_BUTTONS_TITLES cannot be null");
                return result;
            }
            case 2: {
                BaseBundle bundle = fragment.getArguments();
                if (bundle != null) {
                    // A bundle without selectedIndex still yields 0 here; only a missing bundle is
                    // rejected.
                    result = bundle.getInt("selectedIndex");
                } else {
                    ThrowHelpers2.throwIllegalArgument("SELECTED_INDEX cannot be null");
                }
                return result;
            }
            case 3: {
                BaseBundle bundle = fragment.getArguments();
                Integer count;
                if (bundle != null) {
                    count = bundle.getInt("positiveButtonTitleRes");
                } else {
                    count = null;
                }
                return count == null || count.intValue() != 0 ? count : result;
            }
            // Any index other than 0 to 3 lands here; no bundle means true, and a bundle without
            // the key means false.
            default: {
                BaseBundle bundle = fragment.getArguments();
                return bundle != null ? bundle.getBoolean("closeOnPositionSelected") : true;
            }
        }
    }
}
