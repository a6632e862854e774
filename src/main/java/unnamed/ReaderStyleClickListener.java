/*
 * Handles clicks on the reader style dialog's buttons. Each listener acts on a kind fixed at
 * construction. The reset path replaces the dialog's style and redraws its controls. The save path
 * turns the collected style into JSON, stores it in shared preferences and gives it to the web
 * page's reader mode controller.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.web.readingmode.FontFamilyAdapter;
import com.evvitia.roboform.web.readingmode.ReaderModeController;
import com.evvitia.roboform.web.readingmode.ReaderStyle;

/**
 * One listener class serves three controls. Kind 0 resets the style, kind 1 closes the dialog,
 * and any other kind saves and applies the style, then closes the dialog.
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
                // The style is replaced first so that populateControls shows the default values,
                // and only after that is the live preview scheduled.
                readerStyleDialog.style = new ReaderStyle();
                readerStyleDialog.populateControls();
                readerStyleDialog.scheduleLivePreview();
                return;
            case 1:
                readerStyleDialog.dismiss();
                return;
            default:
                // Reads the current control values into a new style. The controls, not the
                // dialog's style field, are the source.
                newStyle = readerStyleDialog.collectStyle();
                ReaderStyleListener readerStyleListener = readerStyleDialog.styleListener;
                if (readerStyleListener != null) {
                    // The listener has to be a WebPageFragment, because the cast fails for any
                    // other implementation.
                    WebPageFragment webPageFragment = (WebPageFragment) readerStyleListener;
                    // A failed save is ignored; the style is still applied and the dialog still closes.
                    try {
                        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
                        // FontFamily is written by its own adapter, so the stored JSON follows
                        // that adapter's format for that field.
                        builder.registerTypeAdapter(ReaderStyle.FontFamily.class, new FontFamilyAdapter());
                        com.google.gson.Gson mapper = builder.create();
                        SharedPreferences preferences = PreferenceStore.preferences;
                        if (preferences == null) {
                            // This throws UninitializedPropertyAccessException, a
                            // RuntimeException, when preferences was never set. The catch below
                            // takes it, so the save is skipped.
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preferences");
                            throw null;
                        }
                        // apply writes in the background under the "reader_mode_pref" key, so the
                        // method does not wait for disk.
                        preferences.edit().putString("reader_mode_pref", mapper.toJson(newStyle, ReaderStyle.class)).apply();
                    } catch (Exception ignored) {
                    }
                    ReaderModeController readerModeController = webPageFragment.getReaderModeController();
                    // With no controller the style is saved but not applied to the page.
                    if (readerModeController != null) {
                        readerModeController.applyReaderStyle(newStyle);
                    }
                }
                // Closes whether or not a listener is set.
                readerStyleDialog.dismiss();
                return;
        }
    }
}
