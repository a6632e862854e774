package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.roboform.R;

/**
 * Tells that the page can't be shown in reading mode (ReaderModeClickListener's "make readable"
 * row, when the page has no readable content). Written from its caller.
 */
public final class ReaderModeUnavailableDialog extends BaseDialog {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setMessageResource(R.string.pref_reader_mode_incompatible);
        setPositiveButton(android.R.string.ok, v -> dismiss());
        return view;
    }

    @Override
    public String getDialogTag() {
        return "unnamed.ReaderModeUnavailableDialog";
    }
}
