/*
 * Turns one fragment and an integer action code into a zero-argument function. invoke switches on
 * the code and either returns fragment state, returns a value derived from it, or triggers an
 * editor operation and returns Unit. Codes 8, 9, 10 and 12 yield Booleans, and code 2 defers to
 * code 4 through a new instance. Every code above 13 builds the editor state. The fragment is read
 * at each invoke call, so results reflect its state at that moment.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.jscore.models.UIStateInfoStartPage;
import com.evvitia.roboform.jscore.models.UIStateInfoStartPageFileEditor;
import com.evvitia.roboform.main.startpage.NewStartPageFragment;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.util.MediaNotificationHelper;

/* Lambdas of NewStartPageFragment; the action selects which one runs. */
public final class StartPageFragmentAction implements Function0 {
    /**
     * Fixed at construction; selects the switch branch in invoke.
     */
    public final int action;
    public final NewStartPageFragment fragment;

    public StartPageFragmentAction(NewStartPageFragment newStartPageFragment, int i) {
        this.action = i;
        this.fragment = newStartPageFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MainActivity mainActivity = null;
        // Boolean results start true and are cleared by any failed condition.
        boolean z = true;
        NewStartPageFragment newStartPageFragment = this.fragment;
        switch (i) {
            case 0:
                return newStartPageFragment.requireActivity();
            case 1:
                UIStateInfoStartPageFileEditor editor = newStartPageFragment.fileEditor;
                UIStateInfoStartPage startPage = newStartPageFragment.getUiStateViewModel().getUiState().getStartPage();
                // Reuses the fragment's cached menu state only while its editor equals the one in
                // the current start page UI state; a missing start page compares against null.
                boolean sameEditor = kotlin.jvm.internal.Intrinsics.areEqual(editor, startPage != null ? startPage.getFileEditor() : null);
                return sameEditor ? newStartPageFragment.editorMenuState : new StartPageEditorMenuState();
            case 2:
                // Wraps a second instance with code 4, so the configuration is read only when that
                // function is invoked.
                return new ConfigHolder(new StartPageFragmentAction(newStartPageFragment, 4));
            case 3:
                newStartPageFragment.closeEditor();
                return unit;
            case 4:
                return newStartPageFragment.getViewModel().getConfig();
            case 5:
                return MediaNotificationHelper.getThemeColor(newStartPageFragment.getContext(), AttrIds2.colorError);
            case 6:
                return newStartPageFragment.getDefaultFactory();
            case 7:
                return newStartPageFragment.getCreationExtras();
            case 8:
                if (newStartPageFragment.getSelectedFile() != null) {
                    String path = newStartPageFragment.getSelectedFilePath();
                    // A null path gives a null file type, so it counts as not an identity file.
                    if ((path != null ? FileUtils2.getFileType(path) : null) != FileType.IDENTITY) {
                        z = false;
                    }
                } else {
                    z = false;
                }
                return z;
            case 9:
                if (newStartPageFragment.getSelectedFile() != null) {
                    String path = newStartPageFragment.getSelectedFilePath();
                    if ((path != null ? FileUtils2.getFileType(path) : null) != FileType.CONTACT) {
                        z = false;
                    }
                } else {
                    z = false;
                }
                return z;
            case 10:
                androidx.fragment.app.FragmentActivity host = newStartPageFragment.getActivity();
                if (host instanceof MainActivity) {
                    mainActivity = (MainActivity) host;
                }
                // False when the host is absent or is not a MainActivity.
                return mainActivity != null && mainActivity.getWearViewModel().enabled;
            case 11:
                SpannableString spannableString = new SpannableString(newStartPageFragment.getString(StringResourceIds2.delete));
                // Colors the whole delete label with the theme's colorError attribute.
                spannableString.setSpan(new ForegroundColorSpan(MediaNotificationHelper.getThemeColor(newStartPageFragment.requireContext(), AttrIds2.colorError)), 0, spannableString.length(), 0);
                return spannableString;
            case 12:
                if (Preferences.isAccountOneFile()) {
                    RestrictionManager restrictionManager = newStartPageFragment.restrictionManager;
                    if (restrictionManager == null) {
                        // An uninitialized restrictionManager ends in an exception instead of a
                        // result.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("restrictionManager");
                        throw null;
                    }
                    if (!restrictionManager.isEnterpriseAccount()) {
                        z = false;
                    }
                } else {
                    z = false;
                }
                return z;
            case 13:
                newStartPageFragment.showEditor(false);
                return unit;
            default:
                // Codes 14 and above, and negative codes, build the editor state with true.
                return newStartPageFragment.buildEditorState(true);
        }
    }
}
