package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.web.readingmode.FontFamilyAdapter;
import com.evvitia.roboform.web.readingmode.ReaderModeController;
import com.evvitia.roboform.web.readingmode.ReaderStyle;

/**
 * One listener class serves three controls. Kind 0 resets the style, kind 1 calls U0, and any
 * other kind saves and applies the style, then calls U0.
 */
public final class ReaderStyleClickListener implements View.OnClickListener {
    public final int kind;
    public final ReaderStyleDialog dialog;

    public ReaderStyleClickListener(ReaderStyleDialog readerStyleDialog, int i) {
        this.kind = i;
        this.dialog = readerStyleDialog;
    }

    @Override
    public final void onClick(View view) {
        ReaderStyle newStyle;
        int i = this.kind;
        ReaderStyleDialog readerStyleDialog = this.dialog;
        switch (i) {
            case 0:
                // Starts over from a style built from fixed values and refreshes the controls and
                // preview. Nothing is saved here.
                readerStyleDialog.style = new ReaderStyle(null, 0, null, 0.0f, 0, 0.0f, 0, 0.0f, 255, null);
                readerStyleDialog.populateControls();
                readerStyleDialog.scheduleLivePreview();
                return;
            case 1:
                readerStyleDialog.U0();
                return;
            default:
                newStyle = readerStyleDialog.collectStyle();
                ReaderStyleListener readerStyleListener = readerStyleDialog.styleListener;
                if (readerStyleListener != null) {
                    // The listener must be a WebPageFragment; any other implementation throws
                    // ClassCastException.
                    WebPageFragment webPageFragment = (WebPageFragment) readerStyleListener;
                    // A failed save is ignored; the style is still applied and U0 still runs.
                    try {
                        JsonBuilder builder = new JsonBuilder();
                        // Registered before create() so the mapper can write FontFamily values.
                        builder.registerAdapter(ReaderStyle.FontFamily.class, new FontFamilyAdapter());
                        JsonMapper mapper = builder.create();
                        SharedPreferences preferences = PreferenceStore.roboFormPreferences;
                        if (preferences == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("roboFormPreferences");
                            throw null;
                        }
                        // Saved as JSON under "reader_mode_pref"; apply() writes in the
                        // background.
                        preferences.edit().putString("reader_mode_pref", mapper.toJson(ReaderStyle.class, newStyle)).apply();
                    } catch (Exception ignored) {
                    }
                    ReaderModeController readerModeController = webPageFragment.getReaderModeController();
                    if (readerModeController != null) {
                        readerModeController.applyStyle(newStyle);
                    }
                }
                // Runs whether or not a listener is set.
                readerStyleDialog.U0();
                return;
        }
    }
}
